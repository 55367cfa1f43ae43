// Stand-in for Google Mobile Ads, which no registry here serves.
// One fixed ad: headline, body, call to action, advertiser and rating; no icon, price or store.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {

        public Drawable getDrawable() {
            return null;
        }
    }

    public String getHeadline() {
        return "Stand-in ad";
    }

    public String getBody() {
        return "Shown by the ads stand-in";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public void destroy() {
    }
}
