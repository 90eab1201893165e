package report;

import android.util.Log;

import com.data.api.AppReportData;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
        try {
            RequestBody body = RequestBody.create(new Gson().toJson(data), MediaType.get("application/json; charset=utf-8"));
            Request request = new Request.Builder().url(ReportManager.appReportUrl).post(body).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.d("httpMonitoring", "appReport->" + response.code() + " " + response.message());
                }
            }
        } catch (Exception e) {
            Log.d("httpMonitoring", "appReport->" + e.getMessage());
        }
    }
}
