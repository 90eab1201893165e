import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.MainActivity;

import gameserver.GameServer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's start (mvn -q test -Dtest=AppStart), not a test: serves -Dserver.files (default: the sample
 * folder) from the game-server stand-in, points the app's lookup setting at it, runs MainActivity for up
 * to -Dstart.seconds (60) and prints what the screens show, the server's requests and what the engine
 * stand-in gets and sends; -Dgame.messages=FILE hands each line to the game's JsToNative interface.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final int[] CONTAINERS = {R.id.multiple_frag_fragment_container_view,
            R.id.arcade_frag_fragment_container_view, R.id.game_fragment_container_view};
    private static final String[] NAMES = {"update", "game", "web"};

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(new File(System.getProperty("server.files", "stubs/gameserver/files")));
        RuntimeEnvironment.getApplication().getSharedPreferences("ARCADE_PREFERENCES", 0).edit()
                .putString("lookup_url", server.url()).commit();
        System.out.println("[start] server " + server.url() + " serving " + server.folder);
        List<String> messages = new ArrayList<>();
        String file = System.getProperty("game.messages");
        if (file != null) {
            for (String line : Files.readAllLines(new File(file).toPath())) {
                if (!line.isBlank()) messages.add(line.trim());
            }
        }
        // the window gets focus once shown, as on a device
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 60);
        long quietSince = System.currentTimeMillis();
        String screen = describe(activity), game = "", last = "[end] timed out";
        System.out.println("[screen] " + screen);
        int requests = 0, sent = 0, handed = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            List<String> out = new ArrayList<>();
            String now = describe(activity);
            if (!now.equals(screen)) out.add("[screen] " + (screen = now));
            while (requests < server.requests.size()) out.add("[server] " + server.requests.get(requests++));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) out.add("[intent] " + intent.toUri(0));
            EgretNativeAndroid egret = activity.arcadeFragment == null ? null : activity.arcadeFragment.egretNative;
            if (egret != null) {
                String g = "url=" + egret.url + " preloadPath=" + egret.config.preloadPath + " state=" + egret.state;
                if (!g.equals(game)) out.add("[engine] " + (game = g));
                while (sent < egret.sent.size()) out.add("[engine] " + egret.sent.get(sent++));
            }
            out.forEach(System.out::println);
            long time = System.currentTimeMillis();
            if (!out.isEmpty()) quietSince = time;
            if (egret == null || egret.url == null) continue;
            if (handed < messages.size() && time - quietSince > 300) {
                String message = messages.get(handed++);
                System.out.println("[JsToNative] " + message);
                egret.callNativeInterface("JsToNative", message);
                quietSince = time;
            } else if (handed == messages.size() && time - quietSince > 2000) {
                last = "[end] game screen up";
                break;
            }
        }
        System.out.println(last + ", " + handed + " of " + messages.size() + " messages handed, "
                + server.requests.size() + " requests served");
        server.stop();
    }

    /** The shown texts and pages of each container in use and of a shown dialog. */
    private static String describe(MainActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CONTAINERS.length; i++) {
            View container = activity.findViewById(CONTAINERS[i]);
            if (container instanceof ViewGroup && container.isShown() && ((ViewGroup) container).getChildCount() > 0) {
                sb.append(NAMES[i]).append(collect(container, new LinkedHashSet<>())).append(' ');
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("dialog").append(collect(dialog.getWindow().getDecorView(), new LinkedHashSet<>()));
        }
        return sb.append(activity.isFinishing() ? "finishing" : "").toString().trim();
    }

    private static Set<String> collect(View view, Set<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof WebView) out.add("page " + ((WebView) view).getUrl());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
