package app.game.webview;

import com.data.js.WebViewEventListenerData;

import gamecore.GameManager;
import gamehost.GameHostPage;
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
            GameManager manager = page.container.gameManager;
            String gameId = page.gameId;
            WebViewEventListenerData d = manager.eventListeners.get(gameId);
            if (d != null) {
                manager.nativeBridge.callExternalInterface("NativeToJs", new JsonCodec().encode(d));
            }
        }
    }
}
