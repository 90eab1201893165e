/*
 * Checks the app's replies to game messages on the game screen. Each test sends JsToNative calls
 * through GameScreen.send, then inspects the engine's recorded NativeToJs lines, the activity and
 * the system shadows. Downloads and unzipping reply from other threads, so those tests wait with
 * waitFor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.WindowManager;

import arcade.DownloadManager;
import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.HttpManager;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;

public class GameMessagesTest extends GameScreen {

    @Test
    public void gameScreenRunsTheEngineAlongTheFragment() {
        // The URL ends with the init data a=1, which startGame received, as its query string.
        assertEquals("http://tool.egret-labs.org/Weiduan/game/index.html?a=1", engine.url);
        // Empty because startGame received an empty arcadePath.
        assertEquals("", engine.config.preloadPath);
        assertSame(game.binding.egretViewLayout, engine.getRootFrameLayout().getParent());
        // Exactly these four handlers must be registered; an extra or a missing one fails the set
        // comparison.
        assertEquals(new HashSet<>(Arrays.asList("@onState", "@onError", "@onJSError", "JsToNative")),
                engine.interfaces.keySet());
        // The engine's state follows the activity: pause, resume and destroy map to paused,
        // running and exited.
        assertEquals("running", engine.state);
        controller.pause();
        assertEquals("paused", engine.state);
        controller.resume();
        assertEquals("running", engine.state);
        controller.pause().stop().destroy();
        assertEquals("exited", engine.state);
    }

    @Test
    public void runtimeMessages() {
        // The app's own package is known to the package manager, so the check answers suc; an
        // unknown name answers fail.
        send("Runtime", "isApplicationExist", "{'appInf':{'pname':'" + activity.getPackageName() + "'}}");
        assertTrue(last().contains("\"status\":\"suc\""));
        send("Runtime", "isApplicationExist", "{'appInf':{'pname':'no.such.app'}}");
        assertTrue(last().contains("\"status\":\"fail\""));

        // unresolvable intents answer fail
        send("Runtime", "openURL", "{'url':'https://127.0.0.1/x','identity':'no.such.app'}");
        // A reply is NativeToJs: followed by a JSON object of args, class and function, in that
        // key order.
        assertEquals("NativeToJs: {\"args\":{\"status\":\"fail\"},\"class\":\"Runtime\",\"function\":\"openURL\"}", last());
        send("Runtime", "launchApplication", "{'action':'no.such.ACTION'}");
        assertTrue(last().contains("launchApplication") && last().contains("fail"));
        // A failed launch must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/x"));
        // Once an activity resolves the view intent, openURL starts it with the same data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, resolveInfo());
        int before = engine.sent.size();
        send("Runtime", "openURL", "{'url':'https://127.0.0.1/x'}");
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("game.LAUNCH"), resolveInfo());
        send("Runtime", "launchApplication", "{'action':'game.LAUNCH'}");
        assertEquals("game.LAUNCH", shadowOf(activity).getNextStartedActivity().getAction());
        // A successful openURL or launchApplication sends no reply at all.
        assertEquals(before, engine.sent.size());

        send("Runtime", "closeSplashscreen", "{}");
        // closeSplashscreen drops the main fragment's view but leaves the activity open; only quit
        // finishes it.
        assertNull(activity.mainFragment.getView());
        assertFalse(activity.isFinishing());
        send("Runtime", "quit", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceMessages() {
        send("Device", "setWakelock", "{'lock':true}");
        // setWakelock sets and clears FLAG_KEEP_SCREEN_ON in the window's flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        send("Device", "setWakelock", "{'lock':false}");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        send("Device", "setClipboard", "{'text':'code 42'}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setClipboard puts the text in as the first item of the primary clip.
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        send("Device", "getInfo", "{}");
        // getInfo answers under function info, and the escaped quotes around platform show that
        // the device info travels as JSON text inside args.
        assertTrue(last(), last().endsWith("},\"class\":\"Device\",\"function\":\"info\"}"));
        assertTrue(last().contains("\\\"platform\\\":\\\"android\\\""));
    }

    @Test
    public void backSendsTheSavedKeyListener() {
        // With no listener saved, back sends nothing; saving menubutton doesn't make back send
        // either.
        activity.onBackPressed();
        assertFalse(sent("backbutton"));
        send("Key", "eventListener", "{'keyevent':'menubutton'}");
        activity.onBackPressed();
        assertFalse(sent("menubutton"));
        send("Key", "eventListener", "{'keyevent':'backbutton'}");
        activity.onBackPressed();
        // Once backbutton is saved, back sends it to the game and the activity keeps running.
        assertEquals("NativeToJs: {\"args\":{\"keyevent\":\"backbutton\"},\"class\":\"Key\",\"function\":\"eventListener\"}", last());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void screenMessages() {
        String[] values = {"portrait-primary", "portrait-secondary", "landscape-primary", "landscape-secondary", "portrait", "landscape"};
        // Primary landscape maps to reverse landscape and secondary to plain landscape; bare
        // portrait and landscape follow the sensor within that axis.
        int[] expected = {ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE};
        for (int i = 0; i < values.length; i++) {
            send("Screen", "lockOrientation", "{'orientation':'" + values[i] + "'}");
            assertEquals(values[i], expected[i], activity.getRequestedOrientation());
        }
        send("Screen", "lockOrientation", "{'orientation':'portrait-primary'}");
        send("Screen", "lockOrientation", "{'orientation':'upside-down'}");
        // An unknown orientation leaves the last lock in place.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        send("Screen", "unlockOrientation", "{}");
        // Unlocking falls back to sensor landscape, not to unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        send("Screen", "getOrientationChange", "{}");
        // With the display at its default rotation the answer is portrait-primary, under function
        // OrientationChange.
        assertEquals("NativeToJs: {\"args\":{\"orientation\":\"portrait-primary\"},\"class\":\"Screen\",\"function\":\"OrientationChange\"}", last());
        int count = engine.sent.size();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A gravity event while the rotation is unchanged sends nothing; after rotation 3, the
        // next event reports landscape-primary.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[3]).build());
        assertEquals(count, engine.sent.size());
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(3);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[3]).build());
        assertTrue(last().contains("\"orientation\":\"landscape-primary\""));
    }

    @Test
    public void storageAndBadJson() {
        send("Storage", "setItem", "{'key':'token','value':'abc'}");
        // setItem writes the value into ARCADE_PREFERENCES under the given key.
        assertEquals("abc", activity.getSharedPreferences("ARCADE_PREFERENCES", 0).getString("token", null));
        int count = engine.sent.size();
        engine.callNativeInterface("JsToNative", "{not json");
        engine.callNativeInterface("JsToNative", "{\"class\":\"Runtime\",\"function\":\"openURL\"}");
        // Text that isn't JSON and a message without args both send no reply, and the interface
        // call doesn't throw.
        assertEquals(count, engine.sent.size());
    }

    @Test
    public void downloadFromTheServerWithEventsAndAbort() throws Exception {
        File folder = Files.createTempDirectory("files").toFile();
        // 100,000 bytes of 7 let the final event check the exact downloadedSize.
        byte[] content = new byte[100_000];
        Arrays.fill(content, (byte) 7);
        Files.write(new File(folder, "pack.bin").toPath(), content);
        GameServer server = new GameServer(folder);
        try {
            String create = "{'id':'d1','url':'" + server.url() + "/pack.bin','fileName':'_doc/pack.bin'}";
            send("Download", "createDownload", create);
            send("Download", "eventListener", "{'id':'d1'}");
            send("Download", "start", "{'id':'d1'}");
            // A finished download reports state 4, status 200 and the full size; state 1 with size
            // 0 and state 3 with status 200 must also have been sent.
            waitFor("{'id':'d1','state':4,'status':200,'downloadedSize':100000}");
            assertTrue(sent("{'id':'d1','state':1,'status':0,'downloadedSize':0}"));
            assertTrue(sent("'state':3,'status':200"));
            // fileName is resolved under DownloadManager.gameDir, and the bytes must match what
            // the server served.
            File file = new File(DownloadManager.gameDir, "_doc/pack.bin");
            assertTrue(Arrays.equals(content, Files.readAllBytes(file.toPath())));

            // a peer that never answers, so the abort lands while the download waits
            try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                send("Download", "createDownload", "{'id':'d2','url':'https://127.0.0.1:" + silent.getLocalPort()
                        + "/pack.bin','fileName':'_doc/other.bin'}");
                send("Download", "eventListener", "{'id':'d2'}");
                send("Download", "start", "{'id':'d2'}");
                send("Download", "abort", "{'id':'d2'}");
                // Waits up to 500 × 20 ms, 10 s, for the shared client to have no running calls,
                // that is, for the abort to end the request before the socket closes.
                for (int i = 0; i < 500 && HttpManager.Holder.INSTANCE.client.dispatcher().runningCallsCount() > 0; i++) {
                    Thread.sleep(20);
                }
            }
            waitFor("'id':'d2','state':1");
            // The aborted download must have reported state 1, never state 4, and must leave no
            // file behind.
            assertFalse(sent("'id':'d2','state':4"));
            assertFalse(new File(DownloadManager.gameDir, "_doc/other.bin").exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void zipDecompressAnswersSucOrFail() throws Exception {
        File zip = new File(DownloadManager.gameDir, "_doc/a.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("x/y.txt"));
            out.write("hi".getBytes());
        }
        send("Zip", "decompress", "{'id':'z1','zipfile':'_doc/a.zip','target':'_doc/a/'}");
        waitFor("{'id':'z1','status':'suc'}");
        assertEquals("hi", new String(Files.readAllBytes(new File(DownloadManager.gameDir, "_doc/a/x/y.txt").toPath())));
        // A missing archive answers fail for its id rather than throwing.
        send("Zip", "decompress", "{'id':'z2','zipfile':'_doc/none.zip','target':'_doc/b/'}");
        waitFor("{'id':'z2','status':'fail'}");
    }
}
