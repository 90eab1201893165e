/*
 * Checks the in-game web page. A Webview create message opens GameWebViewFragment over the game,
 * and the tests drive its show, hide, close and back handling, the page's script and load events,
 * its JavaScript bridge and the file chooser. openPage registers all four page events first, so
 * every reply can be matched with listener.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.game.webview.GameWebViewFragment;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.wiget.MyWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class GameWebPageTest extends GameScreen {
    private GameWebViewFragment page;
    private MyWebView web;

    private void openPage(boolean show) {
        // The relative url is loaded from the game's asset folder, the background style becomes
        // the WebView colour, and button close shows the top bar.
        send("Webview", "create", "{'id':'w1','url':'page.html','styles':{'background':'#112233','button':'close'}}");
        for (String event : new String[]{"loaded", "show", "hide", "close"}) {
            send("Webview", "eventListener", "{'id':'w1','event':'" + event + "'}");
        }
        page = activity.webViewFragment;
        web = page.webView;
        if (show) {
            send("Webview", "show", "{'id':'w1'}");
        }
    }

    /**
     * Builds the exact eventListener reply the app sends for page w1, for comparison with last.
     */
    private static String listener(String event) {
        return "NativeToJs: {\"args\":{\"id\":\"w1\",\"event\":\"" + event + "\"},\"class\":\"Webview\",\"function\":\"eventListener\"}";
    }

    @Test
    public void messagesCreateShowHideClose() {
        openPage(false);
        // The open page takes over as the activity's result handler.
        assertSame(page, activity.resultHandler);
        assertTrue(page.isHidden());
        ViewGroup container = activity.findViewById(R.id.game_fragment_container_view);
        assertSame(container, page.getView().getParent());
        assertEquals("file:///android_asset/game/page.html", shadowOf(web).getLastLoadedUrl());
        // #112233 becomes the opaque colour 0xFF112233.
        assertEquals(0xFF112233, shadowOf(web).getBackgroundColor());
        assertEquals(View.VISIBLE, page.binding.webViewTopBar.getVisibility());

        send("Webview", "show", "{'id':'w1'}");
        assertEquals(listener("show"), last());
        assertFalse(page.isHidden());
        send("Webview", "hide", "{'id':'w1'}");
        assertTrue(page.isHidden());
        // Hiding the page leaves the game fragment shown.
        assertFalse(game.isHidden());
        send("Webview", "show", "{'id':'w1'}");
        send("Webview", "close", "{'id':'w1'}");
        assertEquals(listener("close"), last());
        assertNull(activity.webViewFragment);
        assertEquals(0, container.getChildCount());
        // Closing a shown page sends close but no hide event.
        assertFalse(sent(listener("hide")));
    }

    @Test
    public void closeButtonSendsHideThenClose() {
        openPage(true);
        page.binding.webViewCloseBtn.performClick();
        List<String> sent = engine.sent;
        // The close button sends hide before close, and these two are the last messages sent.
        assertEquals(listener("hide"), sent.get(sent.size() - 2));
        assertEquals(listener("close"), last());
        assertNull(activity.webViewFragment);
    }

    @Test
    public void backWalksHistoryThenCloses() {
        openPage(true);
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        // With history, back goes back once and keeps the page; without history, back closes it
        // and sends close.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertSame(page, activity.webViewFragment);
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertNull(activity.webViewFragment);
        assertEquals(listener("close"), last());
    }

    @Test
    public void enginePlaysThePage() {
        openPage(true);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String plus = web.readPlusScript();
        // readPlusScript must find a non-empty script, which onPageStarted then evaluates in the
        // page.
        assertFalse(plus.isEmpty());
        client.onPageStarted(web, "file:///android_asset/game/page.html", null);
        assertEquals(plus, shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).pushEntryToHistory("file:///android_asset/game/page.html");
        client.onPageFinished(web, "file:///android_asset/game/page.html");
        // onPageFinished copies the page title into the top bar but doesn't send loaded yet.
        assertEquals(web.getTitle(), page.binding.webViewTitle.getText().toString());
        assertFalse(sent(listener("loaded")));
        client.onPageCommitVisible(web, "file:///android_asset/game/page.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // loaded is sent after onPageCommitVisible, once the main looper has run for 20 ms.
        assertEquals(listener("loaded"), last());

        controller.pause();
        // Pausing the activity dispatches a pause event in the page and pauses the WebView.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("new Event('pause')"));
        assertTrue(shadowOf(web).wasOnPauseCalled());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        chrome.onShowCustomView(new View(activity), null);
        // While a custom view is shown, the orientation lock is lifted and the view sits in
        // webViewCustomView; hiding it restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(1, page.binding.webViewCustomView.getChildCount());
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void pageBridgeHidesAndForwardsStorage() {
        openPage(true);
        // The bridge the page sees under the name android.
        MyWebView.JsBridge bridge = (MyWebView.JsBridge) shadowOf(web).getJavascriptInterface("android");
        String setItem = "{\"class\":\"Storage\",\"function\":\"setItem\",\"args\":{\"key\":\"k\",\"value\":\"v\"}}";
        bridge.JsToNative(setItem);
        // A Storage message from the page is passed to the game unchanged, with the NativeToJs:
        // prefix.
        assertEquals("NativeToJs: " + setItem, last());
        bridge.JsToNative("{\"class\":\"Webview\",\"function\":\"hide\"}");
        // A Webview hide message from the page hides the fragment.
        assertTrue(page.isHidden());
    }

    /**
     * Minimal FileChooserParams in which only the mode and the accept types carry values.
     */
    private static WebChromeClient.FileChooserParams params(int mode, String... types) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void fileChooserResultsAndCancel() throws Exception {
        openPage(true);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> results = new ArrayList<>();
        // Every answer the chooser gives the page is appended, so the size of results counts the
        // answers.
        ValueCallback<Uri[]> callback = results::add;
        ShadowActivity shadow = shadowOf(activity);
        Uri a = Uri.parse("content://files/a");
        Uri b = Uri.parse("content://files/b");

        // no app takes a pick or a photo: the plain chooser, request 3
        assertTrue(chrome.onShowFileChooser(web, callback, params(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, "image/png", "image/jpeg")));
        ShadowActivity.IntentForResult files = shadow.getNextStartedActivityForResult();
        assertEquals(3, files.requestCode);
        assertEquals("image/*", files.intent.getType());
        Intent picked = new Intent().setData(a);
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        picked.setClipData(clip);
        shadow.receiveResult(files.intent, Activity.RESULT_OK, picked);
        // With clip data present, the answer is the clip's items, a and b.
        assertArrayEquals(new Uri[]{a, b}, results.get(0));

        // an input with no accept attribute gives one empty type: any file
        chrome.onShowFileChooser(web, callback, params(0, ""));
        assertEquals("*/*", shadow.getNextStartedActivityForResult().intent.getType());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), resolveInfo());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), resolveInfo());
        chrome.onShowFileChooser(web, callback, params(0, "image/*"));
        // With both a gallery app and a camera app available, a dialog offers them, and the
        // gallery goes out as request 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(a));
        assertArrayEquals(new Uri[]{a}, results.get(1));

        // the photo file can't be made: the page gets null
        File blocker = new File(activity.getCacheDir(), "image");
        // A plain file named image in the cache directory is what blocks the photo; it is deleted
        // again before the next attempt.
        assertTrue(blocker.createNewFile());
        chrome.onShowFileChooser(web, callback, params(0, "image/*"));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, results.size());
        assertNull(results.get(2));
        assertTrue(blocker.delete());

        chrome.onShowFileChooser(web, callback, params(0, "image/*"));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_camera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // The camera goes out as request 1, with EXTRA_OUTPUT pointing at a content URI of the
        // app's file provider.
        assertEquals(1, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith("content://com.example.gameapp.fileProvider/"));
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A camera result without data still answers with the saved photo path as a file URI.
        assertArrayEquals(new Uri[]{Uri.fromFile(new File(page.cameraImagePath))}, results.get(3));

        chrome.onShowFileChooser(web, callback, params(0, "image/*"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the sheet answers the page with null, the fifth answer.
        assertEquals(5, results.size());
        assertNull(results.get(4));
    }
}
