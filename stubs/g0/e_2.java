// Stand-in for the core library's KeyEventDispatcher.
package g0;

import android.view.KeyEvent;
import android.view.View;

public class e_2 {
    /**
     * Dispatches a key event of a window owner (dialog or activity) through the owner's own
     * dispatch. The platform already offers keys the views leave unhandled to the decor's
     * listeners, so nothing else runs here.
     */
    public static boolean b(a_2 component, View decor, Object owner, KeyEvent event) {
        return component != null && component.f(event);
    }

    /** A component that dispatches key events itself, skipping any override of its dispatch. */
    public interface a_2 {
        boolean f(KeyEvent event);
    }
}
