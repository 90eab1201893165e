/*
 * Drives the startup update check. startCheck picks a base URL; checkArcadeUpdate then fetches the
 * game config and the update manifest on a background thread, compares versions, and either starts
 * the game, asks for a reinstall or calls downloadArcade, whose callback hands the archive to
 * ArcadeUnzipCallback. Every outcome ends as a result code posted to updateResult. setProgress
 * moves the bar through fixed bands: 10 and 15 while checking, 20 before download, 20–70
 * downloading and 70–100 extracting. updateConfig and appUpdate are kept between calls, and
 * failure paths null them so a later check fetches them again.
 */
package app.update;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import com.WeiChuang.wwwvpower777com.R;
import com.data.api.AppReportData;
import com.data.api.AppUpdate;
import com.data.api.PlatformReportData;
import com.data.api.UpdateConfing;
import com.game.ui.MyApplication;
import com.google.gson.Gson;

import file.FileDownloader;
import file.ZipExtractor;
import net.HttpManager;
import report.AppReportTask;
import report.PlatformReportTask;
import report.ReportManager;

import org.json.JSONObject;

public class UpdateViewModel extends ViewModel {
    // LiveData to observe the result and status of the update process
    public MutableLiveData<Pair<Integer, String>> updateResult = new MutableLiveData<>(); // 1:检测失败, 2:无需更新, 3:请重装游戏
    public MutableLiveData<Integer> statusMessageRes = new MutableLiveData<>(R.string.update_tips_check);
    public MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public MutableLiveData<String> progressText = new MutableLiveData<>("0%");
    public MutableLiveData<String> versionText = new MutableLiveData<>(UpdateFragment.NO_VERSION);

    /**
     * baseUrl stays empty until startCheck picks one. checkArcadeUpdate appends paths to it and
     * parses it with HttpUrl.get, so it must be a full http or https URL.
     */
    public String baseUrl = "";
    public String channelId;
    public String appId;
    public String deviceId;
    public String account;
    public String localDir;
    public String configJson;
    public String currentVersion;
    public String installedVersion;
    public String cachedUrl = "";
    /**
     * startCheck reports failure only once both flags are true and both URLs are still empty.
     */
    public boolean hasCachedUrl = false;
    public String fallbackUrl = "";
    public boolean hasFallbackUrl = false;
    public UpdateConfing updateConfig;
    public AppUpdate appUpdate;

    public final Object lock = new Object();
    public long startTimeMillis;
    /**
     * Accumulates the gap since startTimeMillis plus the time of each network phase, and is
     * reported once the manifest arrives.
     */
    public long elapsedMillis = 0;
    /**
     * Set when downloadArcade begins; both the download and extraction callbacks subtract it to
     * report how long the package took.
     */
    public long downloadStartMillis = 0;

