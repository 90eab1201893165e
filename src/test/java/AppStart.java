/*
 * Drives a full app launch under Robolectric against a local GameServer and prints what happens,
 * rather than asserting. start seeds the lookup URL and launches MainActivity one or more times.
 * run polls each launch and prints only changes: the visible screen, new server requests, and the
 * engine's state and outgoing messages. It feeds the scripted JsToNative lines once the engine has
 * loaded a URL and the output has gone quiet.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's start (mvn -q test -Dtest=AppStart): serves -Dserver.files (default: the sample folder),
 * points the app's lookup setting there, opens MainActivity -Dstart.runs times (1; files and settings
 * kept) and prints the screens, the server's requests and what the engine stand-in gets and sends,
 * until the screen rests or -Dstart.seconds (60) pass. -Dgame.messages=FILE: lines handed to JsToNative,
 * with {{server}} standing for the server's host:port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Paired with NAMES by index: the first container prints as update, the second as game and the
     * third as web.
     */
    private static final int[] CONTAINERS = {R.id.multiple_frag_fragment_container_view,
            R.id.arcade_frag_fragment_container_view, R.id.game_fragment_container_view};
    private static final String[] NAMES = {"update", "game", "web"};
    private GameServer server;
    /**
     * Count of server requests already printed; as a field it carries across launches, so each
     * request appears once.
     */
    private int requests;

    @Test
    public void start() throws Exception {
        server = new GameServer(new File(System.getProperty("server.files", "stubs/gameserver/files")));
        // commit writes the setting synchronously, so the first launch already reads the server's
        // URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("ARCADE_PREFERENCES", 0).edit()
                .putString("lookup_url", server.url()).commit();
        System.out.println("[start] server " + server.url() + " serving " + server.folder);
        String file = System.getProperty("game.messages");
        List<String> messages = new ArrayList<>(file == null ? List.of() : Files.readAllLines(new File(file).toPath()));
        messages.removeIf(String::isBlank);
        // Blank lines are dropped and every {{server}} becomes the live host:port before any line
        // is handed over.
        messages.replaceAll(line -> line.replace("{{server}}", server.host()));
        int runs = Integer.getInteger("start.runs", 1);
        for (int run = 1; run <= runs; run++) {
            System.out.println("[start] launch " + run);
            // the window gets focus once shown, as on a device
            ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
            // Only the last launch gets the scripted messages; earlier launches just run until
            // they settle.
            run(controller.get(), run == runs ? messages : List.of());
            // Earlier launches are torn down before the next one starts, while files and settings
            // stay; the last launch stays up until the test ends.
            if (run < runs) controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Each step advances the main looper 50 ms and sleeps 50 ms of real time, so posted
     * main-thread work and background threads both progress. quietSince resets whenever a line
     * prints. A message is handed after 300 ms of quiet once the engine has a URL. With every
     * message handed, the run ends after 2 s of quiet if the engine is up, otherwise after 5 s.
     * With two messages: 300 ms quiet, hand one, 300 ms quiet, hand the other, 2 s quiet, end.
     */
    private void run(MainActivity activity, List<String> messages) throws Exception {
        long start = System.currentTimeMillis(), quietSince = start;
        String screen = describe(activity), game = "", end = "[end] timed out";
        System.out.println("[screen] " + screen);
        int sent = 0, handed = 0;
        while (System.currentTimeMillis() < start + 1000L * Integer.getInteger("start.seconds", 60)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            List<String> out = new ArrayList<>();
            String now = describe(activity);
            if (!now.equals(screen)) out.add("[screen] " + (screen = now));
            while (requests < server.requests.size()) out.add("[server] " + server.requests.get(requests++));
            // arcadeFragment stays null until the game screen opens, so engine lines start only
            // then.
            EgretNativeAndroid egret = activity.arcadeFragment == null ? null : activity.arcadeFragment.egretNative;
            if (egret != null) {
                String g = "[engine] url=" + egret.url + " preloadPath=" + egret.config.preloadPath + " " + egret.state;
                if (!g.equals(game)) out.add(game = g);
                while (sent < egret.sent.size()) out.add("[engine] " + egret.sent.get(sent++));
            }
            out.forEach(System.out::println);
            long time = System.currentTimeMillis();
            if (!out.isEmpty()) quietSince = time;
            boolean up = egret != null && egret.url != null;
            if (up && handed < messages.size() && time - quietSince > 300) {
                System.out.println("[JsToNative] " + messages.get(handed));
                egret.callNativeInterface("JsToNative", messages.get(handed++));
                quietSince = time;
            } else if (handed == messages.size() && time - quietSince > (up ? 2000 : 5000)) {
                end = up ? "[end] game screen up" : "[end] screen unchanged for 5 s";
                break;
            }
        }
        System.out.println(end + ", " + handed + " of " + messages.size() + " messages handed");
    }

    /**
     * Builds a one-line snapshot: for each shown, non-empty container, its name and the set of
     * texts and page URLs inside it. Then comes the latest showing dialog, and finishing if the
     * activity is closing. An update container showing one text, Loading, gives update[Loading].
     */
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
        // A hidden view cuts off its whole subtree; the LinkedHashSet keeps first-seen order and
        // drops repeated texts, and empty TextViews add nothing.
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof WebView) out.add("page " + ((WebView) view).getUrl());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
