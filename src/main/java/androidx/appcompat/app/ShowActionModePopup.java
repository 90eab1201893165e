/*
 * Runnable that puts the delegate's action mode popup on screen and reveals its view, working
 * directly on the delegate's mActionModePopup, mActionModeView and mFadeAnim fields.
 */
package androidx.appcompat.app;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Shows the popup and fades its content in when animation is allowed.
 */
public class ShowActionModePopup implements Runnable {
    public final AppCompatDelegateImpl delegate;

    public ShowActionModePopup(AppCompatDelegateImpl host) {
        this.delegate = host;
    }

    @Override
    public void run() {
        // The popup is anchored at the top edge and stretched across the full width.
        delegate.mActionModePopup.showAtLocation(delegate.mActionModeView,
                Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // Runs before a new animator is stored. An older animator's end listener reads
        // delegate.mFadeAnim, so if it fired later it would detach and clear the new one.
        delegate.endOnGoingFadeAnimation();
        if (delegate.shouldAnimateActionModeView()) {
            // Starts transparent; visibility turns on only once the fade begins.
            delegate.mActionModeView.setAlpha(0f);
            // Fade from 0 to 1. The animator is kept in mFadeAnim while it runs.
            delegate.mFadeAnim = ViewCompat.animate(delegate.mActionModeView).alpha(1f);
            delegate.mFadeAnim.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    delegate.mActionModeView.setVisibility(View.VISIBLE);
                }

                // At the end, force full opacity, detach the listener and clear mFadeAnim, so no
                // finished animator stays referenced.
                @Override
                public void onAnimationEnd(View view) {
                    delegate.mActionModeView.setAlpha(1f);
                    delegate.mFadeAnim.setListener(null);
                    delegate.mFadeAnim = null;
                }
            });
        } else {
            // Without animation, the view appears at full opacity at once.
            delegate.mActionModeView.setAlpha(1f);
            delegate.mActionModeView.setVisibility(View.VISIBLE);
        }
    }
}
