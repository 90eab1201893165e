package app.game.webview;

import com.data.js.WebViewEventListenerData;

import app.game.host.GameHostPage;
import arcade.ArcadeFragment;
import json.JsonCodec;

/**
 * 向网页派发 NativeToJs 事件
 */
public class JsEventDispatchRunnable implements Runnable {
    public final FragmentWebEventListener listener;

    public JsEventDispatchRunnable(FragmentWebEventListener l, String n) {
        listener = l;
    }

    @Override
    public void run() {
        GameHost host = listener.fragment.host;
        if (host != null) {
            GameHostPage page = (GameHostPage) host;
            ArcadeFragment manager = page.container.arcadeFragment;
            String gameId = page.gameId;
            WebViewEventListenerData d = manager.loadedListeners.get(gameId);
            if (d != null) {
                manager.egretNative.callExternalInterface("NativeToJs", new JsonCodec().toJson(d));
            }
        }
    }
}
