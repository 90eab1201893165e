/*
 * Calls the game side makes on its activity: close the splash screen, and create, show or hide web
 * pages by id.
 */
package arcade;

/**
 * What the game screen asks of the activity holding it.
 */
public interface ArcadeActivityBridge {
    void closeSplashScreen();

    void createWebView(String id, String url, String background, boolean showClose);

    void showWebView(String url);

    void hideWebView(String id);
}
