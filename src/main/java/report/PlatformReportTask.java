/*
 * Runnable that sends one PlatformReportData through ReportManager.post, tagged platformReport in
 * the log.
 */
package report;

import com.data.api.PlatformReportData;

import okhttp3.OkHttpClient;

/**
 * Posts one platform report as JSON to ReportManager.platformReportUrl; a failure is only logged.
 */
public class PlatformReportTask implements Runnable {

    public final OkHttpClient client;
    public final PlatformReportData data;

    public PlatformReportTask(OkHttpClient client, PlatformReportData data) {
        this.client = client;
        this.data = data;
    }

    @Override
    public void run() {
        // The URL is read at run time, so the executor uses the value set by then, not the one
        // present when the task was queued.
        ReportManager.post(client, ReportManager.platformReportUrl, data, "platformReport");
    }
}
