// Stand-in for the core library's ViewPropertyAnimatorListenerAdapter: a view-property animation
// listener that does nothing unless overridden.
package androidx.core.view;

import android.view.View;

/**
 * AndroidX's listener also has onAnimationCancel, which this one does not.
 */
public class ViewPropertyAnimatorListenerAdapter {
    /** The animation of view started. */
    public void onAnimationStart(View view) {
    }

    /** The animation of view ended (or was cancelled). */
    public void onAnimationEnd(View view) {
    }
}
