/*
 * Handles the runtime's "@onState" callback by logging the message under the "JsToNative" tag; the
 * constructor's fragment argument is not stored.
 */
package arcade;

import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

public class StateListener implements INativePlayer.INativeInterface {

    public StateListener(ArcadeFragment fragment) {

    }

    @Override
    public void callback(String message) {
        Log.d("JsToNative", "Get @onState: " + message);
    }
}
