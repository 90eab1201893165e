/*
 * Handles the runtime's "@onJSError" callback by logging the message under the "JsToNative" tag;
 * the fragment passed to the constructor is ignored.
 */
package arcade;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

public class JsErrorListener implements INativePlayer.INativeInterface {

    public JsErrorListener(ArcadeFragment fragment) {
    }

    @Override
    public void callback(String message) {
        Log.d("JsToNative", "Get @onJSError: " + message);
    }
}
