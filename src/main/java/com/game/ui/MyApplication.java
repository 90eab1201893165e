/*
 * Application start-up: records the start time, reads the Android ID, then sends a platform report
 * through ReportManager.
 */
package com.game.ui;

import android.app.Application;
import android.provider.Settings;

import com.data.api.PlatformReportData;

import report.ReportManager;

public class MyApplication extends Application {


    public static long startTime;
    public static String androidId = "";

    @Override
    public void onCreate() {
        // Stored before super.onCreate, and MainActivity measures its focus report from this time.
        startTime = System.currentTimeMillis();

        androidId = Settings.Secure.getString(
                this.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        super.onCreate();
        ReportManager.Holder.INSTANCE.reportPlatform(new PlatformReportData(androidId, 22));
    }
}
