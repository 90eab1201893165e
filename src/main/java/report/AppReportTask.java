/*
 * Runnable that sends one AppReportData through ReportManager.post, tagged appReport in the log.
 */
package report;

import com.data.api.AppReportData;

import okhttp3.OkHttpClient;

/**
 * Posts one app report as JSON to ReportManager.appReportUrl; a failure is only logged.
 */
public class AppReportTask implements Runnable {

    public final OkHttpClient client;
    public final AppReportData data;

    public AppReportTask(OkHttpClient client, AppReportData data) {
        this.client = client;
        this.data = data;
    }

    @Override
    public void run() {
        // The URL is read when the task runs, not when it is queued, so it takes whatever value
        // the field holds by then.
        ReportManager.post(client, ReportManager.appReportUrl, data, "appReport");
    }
}
