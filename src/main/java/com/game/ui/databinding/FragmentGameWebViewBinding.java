/*
 * Wraps an inflated fragment_game_web_view tree and holds typed references to its web view, close
 * button, custom view container, title and top bar. An instance comes either from inflate, which
 * inflates the layout and hands the root to bind, or from bind on a tree the caller already owns.
 * bind resolves every reference once, so later code reads the fields instead of repeating id
 * lookups.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.wiget.MyWebView;

public final class FragmentGameWebViewBinding {

    /**
     * Root of the inflated tree. bind casts the root to ConstraintLayout, so any other root type
     * fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final MyWebView gameWebView;

    @NonNull
    public final ImageView webViewCloseBtn;

    @NonNull
    public final FrameLayout webViewCustomView;

    @NonNull
    public final TextView webViewTitle;

    @NonNull
    public final ConstraintLayout webViewTopBar;

    /**
     * Private, so instances only come from bind, which has already rejected a null for each child.
     */
    private FragmentGameWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyWebView gameWebView, @NonNull ImageView webViewCloseBtn,
            @NonNull FrameLayout webViewCustomView, @NonNull TextView webViewTitle,
            @NonNull ConstraintLayout webViewTopBar) {
        this.rootView = rootView;
        this.gameWebView = gameWebView;
        this.webViewCloseBtn = webViewCloseBtn;
        this.webViewCustomView = webViewCustomView;
        this.webViewTitle = webViewTitle;
        this.webViewTopBar = webViewTopBar;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentGameWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent and still return the layout root. When attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_game_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameWebViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.game_webView;
            MyWebView gameWebView = ViewBindings.findChildViewById(rootView, id);
            if (gameWebView == null) {
                break missingId;
            }

            id = R.id.web_view_close_btn;
            ImageView webViewCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (webViewCloseBtn == null) {
                break missingId;
            }

            id = R.id.web_view_custom_view;
            FrameLayout webViewCustomView = ViewBindings.findChildViewById(rootView, id);
            if (webViewCustomView == null) {
                break missingId;
            }

            id = R.id.web_view_title;
            TextView webViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (webViewTitle == null) {
                break missingId;
            }

            id = R.id.web_view_top_bar;
            ConstraintLayout webViewTopBar = ViewBindings.findChildViewById(rootView, id);
            if (webViewTopBar == null) {
                break missingId;
            }

            return new FragmentGameWebViewBinding((ConstraintLayout) rootView, gameWebView,
                    webViewCloseBtn, webViewCustomView, webViewTitle, webViewTopBar);
        }
        // The throw is reached only through a break, so id still holds the lookup that failed. For
        // example, if game_webView is found but web_view_close_btn is not, the message names
        // web_view_close_btn in the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
