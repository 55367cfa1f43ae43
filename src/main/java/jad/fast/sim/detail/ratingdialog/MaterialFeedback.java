/*
 * A dialog fragment that asks for written feedback and, on Send, opens a mail app addressed to a
 * fixed email with the rating and the typed text. setRating must come before the dialog is
 * created, since onCreateDialog puts rating into the title at that point. The Send listener reads
 * rating and the EditText when it is tapped.
 */
package jad.fast.sim.detail.ratingdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MaterialFeedback extends DialogFragment {

    private final String feedbackEmail;
    /**
     * Stays 0 if setRating is never called, so the title then reads "Your rating: 0.0".
     */
    private float rating;

    public MaterialFeedback(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText editText = new EditText(requireActivity());
        editText.setHint("Your feedback");

        return new AlertDialog.Builder(requireActivity())
                .setTitle("Your rating: " + rating)
                .setView(editText)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SENDTO with a mailto URI is answered only by email apps.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                        // For example, a rating of 4 and the text "Works well" give "Rating:
                        // 4.0\nWorks well", because float concatenation prints 4.0.
                        intent.putExtra(Intent.EXTRA_TEXT, "Rating: " + rating + "\n" + editText.getText());
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
