/*
 * Update screen that decides which game build to start. onCreateView binds a fresh
 * UpdateViewModel, observes its updateResult and starts checkForUpdate. The check fills the model
 * with channel, device and version data, then runs two threads in parallel: one reads the saved
 * base URL and one fetches it from the lookup address. Each thread records its answer under
 * viewModel.lock and calls startCheck. onUpdateResult then acts on the result code: 1 shows the
 * retry control, 2 hands the game path and config to listener, and 3 offers a reinstall link in a
 * dialog.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.MainActivity;
import com.game.ui.MyApplication;
import com.game.ui.databinding.ArcadeUpdateFragmentBinding;
import com.game.ui.databinding.DialogMyAlertBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import update.UpdateListener;
import util.StreamTextReader;

/**
 * The update screen: finds the server, checks for an update, downloads and unzips the game, then
 * tells listener to start it.
 */
public class UpdateFragment extends Fragment {
    /**
     * Private preferences file holding both saved URLs.
     */
    public static final String PREFERENCES = "ARCADE_PREFERENCES";
    /** The base URL the lookup last returned. */
    public static final String KEY_BASE_URL = "base_url";
    /** The base-URL lookup address; the string resource lookup_url when not set. */
    public static final String KEY_LOOKUP_URL = "lookup_url";
    /**
     * Returned whenever a version file is missing, unreadable or blank.
     */
    public static final String NO_VERSION = "1.0.0.0";

    /**
     * Must be set before a result code 2 arrives, because onUpdateResult calls it without a null
     * check.
     */
    public UpdateListener listener;
    public UpdateViewModel viewModel;
    public ArcadeUpdateFragmentBinding binding;

    /** Version of the game bundled in the assets. */
    public static String getAssetVersion(Context context) {
        // Any exception, including a missing asset, ends in NO_VERSION; the stream is closed
        // either way.
        try (InputStream in = context.getAssets().open("game/version.txt")) {
            return versionOrNone(StreamTextReader.read(in));
        } catch (Exception e) {
            return NO_VERSION;
        }
    }

    /** Version of the unzipped game package. */
    public static String getLocalVersion(Context context) {
        // Before any unzip this file does not exist, so the result is NO_VERSION.
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), "arcade/version.txt"))) {
            return versionOrNone(StreamTextReader.read(in));
        } catch (Exception e) {
            return NO_VERSION;
        }
    }

    private static String versionOrNone(String text) {
        return text == null || text.trim().isEmpty() ? NO_VERSION : text.trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArcadeUpdateFragmentBinding.inflate(inflater, container, false);
        // A new model is made each time the view is created, so a recreated view starts clean.
        viewModel = new UpdateViewModel();
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Tied to the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.updateResult.observe(getViewLifecycleOwner(), this::onUpdateResult);
        checkForUpdate(true);
        return binding.getRoot();
    }

    public void checkForUpdate(boolean isOpenDetection) {
        Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        binding.updateArcade.setVisibility(View.GONE);
        viewModel.statusMessageRes.setValue(R.string.update_tips_check);

        String currentVersion = getLocalVersion(context);
        String installedVersion = getAssetVersion(context);
        // The bundled version wins only when isVersionLower reports the unzipped one as lower;
        // otherwise the unzipped version stays.
        String version = UpdateViewModel.isVersionLower(currentVersion, installedVersion) ? installedVersion : currentVersion;
        // The cast throws ClassCastException if the host activity is not MainActivity.
        viewModel.channelId = ((MainActivity) requireActivity()).channelCode;
        // ErrorInfo takes appId as its imei and deviceId as its version.
        viewModel.appId = MyApplication.androidId;
        viewModel.deviceId = version;
        viewModel.localDir = context.getFilesDir().getAbsolutePath();
        viewModel.currentVersion = currentVersion;
        viewModel.installedVersion = installedVersion;
        viewModel.versionText.setValue(version);
        viewModel.startTimeMillis = System.currentTimeMillis();

        // A retry starts over from both sources.
        synchronized (viewModel.lock) {
            // Reset under the same lock the two threads take, so neither of them sees a
            // half-cleared state.
            viewModel.baseUrl = "";
            viewModel.cachedUrl = "";
            viewModel.hasCachedUrl = false;
            viewModel.fallbackUrl = "";
            viewModel.hasFallbackUrl = false;
        }
        String lookupUrl = prefs.getString(KEY_LOOKUP_URL, "");
        if (lookupUrl.isEmpty()) {
            lookupUrl = context.getString(R.string.lookup_url);
        }
        String finalLookupUrl = lookupUrl;
        new Thread(() -> {
            String url = prefs.getString(KEY_BASE_URL, "");
            synchronized (viewModel.lock) {
                viewModel.cachedUrl = url;
                viewModel.hasCachedUrl = true;
                // Both threads call startCheck under the lock after setting their own flag, so
                // whichever arrives second always finds both flags true.
                viewModel.startCheck();
            }
        }).start();
        new Thread(() -> {
            String url = viewModel.fetchConfigValue(isOpenDetection, finalLookupUrl, viewModel.channelId);
            // Only a non-empty answer is saved, so a failed lookup keeps the last good base URL
            // for the next check.
            if (url != null && !url.isEmpty()) {
                prefs.edit().putString(KEY_BASE_URL, url).apply();
            }
            synchronized (viewModel.lock) {
                // Stored even when null or empty; the flag marks only that this source has
                // answered.
                viewModel.fallbackUrl = url;
                viewModel.hasFallbackUrl = true;
                viewModel.startCheck();
            }
        }).start();
    }

    private void onUpdateResult(Pair<Integer, String> result) {
        Context context = requireContext();
        if (result.first == 1) {
            viewModel.statusMessageRes.setValue(R.string.update_tips_fail);
            binding.updateArcade.setVisibility(View.VISIBLE);
        } else if (result.first == 2) {
            File arcadeDir = new File(context.getFilesDir(), "arcade");
            // The path of the unzipped folder, with a trailing slash, when its version.txt exists;
            // otherwise empty.
            String arcadePath = new File(arcadeDir, "version.txt").exists() ? arcadeDir.getAbsolutePath() + "/" : "";
            listener.startGame(arcadePath, viewModel.configJson);
        } else if (result.first == 3) {
            String link = result.second;
            DialogMyAlertBinding alert = DialogMyAlertBinding.inflate(LayoutInflater.from(context));
            alert.myAlertTitle.setText(R.string.reinstall_title);
            alert.myAlertMessage.setText(R.string.reinstall_message);
            alert.myAlertButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
            // Theme 0 makes AppCompatDialog fall back to the context theme's dialogTheme.
            AppCompatDialog dialog = new AppCompatDialog(context, 0);
            dialog.setContentView(alert.getRoot());
            dialog.show();
        }
    }
}
