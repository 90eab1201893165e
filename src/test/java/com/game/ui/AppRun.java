/*
 * A JUnit rule that starts a GameServer over a fresh temporary folder before each test. It gives
 * tests helpers to write served files, fake an installed game package, launch MainActivity against
 * the server and wait for the app's background work. Files under files are served at their
 * relative paths, and server.requests holds one string per request beginning with method and path,
 * which count and posted search. After each test the server stops and the app-wide report state
 * goes back to that of a fresh start.
 */
package com.game.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import gameserver.GameServer;
import report.ReportManager;

/** Test rule: the game-server stand-in on loopback over a temp folder, and the app started against it. */
public class AppRun extends ExternalResource {
    /**
     * The root folder the server serves from, a new temporary directory for each test.
     */
    public File files;
    public GameServer server;
    public ActivityController<MainActivity> controller;

    @Override
    protected void before() throws Exception {
        files = Files.createTempDirectory("server").toFile();
        server = new GameServer(files);
    }

    /**
     * The app's own preferences file. Tests read and write it to preset or check lookup_url,
     * base_url and lang.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ARCADE_PREFERENCES", 0);
    }

    public static void write(File file, String text) throws IOException {
        // Parent folders are created first because served paths such as api/game/getconfig are
        // nested.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String path, String text) throws IOException {
        write(new File(files, path), text);
    }

    /** Lookup file, config of channel 8, update manifest and a game package of version newVersion. */
    public void serve(String newVersion, String reinstallVersion, int force) throws IOException {
        // Each {{server}} marks where the app is expected to end up with this server's own
        // address, as the later checks against host() and url() show.
        put("8.json", "{\"8\":\"https://{{server}}\"}");
        put("api/game/getconfig", "{\"Code\":20000,\"Data\":{\"appUpdateStatus\":1,\"domain\":{\"game\":\"{{server}}\",\"cdn\":\"{{server}}\"}}}");
        // force is written as is_forceupdate, 0 or 1 in the tests. Both the zip and the apk links
        // point back at this server.
        put("appupdate/8/appUpdate.json", "{\"Android\":{\"new_version\":\"" + newVersion + "\",\"reinstall_version\":\""
                + reinstallVersion + "\",\"is_forceupdate\":" + force + ",\"zipUrl\":\"https://{{server}}/game.zip\",\"downLoadUrl\":\"https://{{server}}/app.apk\"}}");
        // version.txt in the package holds the same version as the manifest, so a finished
        // download leaves exactly newVersion installed.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(files, "game.zip")))) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(newVersion.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("js/main.js"));
            zip.write("main".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An unzipped game package of this version, as an earlier update left it. */
    public static void installLocal(String version) throws IOException {
        write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "arcade/version.txt"), version);
    }

    public MainActivity launch() {
        // A lookup URL that a test stored before launch is kept. Otherwise the app is pointed at
        // this server.
        if (!prefs().contains("lookup_url")) {
            prefs().edit().putString("lookup_url", server.url()).commit();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper until done holds, while the app's threads work. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 seconds. Between checks it sleeps 20 ms and drains the main looper,
        // because Robolectric runs main-thread work only when the looper is idled.
        long end = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public int count(String request) {
        int n = 0;
        // Loops over a copy, so requests the server records meanwhile cannot disturb the loop. The
        // match is by prefix, so "GET /8.json" counts only GET requests whose path starts that
        // way.
        for (String r : new ArrayList<>(server.requests)) {
            n += r.startsWith(request) ? 1 : 0;
        }
        return n;
    }

    public boolean posted(String path, String part) {
        for (String r : new ArrayList<>(server.requests)) {
            // Matches a POST whose line starts with the path and whose text contains part
            // anywhere, such as a fragment of a JSON body.
            if (r.startsWith("POST " + path) && r.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Stops the server; the report URLs and pending reports are app-wide, so they go back to a fresh start's. */
    @Override
    protected void after() {
        server.stop();
        ReportManager.appReportUrl = null;
        ReportManager.platformReportUrl = null;
        ReportManager.Holder.INSTANCE.pendingAppReports.clear();
        ReportManager.Holder.INSTANCE.pendingPlatformReports.clear();
    }
}
