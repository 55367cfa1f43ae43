/*
 * Robolectric tests of the home screen's menu, back handling and ads, driven by the installer flag
 * that MyApplication stores, FastSave's REMOVE_ADS flag and the network state.
 * startAsPlayStoreUser sets the installer and then reruns Application.onCreate, so the stored flag
 * is true before the activity is created. tapAndGetStarted clicks a menu entry and returns the
 * class of the activity the shadow recorded as started next.
 */
package jad.fast.sim.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    Application application = RuntimeEnvironment.getApplication();

    private HomeActivity startAsPlayStoreUser() {
        // Must come before onCreate, because MyApplication computes GOOGLE_PLAY_STORE_USER_ONLY
        // from the installer package at that point and re-inits FastSave.
        application.getPackageManager().setInstallerPackageName(application.getPackageName(), "com.android.vending");
        application.onCreate();
        return Robolectric.setupActivity(HomeActivity.class);
    }

    private String tapAndGetStarted(HomeActivity activity, int entry) {
        activity.findViewById(entry).performClick();
        // getNextStartedActivity consumes the recorded intent, so each call sees the next start
        // made by a tap.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeMenuOpensEachScreenAndBackFinishes() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // No installer was set, so MyApplication stored false; passing true as the default shows
        // that the value really was saved.
        assertFalse(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(SimDetailsActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_sim_info));
        assertEquals(PhoneDetailActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_phone_settings));
        assertEquals(LocationDetailActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_location_info));

        // The enter animation asserted below matches AppConstants.overridePendingTransitionExit.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(android.R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void playStoreUserOnlineSeesNativeAd() {
        // With the ad stubs and the shadow's default network counted as online, the native ad is
        // delivered synchronously, so the view is filled when setupActivity returns.
        View adView = startAsPlayStoreUser().findViewById(R.id.native_ad_layout);
        // A fresh stub ad carries the same fixed values as the displayed one, so its getters give
        // the expected text.
        NativeAd ad = new NativeAd();

        assertEquals(ad.getHeadline(), ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(ad.getStarRating().floatValue(), ((RatingBar) adView.findViewById(R.id.ad_stars)).getRating(), 0);
        // ad_body is expected to be GONE even though the stub's getBody is not null.
        assertEquals(View.GONE, adView.findViewById(R.id.ad_body).getVisibility());
    }

    @Test
    public void adsHiddenOfflineOrRemovedAndTapOpensAtOnce() {
        // ProcessLifecycleOwner is initialized before the home screen is created, as in the
        // interstitial test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // REMOVE_ADS stays set through the FastSave re-init in startAsPlayStoreUser, since the
        // stub keeps values in SharedPreferences and not in the instance.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        HomeActivity activity = startAsPlayStoreUser();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        // With ads removed, the tap must start the screen with nothing recorded in between.
        assertEquals(SimDetailsActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_sim_info));

        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        // A null active network makes EUGeneralClass.isOnline return false, while the installer
        // flag stays true.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(SimDetailsActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_sim_info));
        // No interstitial was involved on either path, in contrast to
        // tapShowsInterstitialThenOpensScreen, where this flag ends false.
        assertTrue(EUGeneralHelper.is_show_open_ad);
    }

    @Test
    public void tapShowsInterstitialThenOpensScreen() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        HomeActivity activity = startAsPlayStoreUser();

        // The stub interstitial loads at once and, when shown, reports shown and then dismissed
        // synchronously, so the screen start is already recorded when the click returns.
        assertEquals(PhoneDetailActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_phone_settings));
        assertFalse(EUGeneralHelper.is_show_open_ad);
        // A second show of the same stub ad reports a failure to show; the screen must start in
        // that case too, or after a new load.
        assertEquals(SimDetailsActivity.class.getName(), tapAndGetStarted(activity, R.id.lay_sim_info));
    }
}
