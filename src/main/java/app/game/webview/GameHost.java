package app.game.webview;

/**
 * What a web page fragment is hosted for; GameHostPage is the one kind.
 */
public interface GameHost {
}
