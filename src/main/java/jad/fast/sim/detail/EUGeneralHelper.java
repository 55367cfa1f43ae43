/*
 * Mutable statics: an open-ad flag, which HomeActivityTest expects cleared once an interstitial
 * shows, and ad unit ids.
 */
package jad.fast.sim.detail;

public class EUGeneralHelper {

    public static boolean is_show_open_ad = true;

    // Google's sample ad units.
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110";
    public static String ad_mob_interstitial_ad_id = "ca-app-pub-3940256099942544/1033173712";
}
