package jad.fast.sim.detail;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FastSave.init(this);

        // Ads are only for users who installed the app from Google Play.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY",
                "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName())));
    }
}
