/*
 * Stand-in for the Egret Native engine (outside code that cannot be had here). A plain stand-in, not
 * an engine: it fetches, runs and renders nothing. It records what the app hands it (the url, the
 * config, the registered interfaces, the messages sent to the game, the run state) so that a run or
 * a test can read it, and callNativeInterface hands a message to the app as the game would.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public int loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
        public String preloadPath;
    }

    public final Config config = new Config();
    public final Context context;
    /** The game url given to initialize, null before. */
    public String url;
    /** "created", then "running", "paused" or "exited". */
    public String state = "created";
    public final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** Every callExternalInterface call, as "name: message", in order. */
    public final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    public FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /**
     * Always true here, whereas the engine checks the device's OpenGL ES support.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public boolean initialize(String url) {
        this.url = url;
        state = "running";
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        if (rootFrameLayout == null) {
            rootFrameLayout = new FrameLayout(context);
        }
        return rootFrameLayout;
    }

    public void callExternalInterface(String name, String message) {
        Log.d("EgretNative", name + ": " + message);
        sent.add(name + ": " + message);
    }

    /**
     * Hands a message from the game to the interface the app registered under name (e.g. "JsToNative"),
     * as the engine does; false when none is registered.
     */
    public boolean callNativeInterface(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface == null) {
            return false;
        }
        nativeInterface.callback(message);
        return true;
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "running";
    }

    public void exitGame() {
        state = "exited";
    }
}
