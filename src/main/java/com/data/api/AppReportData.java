/*
 * Builds a report payload whose client_info list holds one entry. The entry carries an event, a
 * status, a time difference, a creation time in seconds and optional error details. The error
 * details also record the device model and OS release, read from Build when created.
 */
package com.data.api;

import android.os.Build;

import java.util.ArrayList;

public class AppReportData {
    public AppReportData(long time_diff, int event, int status) {
        // Delegates with no error details, so error_info is null.
        this(time_diff, event, status,null);
    }

    public AppReportData(long time_diff, int event, int status, AppReportDataInfo.ErrorInfo errorInfo) {
        // Each report gets its own new list holding exactly one entry.
        client_info = new ArrayList<>();
        AppReportDataInfo appReportDataInfo = new AppReportDataInfo(time_diff,event,status,errorInfo);
        client_info.add(appReportDataInfo);
    }
    public ArrayList<AppReportDataInfo> client_info;


    public static class AppReportDataInfo {
        public long time_diff;
        public int event;
        public int status;
        public long ctime;
        public ErrorInfo error_info;

        public AppReportDataInfo(long time_diff, int event, int status,ErrorInfo error_info) {
            this.time_diff = time_diff;
            this.event = event;
            this.status = status;
            // Whole Unix seconds by integer division, e.g. 1,700,000,000,123 ms becomes
            // 1,700,000,000.
            ctime = System.currentTimeMillis()/1000;
            this.error_info = error_info;
        }

        public AppReportDataInfo(long time_diff, int event, int status) {
            this(time_diff,event,status,null);
        }

        public static class ErrorInfo {
            public String imei;
            public String version;
            public String url;
            /**
             * Both values are read from the running device's Build fields when the object is
             * created.
             */
            public String model = Build.MODEL;
            public String system = Build.VERSION.RELEASE;
            public String nativeVersion;
            public int code;
            public String errorMsg;
            /**
             * It defaults to 1, and no constructor changes it.
             */
            public int is_native = 1;

            public ErrorInfo(String imei, String version, String url, int code, String errorMsg) {
                this.imei = imei;
                this.version = version;
                this.url = url;
                this.code = code;
                this.errorMsg = errorMsg;
                try {
                    // Keeps the text from index 10 on, which here is the two characters after the
                    // underscore.
                    this.nativeVersion = "8.0.31.20_27".substring(10);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
