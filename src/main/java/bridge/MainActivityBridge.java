/*
 * Carries out the game's screen requests on MainActivity through fragment transactions, using the
 * activity's mainFragment, webViewFragment, resultHandler and arcadeFragment fields as shared
 * state. createWebView builds a GameWebViewFragment from the request and leaves it hidden.
 * showWebView and hideWebView then toggle it.
 */
package bridge;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.game.host.GameHostPage;
import app.game.webview.GameWebViewFragment;

import arcade.ArcadeActivityBridge;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.MainActivity;

/**
 * The game screen's way to MainActivity: the update screen and the game's web page.
 */
public class MainActivityBridge implements ArcadeActivityBridge {
    public final MainActivity activity;

    public MainActivityBridge(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the update screen away so the game under it shows.
     */
    @Override
    public void closeSplashScreen() {
        // Does nothing when there is no update screen.
        if (activity.mainFragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(activity.mainFragment);
            transaction.commit();
        }
    }

    /**
     * Adds the page for the game's web view id, hidden until showWebView; a page made before is
     * removed.
     */
    @Override
    public void createWebView(String id, String url, String background, boolean showClose) {
        Bundle args = new Bundle();
        args.putString("key_game_file_path", url);
        args.putString("key_web_view_background", background);
        args.putBoolean("key_show_close_btn", showClose);
        GameWebViewFragment fragment = new GameWebViewFragment();
        fragment.setArguments(args);
        // The host keeps the id so that hideWebView can match it later.
        fragment.host = new GameHostPage(activity, id);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The removal and the add share one transaction, so the container holds only the newest
        // page.
        if (activity.webViewFragment != null) {
            transaction.remove(activity.webViewFragment);
        }
        transaction.add(R.id.game_fragment_container_view, fragment);
        transaction.hide(fragment);
        transaction.commit();
        // The fields change at once, while commit only schedules the transaction.
        activity.webViewFragment = fragment;
        activity.resultHandler = fragment;
    }

    @Override
    public void showWebView(String url) {
        // url is not used; the current page is shown whatever its address.
        if (activity.webViewFragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.show(activity.webViewFragment);
            transaction.commit();
        }
    }

    /**
     * Hides the page of this id, if it is the current one, and shows the game.
     */
    @Override
    public void hideWebView(String id) {
        GameWebViewFragment fragment = activity.webViewFragment;
        // The cast holds for pages made by createWebView, which sets a GameHostPage host. A null
        // id or a different id changes nothing.
        if (fragment != null && id != null && id.equals(((GameHostPage) fragment.host).gameId)) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.show(activity.arcadeFragment);
            transaction.commit();
        }
    }
}
