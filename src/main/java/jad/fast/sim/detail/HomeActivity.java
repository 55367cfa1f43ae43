/*
 * Shows a home screen with three tiles that open SIM, phone and location detail screens. Back
 * closes the activity, and it also hosts an AdMob native ad and an interstitial. Every resume
 * checks the stored REMOVE_ADS and GOOGLE_PLAY_STORE_USER_ONLY flags and the network state, then
 * either loads both ads or hides the ad container. A tile click or a back press first records its
 * destination in action_name. It may then show the interstitial, and NextScreen reads action_name
 * once the ad is dismissed or cannot be shown, so action_name must be set before
 * ShowAdMobInterstitialAd runs.
 */
package jad.fast.sim.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class HomeActivity extends AppCompatActivity {

    NativeAd ad_mob_native_ad;
    AdRequest native_ad_request;
    LinearLayout lay_sim_info, lay_phone_settings, lay_location_info;

    /**
     * Static reference to the most recently created instance, assigned in onCreate so code outside
     * this activity can reach it.
     */
    public static Activity home_activity;

    RelativeLayout rel_native_ad;

    Animation objAnimation;

    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;

    /**
     * action_name holds the pending destination and starts as "back". The other four strings are
     * the fixed keys that NextScreen compares against it without regard to case.
     */
    String
            action_name = "back",
            BACK = "back",
            SIM_INFO = "sim_info",
            PHONE_INFO = "phone_info",
            LOCATION_INFO = "location_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.overridePendingTransitionEnter(this);

        setContentView(R.layout.activity_home);

        home_activity = this;

        // Sets the shared EUGeneralHelper flag to true on creation. DisplayInterstitialAd sets it
        // to false and BackScreen sets it back to true.
        EUGeneralHelper.is_show_open_ad = true;

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        lay_sim_info = findViewById(R.id.lay_sim_info);
        lay_phone_settings = findViewById(R.id.lay_phone_settings);
        lay_location_info = findViewById(R.id.lay_location_info);

        // Each tile follows the same pattern: play the push animation, record the destination,
        // then navigate directly or go through the interstitial.
        lay_sim_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                action_name = SIM_INFO;

                // The interstitial path is taken only when GOOGLE_PLAY_STORE_USER_ONLY is true and
                // REMOVE_ADS is false; both default to false when unset. For example, with true
                // and false, a tap on this tile sets action_name to "sim_info", shows the ad if
                // one is loaded, and opens SimDetailsActivity after the ad is dismissed.
                if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                    if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        SimInfoScreen();
                    } else {
                        ShowAdMobInterstitialAd();
                    }
                } else {
                    SimInfoScreen();
                }
            }
        });

        lay_phone_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                action_name = PHONE_INFO;

                if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                    if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        PhoneInfoScreen();
                    } else {
                        ShowAdMobInterstitialAd();
                    }
                } else {
                    PhoneInfoScreen();
                }
            }
        });

        lay_location_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                action_name = LOCATION_INFO;

                if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                    if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        LocationInfoScreen();
                    } else {
                        ShowAdMobInterstitialAd();
                    }
                } else {
                    LocationInfoScreen();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so returning from a detail screen requests a
        // fresh native ad and interstitial.
        AdMobConsent();
    }

    /**
     * REMOVE_ADS wins first. Otherwise ads load only when EUGeneralClass.isOnline reports a
     * connection, and in every other case the ad container is hidden.
     */
    private void AdMobConsent() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            HideViews();
        } else {
            if (EUGeneralClass.isOnline(this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        }
    }

    private void AdsProcess() {
        // Both ads are requested only for the flagged store users; everyone else gets the hidden
        // container.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobNativeAd();
            LoadAdMobInterstitialAd();
        } else {
            HideViews();
        }
    }

    private void HideViews() {
        // The container is looked up on each call rather than cached, so this works no matter
        // which path reaches it first.
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    private void LoadAdMobNativeAd() {
        // The ad unit id comes from the shared EUGeneralHelper field.
        AdLoader.Builder builder = new AdLoader.Builder(this, EUGeneralHelper.ad_mob_native_ad_id);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // On success a fresh NativeAdView is inflated, filled, and swapped into the frame.
                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
                PopulateAdMobNativeAdView(unifiedNativeAd, adView);

                // Clearing the frame first keeps at most one ad view in it, even though each
                // resume can deliver another ad.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video creatives in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // A failed load is only logged, and the container keeps whatever it already
                // showed.
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        native_ad_request = new AdRequest.Builder().build();

        adLoader.loadAd(native_ad_request);

    }

    /**
     * Binds the loaded ad's assets to the inflated layout and registers each view with the
     * NativeAdView.
     */
    private void PopulateAdMobNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Keeping the ad in a field lets onPause and onDestroy call destroy on the latest one.
        ad_mob_native_ad = nativeAd;

        View iconView = adView.findViewById(R.id.ad_app_icon);
        View headlineView = adView.findViewById(R.id.ad_headline);
        View bodyView = adView.findViewById(R.id.ad_body);
        View ratingView = adView.findViewById(R.id.ad_stars);
        View priceView = adView.findViewById(R.id.ad_price);
        View storeView = adView.findViewById(R.id.ad_store);
        View advertiserView = adView.findViewById(R.id.ad_advertiser);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);

        // Registering the asset views tells NativeAdView which child plays which role.
        adView.setIconView(iconView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setStarRatingView(ratingView);
        adView.setPriceView(priceView);
        adView.setStoreView(storeView);
        adView.setAdvertiserView(advertiserView);
        adView.setCallToActionView(callToActionView);

        MediaView videoPlayer = adView.findViewById(R.id.ad_media);
        adView.setMediaView(videoPlayer);

        ((TextView) headlineView).setText(nativeAd.getHeadline());
        ((TextView) bodyView).setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());

        // Icon, price, store, rating and advertiser are optional in a native ad, so each is
        // null-checked before it is cast and filled.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            ((TextView) priceView).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setVisibility(View.VISIBLE);
            ((TextView) storeView).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            ratingView.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) ratingView).setRating(nativeAd.getStarRating().floatValue());
            ratingView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) advertiserView).setText(nativeAd.getAdvertiser());
            advertiserView.setVisibility(View.VISIBLE);
        }

        // These fixed settings override the per-field choices above. Body, store and price end up
        // GONE, while rating and advertiser end up VISIBLE even when their asset was null and they
        // were never filled.
        bodyView.setVisibility(View.GONE);
        ratingView.setVisibility(View.VISIBLE);
        advertiserView.setVisibility(View.VISIBLE);
        storeView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);

        // The ad is attached last, after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is null until a native ad has been loaded and populated, so the check skips
        // activities that never received one.
        if (ad_mob_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");

            ad_mob_native_ad.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (ad_mob_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");

            ad_mob_native_ad.destroy();
        }
    }

    /**
     * Requests an interstitial asynchronously; the result arrives later through the callback.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            interstitial_adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The loaded ad replaces any previous one and is what
                            // ShowAdMobInterstitialAd tests against null.
                            ad_mob_interstitial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load clears the field, so the next click navigates without
                            // an ad.
                            ad_mob_interstitial = null;
                        }
                    });

        } catch (Exception e) {
            // Any exception thrown while building or starting the request is only printed, and the
            // field keeps its previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same gate as the tiles, with "back" as the recorded destination.
        action_name = BACK;

        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                BackScreen();
            } else {
                ShowAdMobInterstitialAd();
            }
        } else {
            BackScreen();
        }
    }

    private void ShowAdMobInterstitialAd() {
        // A missing interstitial and a process that is not in the foreground both fall through to
        // NextScreen, so navigation always proceeds.
        if (ad_mob_interstitial != null) {
            // Checks the whole app process's lifecycle, not just this activity, through
            // ProcessLifecycleOwner; at least STARTED means some activity of the app is visible.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                DisplayInterstitialAd();
            } else {
                NextScreen();
            }
        } else {
            NextScreen();
        }
    }

    private void DisplayInterstitialAd() {
        // The callback must be attached before show(). Navigation then happens in
        // onAdDismissedFullScreenContent, or at once if the ad fails to show.
        ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                NextScreen();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("TAG", "The ad failed to show.");
                NextScreen();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.e("TAG", "The ad was shown.");
            }
        });

        ad_mob_interstitial.show(this);
        // Cleared right after show is requested. BackScreen sets it back to true.
        EUGeneralHelper.is_show_open_ad = false;
    }

    /**
     * Routes on the recorded action; a value matching none of the four keys does nothing.
     */
    private void NextScreen() {
        if (action_name.equalsIgnoreCase(BACK)) {
            BackScreen();
        } else if (action_name.equalsIgnoreCase(SIM_INFO)) {
            SimInfoScreen();
        } else if (action_name.equalsIgnoreCase(PHONE_INFO)) {
            PhoneInfoScreen();
        } else if (action_name.equalsIgnoreCase(LOCATION_INFO)) {
            LocationInfoScreen();
        }
    }

    private void BackScreen() {
        // Reset to true before the activity closes.
        EUGeneralHelper.is_show_open_ad = true;

        finish();
        // Applies the exit transition right after finish, mirroring the enter transition applied
        // in onCreate.
        AppConstants.overridePendingTransitionExit(this);
    }

    protected void SimInfoScreen() {
        // Each detail screen starts without extras, and this activity stays on the back stack
        // underneath it.
        Intent intent = new Intent(this, SimDetailsActivity.class);
        startActivity(intent);
    }

    protected void PhoneInfoScreen() {
        Intent intent = new Intent(this, PhoneDetailActivity.class);
        startActivity(intent);
    }

    protected void LocationInfoScreen() {
        Intent intent = new Intent(this, LocationDetailActivity.class);
        startActivity(intent);
    }

}
