/*
 * Sends the stored listener data for the current game to the page as a JSON NativeToJs call. It
 * looks the data up through the fragment's host page, its arcade fragment and the page's game id.
 * Nothing is sent when there is no host or no stored data.
 */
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

    public JsEventDispatchRunnable(FragmentWebEventListener listener, String url) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GameHost host = listener.fragment.host;
        if (host != null) {
            GameHostPage page = (GameHostPage) host;
            ArcadeFragment arcadeFragment = page.container.arcadeFragment;
            WebViewEventListenerData data = arcadeFragment.loadedListeners.get(page.gameId);
            if (data != null) {
                arcadeFragment.egretNative.callExternalInterface("NativeToJs", new JsonCodec().toJson(data));
            }
        }
    }
}
