/*
 * Receives every "JsToNative" message from the game runtime, logs it, and hands it to the
 * fragment's handleJsMessage, which routes it by class and function.
 */
package arcade;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

public class JsToNativeListener implements INativePlayer.INativeInterface {
    public final ArcadeFragment fragment;

    public JsToNativeListener(ArcadeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(String message) {
        Log.d("JsToNative", "Get JsToNative: " + message);
        this.fragment.handleJsMessage(message);
    }
}
