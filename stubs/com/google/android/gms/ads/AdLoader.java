// Stand-in for Google Mobile Ads, which no registry here serves.
// loadAd hands the listener one native ad at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private NativeAd.OnNativeAdLoadedListener listener;

    public void loadAd(AdRequest adRequest) {
        listener.onNativeAdLoaded(new NativeAd());
    }

    public static class Builder {

        private final AdLoader adLoader = new AdLoader();

        /**
         * The context and ad unit id are ignored here, whereas the Mobile Ads SDK uses them to
         * fetch ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            adLoader.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * The listener is dropped here, so load failures never reach it, unlike in the Mobile Ads
         * SDK.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}
