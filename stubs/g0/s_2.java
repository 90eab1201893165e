// Stand-in for the core library's ViewPropertyAnimatorListener.
package g0;

import android.view.View;

public interface s_2 {
    /** The animation of view started. */
    void b(View view);

    /** The animation of view ended (or was cancelled). */
    void a(View view);
}
