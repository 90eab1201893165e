/*
 * Pairs MainActivity with the id the game gave a web page; hideWebView compares gameId to decide
 * whether that page is the one to hide.
 */
package app.game.host;

import app.game.webview.GameHost;

import com.game.ui.MainActivity;

/**
 * One web page the game opened: the activity holding it and the page's id.
 */
public class GameHostPage implements GameHost {
    public final MainActivity container;
    public final String gameId;

    public GameHostPage(MainActivity container, String gameId) {
        this.container = container;
        this.gameId = gameId;
    }
}
