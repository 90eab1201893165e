// Stand-in for the core library's ViewPropertyAnimatorCompat: drives the view's own
// ViewPropertyAnimator, holding the view weakly.
package g0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public final class q_2 {
    public final WeakReference<View> a;

    q_2(View view) {
        a = new WeakReference<>(view);
    }

    /** Animates the view's alpha to value. */
    public q_2 a(float value) {
        View view = a.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /** Sets (or, with null, removes) the listener. */
    public q_2 d(s_2 listener) {
        View view = a.get();
        if (view != null) {
            view.animate().setListener(wrap(view, listener));
        }
        return this;
    }

    /** Sets the listener on view's animator and starts it. */
    public void e(View view, s_2 listener) {
        view.animate().setListener(wrap(view, listener));
        view.animate().start();
    }

    public void cancel() {
        View view = a.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    private static Animator.AnimatorListener wrap(final View view, final s_2 listener) {
        if (listener == null) {
            return null;
        }
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.b(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.a(view);
            }
        };
    }
}
