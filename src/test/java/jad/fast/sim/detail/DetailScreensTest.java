/*
 * Robolectric tests that start each detail screen and compare its single TextView's text with
 * values fed in through shadows. SIM and location values are set on the application's system
 * services before an activity is set up, because each screen reads them only in onCreate or in the
 * permission callback. textOf fetches that text from the content frame.
 */
package jad.fast.sim.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    Application application = RuntimeEnvironment.getApplication();

    /**
     * setContentView(TextView) makes the view the only child of the android.R.id.content frame, so
     * child 0 is the screen's text view.
     */
    private String textOf(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void simDetailsShowOperatorOrNoSim() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimOperatorName("Test Mobile");
        telephony.setSimOperator("310260");
        telephony.setSimCountryIso("us");
        // The expected "Ready" means the shadow's default SIM state is SIM_STATE_READY (5),
        // because the activity indexes sim_states by the state.
        assertEquals("SIM state: Ready\nOperator: Test Mobile\nOperator code: 310260\nCountry: us",
                textOf(Robolectric.setupActivity(SimDetailsActivity.class)));

        // A fresh activity is set up after the change, since SimDetailsActivity reads the state
        // only in onCreate.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("No SIM card", textOf(Robolectric.setupActivity(SimDetailsActivity.class)));
    }

    @Test
    public void phoneDetailsShowModelAndVersion() {
        String text = textOf(Robolectric.setupActivity(PhoneDetailActivity.class));

        // The test compares against the Build values Robolectric reports rather than fixed
        // strings, so it holds for any emulated SDK.
        assertTrue(text.contains("Model: " + Build.MODEL));
        assertTrue(text.contains("API level: " + Build.VERSION.SDK_INT));
    }

    @Test
    public void locationAsksPermissionThenShowsLastKnown() {
        LocationDetailActivity activity = Robolectric.setupActivity(LocationDetailActivity.class);
        // Fine location starts ungranted, so onCreate requested permissions instead of reading a
        // location.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        // The permissions are granted in the shadow application so that the later fresh activity
        // passes checkSelfPermission and reads the location right in onCreate. The callback is
        // called by hand because no permission dialog runs here.
        shadowOf(application).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // No fix has been set yet, so getLastKnownLocation gives null.
        assertEquals("No location known", textOf(activity));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // A second activity is needed because the first read the location only once; 52.5 and
        // 13.25 print exactly through double concatenation.
        assertEquals("Latitude: 52.5\nLongitude: 13.25", textOf(Robolectric.setupActivity(LocationDetailActivity.class)));
    }
}
