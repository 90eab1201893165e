/*
 * Binds the layout_game_fullscreen_input layout, exposing its Button and CustomEditText as final
 * fields. inflate creates the tree and calls bind, which resolves both children once or throws
 * naming the first one missing.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.wiget.CustomEditText;

public final class LayoutGameFullscreenInputBinding {

    /**
     * bind casts the root to ConstraintLayout, so a root of another type throws a
     * ClassCastException.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnFinished;

    @NonNull
    public final CustomEditText input;

    private LayoutGameFullscreenInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnFinished, @NonNull CustomEditText input) {
        this.rootView = rootView;
        this.btnFinished = btnFinished;
        this.input = input;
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
    public static LayoutGameFullscreenInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGameFullscreenInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_game_fullscreen_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGameFullscreenInputBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn_finished;
            Button btnFinished = ViewBindings.findChildViewById(rootView, id);
            if (btnFinished == null) {
                break missingId;
            }

            id = R.id.input;
            // Checked after btn_finished, so if both are missing the message names btn_finished.
            CustomEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            return new LayoutGameFullscreenInputBinding((ConstraintLayout) rootView, btnFinished,
                    input);
        }
        // If btn_finished is found but input is not, id still holds R.id.input and the message
        // reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
