/*
 * Runs the update screen end to end against the local game server. The screen looks up the base
 * URL, fetches the config and update manifest, downloads and unzips the game package when needed,
 * then creates the arcade fragment or shows a failure or reinstall state. Each test serves or
 * withholds files through AppRun, presets installed versions and preferences, and then checks the
 * fragment's fields, the saved preferences and the requests the server counted.
 */
package com.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.update.UpdateFragment;
import app.update.UpdateViewModel;

import com.WeiChuang.wwwvpower777com.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * The game has started once arcadeFragment is set, which happens on the app's own schedule, so
     * this waits for it.
     */
    MainActivity startGame() throws Exception {
        MainActivity a = run.launch();
        AppRun.waitFor(() -> a.arcadeFragment != null);
        return a;
    }

    @Test
    public void startShowsTheUpdateScreenInItsContainer() throws Exception {
        // Nothing is served here. The update screen must be the container's first child right
        // after launch, before any network result.
        MainActivity a = run.launch();
        ViewGroup container = a.findViewById(R.id.multiple_frag_fragment_container_view);
        assertSame(a.mainFragment.binding.getRoot(), container.getChildAt(0));
    }

    @Test
    public void freshInstallDownloadsUnzipsStartsGameAndReports() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 0);
        MainActivity a = startGame();
        String dir = a.getFilesDir().getAbsolutePath() + "/arcade/";
        // The game is preloaded from the arcade folder under the app's files directory, where the
        // package was unzipped.
        assertEquals(dir, a.arcadeFragment.egretNative.config.preloadPath);
        assertEquals("8.1.0.1", UpdateFragment.getLocalVersion(a));
        // The config's game domain reaches the game's init data as this server's host.
        assertTrue(a.arcadeFragment.initData.contains("\"game\":\"" + run.server.host() + "\""));
        assertEquals("100%", a.mainFragment.binding.progressText.getText().toString());
        // The base URL found through the lookup is saved for later starts.
        assertEquals(run.server.url(), AppRun.prefs().getString("base_url", ""));
        // A fresh install is expected to send a type 4 platform report and an event 8, status 1
        // app report.
        AppRun.waitFor(() -> run.posted("/api/dot/platformFunc", "\"type\":4,")
                && run.posted("/api/LoginProc/timeDiff?action=appReport", "\"event\":8,\"status\":1"));
    }

    @Test
    public void installedNewestStartsWithoutDownload() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 0);
        AppRun.installLocal("8.1.0.1");
        MainActivity a = startGame();
        assertEquals(a.getFilesDir().getAbsolutePath() + "/arcade/", a.arcadeFragment.arcadePath);
        // The local package already matches new_version, so game.zip is never requested.
        assertEquals(0, run.count("GET /game.zip"));
    }

    @Test
    public void tooOldShowsReinstallAlertWithLink() throws Exception {
        run.serve("8.2.0.0", "8.1.0.0", 0);
        AppRun.installLocal("8.0.0.5");
        MainActivity a = run.launch();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.reinstall_title), ((TextView) dialog.findViewById(R.id.my_alert_title)).getText().toString());
        // The alert's button opens the apk link from the manifest in a viewer, and the game
        // fragment is never created.
        dialog.findViewById(R.id.my_alert_button).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(run.server.url() + "/app.apk", intent.getDataString());
        assertNull(a.arcadeFragment);
    }

    @Test
    public void forceUpdateDownloadsEvenOverNewerLocal() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 1);
        AppRun.installLocal("8.2.0.0");
        MainActivity a = startGame();
        assertEquals(1, run.count("GET /game.zip"));
        assertEquals("8.1.0.1", UpdateFragment.getLocalVersion(a));
    }

    @Test
    public void newerLocalStartsWithChannelFixedDomains() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 0);
        AppRun.installLocal("8.2.0.0");
        MainActivity a = startGame();
        // A newer local package starts without a download. Its domains are host1.example values,
        // not the server's.
        assertEquals(0, run.count("GET /game.zip"));
        JSONObject domain = new JSONObject(a.arcadeFragment.initData).getJSONObject("Data").getJSONObject("domain");
        assertEquals("host1.example", domain.getString("game"));
        assertEquals("host1.example/cdn", domain.getString("cdn"));
    }

    @Test
    public void failingLookupTriesThreeTimesThenShowsFailure() throws Exception {
        // Nothing is served, so the lookup fails. After three GETs of /8.json the failure tip and
        // the retry button show.
        MainActivity a = run.launch();
        View retry = a.mainFragment.binding.updateArcade;
        AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.update_tips_fail), a.mainFragment.binding.arcadeUpdateTips.getText().toString());
        assertEquals(3, run.count("GET /8.json"));
    }

    @Test
    public void failingConfigTriesThreeTimesAndRetryChecksAgain() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 0);
        // Removing the config file makes only the config request fail.
        new java.io.File(run.files, "api/game/getconfig").delete();
        MainActivity a = run.launch();
        View retry = a.mainFragment.binding.updateArcade;
        AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(3, run.count("GET /api/game/getconfig"));
        // The config is served again before the retry. The click hides the retry button at once,
        // and the new check fetches the lookup once more, for two in all.
        run.serve("8.1.0.1", "8.0.0.0", 0);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        AppRun.waitFor(() -> a.arcadeFragment != null);
        assertEquals(2, run.count("GET /8.json"));
    }

    @Test
    public void refusedSavedBaseUrlFailsThenRetryStartsWithTheLookupsAddress() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 0);
        // The saved base URL points at loopback port 1. The wait also covers the moment the
        // lookup's address replaces it in the preferences.
        AppRun.prefs().edit().putString("base_url", "https://127.0.0.1:1").commit();
        MainActivity a = run.launch();
        View retry = a.mainFragment.binding.updateArcade;
        AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE && run.server.url().equals(AppRun.prefs().getString("base_url", "")));
        assertEquals(a.getString(R.string.update_tips_fail), a.mainFragment.binding.arcadeUpdateTips.getText().toString());
        // The retry starts with the address from the lookup and reaches the game.
        retry.performClick();
        AppRun.waitFor(() -> a.arcadeFragment != null);
    }

    @Test
    public void unreachableLookupFallsBackToSavedBaseUrl() throws Exception {
        run.serve("8.1.0.1", "8.0.0.0", 0);
        // The lookup URL is unreachable, but the saved base URL points at the server, so the game
        // still starts.
        AppRun.prefs().edit().putString("lookup_url", "https://127.0.0.1:1").putString("base_url", run.server.url()).commit();
        startGame();
    }

    @Test
    public void isVersionLowerComparesEachPartAsNumber() {
        // Parts are compared as numbers, so 8.10 is higher than 8.9.
        assertTrue(UpdateViewModel.isVersionLower("8.1.9.9", "8.2.0.0"));
        assertFalse(UpdateViewModel.isVersionLower("8.10.0.0", "8.9.0.0"));
        assertFalse(UpdateViewModel.isVersionLower("8.1.0.1", "8.1.0.1"));
        // Equal versions are not lower, and a longer version with an equal prefix is not lower
        // either.
        assertFalse(UpdateViewModel.isVersionLower("8.2.0.0.1", "8.2.0.0"));
        // A part that is not a number makes the result false.
        assertFalse(UpdateViewModel.isVersionLower("8.1.0.1", "8.1.0.x"));
    }
}
