/*
 * Relays archive extraction progress and outcome into the shared UpdateViewModel. Extraction fills
 * the 70–100 band of its progress bar, and at the end this posts the final result code the UI
 * observes.
 */
package app.update;

import android.util.Log;
import android.util.Pair;

import com.data.api.AppReportData;
import com.data.api.PlatformReportData;
import com.game.ui.MyApplication;

import file.ZipExtractor;

import report.ReportManager;

/**
 * Receives the results of unzipping the downloaded arcade archive.
 */
public class ArcadeUnzipCallback implements ZipExtractor.Callback {

    public final UpdateViewModel viewModel;

    public ArcadeUnzipCallback(UpdateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onProgress(long done, long total) {
        // Extraction fills 70–100 after the download has filled 20–70. For example, done=3 and
        // total=4 gives 30*0.75+70 = 92.
        int progressValue = (int) (30f * done / total + 70);
        viewModel.setProgress(progressValue);
    }

    @Override
    public void onFinished() {
        Log.v("unZipTag", "unzip onFinished");
        ReportManager.Holder.INSTANCE.reportPlatform(new PlatformReportData(MyApplication.androidId, 4));
        // The duration is measured from downloadStartMillis, so it covers the download and the
        // extraction together.
        ReportManager.Holder.INSTANCE.reportApp(new AppReportData(System.currentTimeMillis() - viewModel.downloadStartMillis, 8, 1));
        viewModel.setProgress(100);
        // Post the successful result back to the ViewModel's LiveData
        viewModel.updateResult.postValue(new Pair<>(2, null)); // 无需更新，开始游戏
    }

    @Override
    public void onError(String errMsg) {
        ReportManager.Holder.INSTANCE.reportApp(new AppReportData(System.currentTimeMillis() - viewModel.downloadStartMillis, 8, 0));
        // Clearing appUpdate makes the next checkArcadeUpdate fetch the update manifest again
        // instead of reusing it.
        viewModel.appUpdate = null;
        // Post the failure result back to the ViewModel's LiveData
        viewModel.updateResult.postValue(new Pair<>(1, null)); // 检测失败
    }
}
