// Stand-in for the core library's ViewPropertyAnimatorCompat: drives the view's own
// ViewPropertyAnimator, holding the view weakly.
package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorCompat {
    private final WeakReference<View> mView;

    ViewPropertyAnimatorCompat(View view) {
        mView = new WeakReference<>(view);
    }

    /** Animates the view's alpha to value. */
    public ViewPropertyAnimatorCompat alpha(float value) {
        View view = mView.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /**
     * Sets (or, with null, removes) the listener; it is attached only if the target view is still
     * present.
     */
    public ViewPropertyAnimatorCompat setListener(ViewPropertyAnimatorListenerAdapter listener) {
        View view = mView.get();
        if (view != null) {
            view.animate().setListener(wrap(view, listener));
        }
        return this;
    }

    public void cancel() {
        View view = mView.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    private static Animator.AnimatorListener wrap(final View view, final ViewPropertyAnimatorListenerAdapter listener) {
        if (listener == null) {
            return null;
        }
        // Cancel is not passed on here. AndroidX also calls the listener's onAnimationCancel, but
        // here a cancel reaches the listener only as onAnimationEnd.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }
        };
    }
}
