/*
 * Holds the fragment so that web view event handling, such as the event dispatch runnable, can
 * reach its host.
 */
package app.game.webview;

import com.game.ui.wiget.MyWebView;

public class FragmentWebEventListener implements MyWebView.WebEventListener {
    public final GameWebViewFragment fragment;

    public FragmentWebEventListener(GameWebViewFragment gameContainer) {
        fragment = gameContainer;
    }
}
