/*
 * Shows a MaterialFeedback dialog, preset with the given rating and feedback email, through the
 * calling activity's support fragment manager under the tag "fragment_rate".
 */
package jad.fast.sim.detail.ratingdialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class DialogManager {

    public static void showMaterialFeedback(Context context, float rating, String feedbackEmail) {
        FragmentManager fm = getFragManager(context);
        MaterialFeedback fragment = new MaterialFeedback(feedbackEmail);
        fragment.setRating(rating);
        fragment.show(fm, "fragment_rate");
    }

    private static FragmentManager getFragManager(Context context) {
        // The context must be an AppCompatActivity; any other Context, such as an application
        // context, throws ClassCastException.
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }
}
