/*
 * Routes app and platform reports either into pending lists while their URL is unset, or onto one
 * background executor that posts each report as JSON with the shared HTTP client. Both report
 * kinds go through the static post, which turns every failure into a log line, so no error reaches
 * the caller.
 */
package report;

import android.util.Log;

import com.data.api.AppReportData;
import com.data.api.PlatformReportData;
import com.google.gson.Gson;

import net.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends usage reports. Until the update config names the report URLs, reports wait in the
 * pending lists; UpdateViewModel sends them once the URLs are set.
 */
public class ReportManager {

    /**
     * Written from other threads and read on each report; volatile makes a new value visible to
     * the next check without locking.
     */
    public static volatile String appReportUrl;
    public static volatile String platformReportUrl;

    public final List<AppReportData> pendingAppReports = new ArrayList<>();
    public final List<PlatformReportData> pendingPlatformReports = new ArrayList<>();
    /**
     * A single worker posts reports one at a time, in the order they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final OkHttpClient client = HttpManager.Holder.INSTANCE.client;

    public void reportApp(AppReportData data) {
        // Adds happen under the list's own monitor, so code that reads or clears the list must
        // hold that same monitor; an empty URL counts as unset.
        synchronized (pendingAppReports) {
            if (appReportUrl == null || appReportUrl.isEmpty()) {
                pendingAppReports.add(data);
                return;
            }
        }
        executor.execute(new AppReportTask(client, data));
    }

    public void reportPlatform(PlatformReportData data) {
        synchronized (pendingPlatformReports) {
            if (platformReportUrl == null || platformReportUrl.isEmpty()) {
                pendingPlatformReports.add(data);
                return;
            }
        }
        executor.execute(new PlatformReportTask(client, data));
    }

    /** Posts one report as JSON; a failure is only logged. */
    public static void post(OkHttpClient client, String url, Object data, String name) {
        try {
            RequestBody body = RequestBody.create(new Gson().toJson(data), MediaType.get("application/json; charset=utf-8"));
            // Request.Builder.url throws for a malformed URL, and the catch below logs that like
            // any network error.
            Request request = new Request.Builder().url(url).post(body).build();
            // try-with-resources closes the response body; a non-2xx answer only logs its code and
            // message.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.d("httpMonitoring", name + "->" + response.code() + " " + response.message());
                }
            }
        } catch (Exception e) {
            Log.d("httpMonitoring", name + "->" + e.getMessage());
        }
    }

    public static class Holder {
        public static final ReportManager INSTANCE = new ReportManager();
    }
}
