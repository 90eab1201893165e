package d;

import android.view.Gravity;
import android.view.View;

/**
 * Shows the popup and fades its content in when animation is allowed.
 */
public class n_2 implements Runnable {
    public final k_2 b;

    public n_2(k_2 host) {
        this.b = host;
    }

    @Override
    public void run() {
        // The popup is anchored at the top edge and stretched across the full width.
        b.q.showAtLocation(b.p, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        b.I();
        if (b.V()) {
            b.p.setAlpha(0f);
            // Fade from 0 to 1. The animator is kept in b.s while it runs.
            g0.q_2 fadeAnim = g0.o_2.b(b.p);
            fadeAnim.a(1f);
            b.s = fadeAnim;
            g0.q_2 animator = b.s;
            g0.s_2 listener = new g0.s_2() {
                @Override
                public void b(View view) {
                    n_2.this.b.p.setVisibility(View.VISIBLE);
                }

                // At the end, force full opacity, detach the listener and clear b.s, so no
                // finished animator stays referenced.
                @Override
                public void a(View view) {
                    n_2.this.b.p.setAlpha(1f);
                    n_2.this.b.s.d(null);
                    n_2.this.b.s = null;
                }
            };
            View view = animator.a.get();
            // The listener is attached only if the animator's target view is still present.
            if (view != null) {
                animator.e(view, listener);
            }
        } else {
            b.p.setAlpha(1f);
            b.p.setVisibility(View.VISIBLE);
        }
    }
}