    /**
     * Called to start the update check process.
     */
    public void startCheck() {
        // Only start when no base URL has been chosen yet
        if (baseUrl.isEmpty()) {
            // The cached URL wins over the fallback. Whichever is used becomes baseUrl, so later
            // calls skip this whole block and start nothing.
            if (cachedUrl != null && !cachedUrl.isEmpty()) {
                baseUrl = cachedUrl;
                checkArcadeUpdate(false);
                return;
            }
            if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                baseUrl = fallbackUrl;
                checkArcadeUpdate(false);
                return;
            }
            // No URL available from either source
            if (hasCachedUrl && hasFallbackUrl) {
                updateResult.postValue(new Pair<>(1, null)); // Detection failed
            }
        }
    }

    /**
     * Loads the game config and the update info, then downloads the arcade package if needed.
     */
    public void checkArcadeUpdate(boolean isOpenDetection) {
        Log.d("threadTag", "checkArcadeUpdateAfterGetUrl");
        // Adds the time since startTimeMillis, so startTimeMillis must be set before this is
        // called for the reported total to mean anything.
        elapsedMillis += System.currentTimeMillis() - startTimeMillis;
        setProgress(10);

        // All network work runs on a new thread, which is why every LiveData update here,
        // including setProgress, goes through postValue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isReport lets the first attempt of whichever request runs first send one extra
                // report. It is shared by both fetch loops, so if the config is fetched here the
                // manifest fetch sends no such report.
                boolean isReport = isOpenDetection;
                // Get Base Config
                if (updateConfig == null || updateConfig.Code != 20000) {
                    long startTime = System.currentTimeMillis();
                    String gameUrl = baseUrl;
                    String channelId = UpdateViewModel.this.channelId;
                    String account = UpdateViewModel.this.account;

                    UpdateConfing config = null;
                    // With an empty URL or channel no request is made and config stays null, which
                    // leads to the failure result below.
                    if (!gameUrl.isEmpty() && !channelId.isEmpty()) {
                        // Retry logic
                        for (int j = 1; j <= 3; j++) {
                            // HttpUrl.get sits outside the try and throws on a URL it cannot
                            // parse, so baseUrl must already hold a scheme and host.
                            HttpUrl.Builder urlBuilder = HttpUrl.get(gameUrl + "/api/game/getconfig").newBuilder();
                            urlBuilder.addQueryParameter("channel_id", channelId);
                            urlBuilder.addQueryParameter("account", account);
                            urlBuilder.addQueryParameter("is_vest", "0");

                            Request.Builder requestBuilder = new Request.Builder();
                            requestBuilder.url(urlBuilder.build());
                            requestBuilder.get();
                            Request request = requestBuilder.build();
                            Call call = HttpManager.Holder.INSTANCE.client.newCall(request);

                            if (isReport) {
                                AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                                ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 11, 4, errorInfo));
                                isReport = false;
                            }

                            // Attempts 2 and 3 each send a retry report before the request
                            // executes.
                            if (j > 1) {
                                AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                                ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 11, 3, errorInfo));
                            }

                            // errorInfo is filled only on failure. A successful attempt breaks
                            // before the report at the loop's end, so that report runs once per
                            // failed attempt, up to three times when every try fails.
                            AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                            try {
                                Response response = call.execute();
                                if (response.isSuccessful()) {
                                    // The raw body is kept in configJson as well as parsed,
                                    // because the domain override branch later edits and
                                    // reserializes it.
                                    configJson = response.body().string();
                                    config = new Gson().fromJson(configJson, UpdateConfing.class);
                                    break;
                                } else {
                                    errorInfo.code = response.code();
                                    errorInfo.errorMsg = response.message();
                                    // A non-2xx response is closed here, and the loop goes on to
                                    // the next attempt.
                                    response.close();
                                }
                            } catch (Exception e) {
                                Log.d("httpMonitoring", "getUpdateConfing->" + e.getMessage());
                                errorInfo.code = -1;
                                errorInfo.errorMsg = e.getMessage();
                                e.printStackTrace();
                            }
                            ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 11, 0, errorInfo));
                        }
                    }
                    // Replaces any earlier config, including one whose Code was not 20000, with
                    // this run's result or with null.
                    updateConfig = config;

                    elapsedMillis += System.currentTimeMillis() - startTime;
                }

                if (updateConfig == null) {
                    updateConfig = null;
                    updateResult.postValue(new Pair<>(1, null)); // Detection failed
                    return;
                }

                setProgress(15);

                // Only Code 20000 proceeds. Any other code clears updateConfig and posts failure,
                // so the next check fetches the config again.
                if (updateConfig.Code == 20000) {
                    ReportManager reportManager = ReportManager.Holder.INSTANCE;
                    UpdateConfing.Domain domain = updateConfig.Data.domain;
                    String gameUrl = domain.game;
                    ReportManager.appReportUrl = "https://" + gameUrl + "/api/LoginProc/timeDiff?action=appReport";
                    ReportManager.platformReportUrl = "https://" + gameUrl + "/api/dot/platformFunc";
                    // Flush cache
                    // 刷新缓存
                    synchronized (reportManager.pendingAppReports) {
                        for (AppReportData data : reportManager.pendingAppReports) {
                            reportManager.executor.execute(new AppReportTask(reportManager.client, data));
                        }
                        reportManager.pendingAppReports.clear();
                    }
                    synchronized (reportManager.pendingPlatformReports) {
                        for (PlatformReportData data : reportManager.pendingPlatformReports) {
                            reportManager.executor.execute(new PlatformReportTask(reportManager.client, data));
                        }
                        reportManager.pendingPlatformReports.clear();
                    }

                    // Get Update Config
                    if (appUpdate == null) {
                        long startTime = System.currentTimeMillis();
                        String cdnUrl = updateConfig.Data.domain.cdn;
                        String channelId = UpdateViewModel.this.channelId;
                        AppUpdate update = null;

                        if (!cdnUrl.isEmpty() && !channelId.isEmpty()) {
                            for (int j = 1; j <= 3; j++) {
                                // cdn is also a bare host, and the channel id selects the manifest
                                // path under it.
                                String reqUrl = "https://" + cdnUrl + "/appupdate/" + channelId + "/appUpdate.json";
                                HttpUrl.Builder urlBuilder = HttpUrl.get(reqUrl).newBuilder();
                                urlBuilder.addQueryParameter("version", currentVersion);
                                // t holds the current time in seconds, so the query string differs
                                // between runs.
                                urlBuilder.addQueryParameter("t", String.valueOf(System.currentTimeMillis() / 1000));

                                Request.Builder requestBuilder = new Request.Builder();
                                requestBuilder.url(urlBuilder.build());
                                requestBuilder.get();
                                Request request = requestBuilder.build();
                                Call call = HttpManager.Holder.INSTANCE.client.newCall(request);

                                if (isReport) {
                                    AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                                    ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 12, 4, errorInfo));
                                    isReport = false;
                                }

                                if (j > 1) {
                                    AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                                    ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 12, 3, errorInfo));
                                }

                                AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                                try {
                                    Response response = call.execute();
                                    if (response.isSuccessful()) {
                                        String jsonStr = response.body().string();
                                        update = new Gson().fromJson(jsonStr, AppUpdate.class);
                                        break;
                                    } else {
                                        errorInfo.code = response.code();
                                        errorInfo.errorMsg = response.message();
                                        response.close();
                                    }
                                } catch (Exception e) {
                                    errorInfo.code = -1;
                                    errorInfo.errorMsg = e.getMessage();
                                    Log.d("httpMonitoring", "getAppUpdate->" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // Same reporting as the config loop: it runs once for each attempt
                                // that did not break out.
                                ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 12, 0, errorInfo));
                            }
                        }
                        appUpdate = update;
                        elapsedMillis += System.currentTimeMillis() - startTime;
                    }

                    if (appUpdate != null) {
                        ReportManager.Holder.INSTANCE.reportPlatform(new PlatformReportData(MyApplication.androidId, 2));
                        ReportManager.Holder.INSTANCE.reportApp(new AppReportData(elapsedMillis, 4, 1));
                        setProgress(20);

                        // With neither a current nor an installed version, the package is
                        // downloaded without consulting the status flag or any version number.
                        if (UpdateFragment.NO_VERSION.equals(currentVersion) && UpdateFragment.NO_VERSION.equals(installedVersion)) {
                            downloadArcade(appUpdate.Android.zipUrl);
                            return;
                        }

                        String newVersion = appUpdate.Android.new_version;
                        // A missing new_version, or an appUpdateStatus other than 1, lets the game
                        // start as it is.
                        if (newVersion == null || newVersion.isEmpty() || updateConfig.Data.appUpdateStatus != 1) {
                            setProgress(100);
                            updateResult.postValue(new Pair<>(2, null)); // No update needed
                            return;
                        }

                        // Logic for update scenarios
                        if (isVersionLower(currentVersion, appUpdate.Android.reinstall_version) &&
                                isVersionLower(installedVersion, appUpdate.Android.reinstall_version)) {
                            // Too old to update in place: reinstall required
                            updateResult.postValue(new Pair<>(3, appUpdate.Android.downLoadUrl));
                            // This branch needs both the current and the installed version below
                            // reinstall_version. For example, current 1.2 and installed 1.3
                            // against 2.0 land here, but installed 2.1 would not.
                            ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 13, 2));
                            return;
                        }

                        // A forced update compares versions by exact string, so any mismatch with
                        // new_version, even a newer local version, triggers the download.
                        if (appUpdate.Android.is_forceupdate == 1) {
                            // Force update
                            if (currentVersion.equals(appUpdate.Android.new_version) || installedVersion.equals(appUpdate.Android.new_version)) {
                                setProgress(100);
                                updateResult.postValue(new Pair<>(2, null)); // Already on the latest then start game
                            } else {
                                downloadArcade(appUpdate.Android.zipUrl);
                            }
                            return;
                        }

                        // Standard update logic
                        if ((isVersionLower(currentVersion, appUpdate.Android.new_version) && isVersionLower(installedVersion, appUpdate.Android.new_version))) {
                            // Download new version
                            downloadArcade(appUpdate.Android.zipUrl);
                        } else if ((!isVersionLower(appUpdate.Android.new_version, currentVersion)) && (!isVersionLower(appUpdate.Android.new_version, installedVersion))) {
                            // Is up to date or newer
                            setProgress(100);
                            // The download above needs both local versions below new_version. This
                            // branch needs new_version to be no lower than either of them; for
                            // example, new 1.4 with current 1.4 and installed 1.3 gives true here.
                            updateResult.postValue(new Pair<>(2, null)); // No update needed
                        } else {
                            // Local version is newer than the published one: use the channel's fixed domains
                            switch (channelId) {
                                // Reached only when new_version is lower than at least one local
                                // version, for example current 1.5, installed 1.3 and new 1.4. A
                                // channel id not listed leaves the config's domains as they were.
                                case "1", "2", "3", "4", "7", "8", "9", "10", "16", "24", "10010" -> {
                                    updateConfig.Data.domain.game = "host1.example";
                                    updateConfig.Data.domain.cdn = "host1.example/cdn";
                                }
                                case "18" -> {
                                    updateConfig.Data.domain.game = "host2.example";
                                    updateConfig.Data.domain.cdn = "static2.example";
                                }
                                case "19" -> {
                                    updateConfig.Data.domain.game = "host3.example";
                                    updateConfig.Data.domain.cdn = "host3.example";
                                }
                                case "28", "30" -> {
                                    updateConfig.Data.domain.game = "host4.example";
                                    updateConfig.Data.domain.cdn = "static4.example";
                                }
                                case "29" -> {
                                    updateConfig.Data.domain.game = "host5.example";
                                    updateConfig.Data.domain.cdn = "static5.example";
                                }
                            }
                            try {
                                // configJson is rewritten to match the overridden domains in
                                // updateConfig. If it cannot be parsed, the exception is printed,
                                // configJson keeps its old text and the game still starts.
                                JSONObject json = new JSONObject(configJson);
                                if (json.has("Data")) {
                                    JSONObject codeObj = json.getJSONObject("Data");
                                    if (codeObj != null && codeObj.has("domain")) {
                                        JSONObject domainObj = codeObj.getJSONObject("domain");
                                        domainObj.remove("game");
                                        domainObj.put("game", updateConfig.Data.domain.game);
                                        domainObj.remove("cdn");
                                        domainObj.put("cdn", updateConfig.Data.domain.cdn);
                                    }
                                }
                                configJson = json.toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            setProgress(100);
                            updateResult.postValue(new Pair<>(2, null)); // Start game
                        }
                    } else {
                        appUpdate = null;
                        updateResult.postValue(new Pair<>(1, null)); // Detection failed
                    }
                } else {
                    updateConfig = null;
                    updateResult.postValue(new Pair<>(1, null)); // Detection failed
                }
            }
        }).start();
    }


    public void downloadArcade(String zipUrl) {
        ReportManager.Holder.INSTANCE.reportPlatform(new PlatformReportData(MyApplication.androidId, 3));
        ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 14, 2));
        downloadStartMillis = System.currentTimeMillis();
        ReportManager.Holder.INSTANCE.reportApp(new AppReportData(downloadStartMillis, 8, 2));
        statusMessageRes.postValue(R.string.update_tips_updating);

        // The archive is saved as arcade/arcade.zip under localDir and later extracted into that
        // same arcade folder, so localDir must be set before this runs.
        String zipPath = localDir + "/arcade/arcade.zip";
        Log.v("downloadTag", "download start");
        new FileDownloader().download(zipUrl, zipPath, new FileDownloader.Callback() {
            @Override
            public void onProgress(int done, int total) {
                // The download fills 20–70. For example, done=512 and total=1024 gives 50*0.5+20 =
                // 45.
                int progressValue = (int) (50f * done / total + 20);
                setProgress(progressValue);
            }

            @Override
            public void onFinished() {
                Log.v("downloadTag", "download onFinished");
                Log.v("unZipTag", "unzip start");
                // Extraction starts only after the download finishes. ArcadeUnzipCallback then
                // drives progress from 70 and posts the final result.
                new ZipExtractor().unzip(zipPath, localDir + "/arcade/", new ArcadeUnzipCallback(UpdateViewModel.this));
            }

            @Override
            public void onError(String errMsg) {
                ReportManager.Holder.INSTANCE.reportApp(new AppReportData(System.currentTimeMillis() - downloadStartMillis, 8, 0));
                // Clearing appUpdate makes a retried check fetch the manifest again before
                // downloading.
                appUpdate = null;
                updateResult.postValue(new Pair<>(1, null)); // Detection failed
            }
        });
    }

    /**
     * Compares dot-separated numeric parts from left to right and returns true at the first part
     * of s1 that is smaller. For example, 1.2.3 against 1.3 gives true at 2<3, while 1.2 against
     * 1.2.5 gives false because the shared parts are equal. Equal versions return false, and a
     * null argument throws on split.
     */
    public static boolean isVersionLower(String s1, String s2) {
        String[] arr1 = s1.split("\\.");
        String[] arr2 = s2.split("\\.");
        // Only the parts both versions have are compared. A part that is not a number makes
        // neither version lower.
        try {
            for (int i = 0; i < Math.min(arr1.length, arr2.length); i++) {
                if (Integer.valueOf(arr1[i]) < Integer.valueOf(arr2[i])) {
                    return true;
                } else if (Integer.valueOf(arr1[i]) > Integer.valueOf(arr2[i])) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * Fetches key.json under gameUrl and returns the string stored under key, trying up to three
     * times. It returns null for an empty gameUrl, a null or empty key, or when every attempt
     * fails.
     */
    public String fetchConfigValue(boolean isOpenDetection, String gameUrl, String key) {
        if (gameUrl.isEmpty() || key == null || key.isEmpty()) {
            return null;
        }
        boolean isReport = isOpenDetection;
        String value = null;

        for (int j = 1; j <= 3; j++) {
            Request.Builder requestBuilder = new Request.Builder();
            // This URL is built from a plain string outside the try, so gameUrl must include its
            // scheme or building the request throws.
            requestBuilder.url(gameUrl + "/" + key + ".json");
            requestBuilder.get();
            Request request = requestBuilder.build();
            Call call = HttpManager.Holder.INSTANCE.client.newCall(request);

            if (isReport) {
                AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 10, 4, errorInfo));
                isReport = false;
            }

            if (j > 1) {
                AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
                ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 10, 3, errorInfo));
            }

            AppReportData.AppReportDataInfo.ErrorInfo errorInfo = new AppReportData.AppReportDataInfo.ErrorInfo(appId, deviceId, request.url().toString(), 0, "");
            try {
                Response response = call.execute();
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    JSONObject json = new JSONObject(jsonStr);
                    // A successful response without the key does not break. errorInfo keeps code 0
                    // and an empty message, and the attempt is reported and retried like a
                    // failure.
                    if (json.has(key)) {
                        value = json.getString(key);
                        break;
                    }
                } else {
                    errorInfo.code = response.code();
                    errorInfo.errorMsg = response.message();
                    response.close();
                }
            } catch (Exception e) {
                errorInfo.code = -1;
                errorInfo.errorMsg = e.getMessage();
                e.printStackTrace();
            }
            ReportManager.Holder.INSTANCE.reportApp(new AppReportData(0, 10, 0, errorInfo));
        }
        return value;
    }

    /**
     * Posts both the number and its percent text, so observers of either LiveData see the same
     * value. Because it uses postValue, it can be called from background threads.
     */
    public void setProgress(int value) {
        progress.postValue(value);
        progressText.postValue(value + "%");
    }
}
