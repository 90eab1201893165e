// Stand-in for the core library's KeyEventDispatcher.
package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

public class KeyEventDispatcher {
    /**
     * Dispatches a key event of a window owner (dialog or activity) through the owner's own
     * dispatch. The platform already offers keys the views leave unhandled to the decor's
     * listeners, so nothing else runs here.
     */
    public static boolean dispatchKeyEvent(Component component, View decor, Object owner, KeyEvent event) {
        return component != null && component.superDispatchKeyEvent(event);
    }

    /** A component that dispatches key events itself, skipping any override of its dispatch. */
    public interface Component {
        boolean superDispatchKeyEvent(KeyEvent event);
    }
}
