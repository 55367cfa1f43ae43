/*
 * Robolectric test that opens the feedback dialog through DialogManager on a home screen, types
 * text, presses Send and checks the mail intent. The main looper is idled after showing and after
 * the click so that the fragment transaction commits and the click handling runs before the
 * assertions.
 */
package jad.fast.sim.detail.ratingdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import jad.fast.sim.detail.HomeActivity;
import jad.fast.sim.detail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialFeedbackTest {

    @Test
    public void sendMailsRatingAndText() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        DialogManager.showMaterialFeedback(activity, 4f, "feedback@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        // "fragment_rate" is the tag the test expects DialogManager to give the dialog fragment.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_rate")).getDialog();
        assertTrue(dialog.isShowing());

        ((EditText) ((FrameLayout) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("Works well");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:feedback@example.com", intent.getDataString());
        // The rating 4f prints as "4.0" through float concatenation.
        assertEquals("Rating: 4.0\nWorks well", intent.getStringExtra(Intent.EXTRA_TEXT));
        // A positive button dismisses the dialog after its listener has run.
        assertFalse(dialog.isShowing());
    }
}
