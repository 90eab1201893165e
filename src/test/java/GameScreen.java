/*
 * Base for the game screen tests. Before each test it opens MainActivity with a gravity sensor,
 * starts the game as the update screen would, and keeps the fragment and engine at hand.
 * Subclasses talk to the app with send, then read replies with last, sent and waitFor, all of
 * which look at engine.sent.
 */
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import arcade.ArcadeFragment;

import com.game.ui.MainActivity;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts MainActivity and, as the update screen does when it is done, the game screen; then plays
 * the game's part through the JsToNative interface the app gave the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameScreen {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ArcadeFragment game;
    protected EgretNativeAndroid engine;
    /**
     * Added to the sensor manager in startGame so the app finds a gravity sensor; tests reuse it
     * to build sensor events.
     */
    protected Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);

    @Before
    public void startGame() {
        // the update check under the game screen stays on loopback
        RuntimeEnvironment.getApplication().getSharedPreferences("ARCADE_PREFERENCES", 0).edit()
                .putString("lookup_url", "https://127.0.0.1:1").commit();
        // setup runs the activity through create, start, resume and visible before the game is
        // started.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).addSensor(gravity);
        // An empty arcadePath means the game in the assets, and a=1 is the init data that ends up
        // in the engine URL.
        activity.mainFragment.listener.startGame("", "a=1");
        game = activity.arcadeFragment;
        engine = game.egretNative;
    }

    /** Hands the engine a game message; ' stands for " in args. */
    protected void send(String cls, String function, String args) {
        // Every ' becomes ", so args can't carry a literal apostrophe; the call must return true.
        assertTrue(engine.callNativeInterface("JsToNative", ("{'class':'" + cls + "','function':'" + function
                + "','args':" + args + "}").replace('\'', '"')));
    }

    /** The last NativeToJs message sent to the game. */
    protected String last() {
        // Empty string when nothing has been sent yet.
        return engine.sent.isEmpty() ? "" : engine.sent.get(engine.sent.size() - 1);
    }

    protected boolean sent(String part) {
        // Iterates under the list's own monitor and applies the same quote swap as send.
        synchronized (engine.sent) {
            for (String message : engine.sent) {
                if (message.contains(part.replace('\'', '"'))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until a sent message holds part, 10 s at most. */
    protected void waitFor(String part) throws InterruptedException {
        // Up to 500 tries of a 20 ms sleep plus a main looper idle, so main-thread posts from
        // background work get to run.
        for (int i = 0; i < 500 && !sent(part); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no message with " + part + " in " + engine.sent, sent(part));
    }

    protected static ResolveInfo resolveInfo() {
        // A package name and a class name are enough for the package manager shadow to resolve an
        // intent to this entry.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "some.app";
        info.activityInfo.name = "some.app.Main";
        return info;
    }
}
