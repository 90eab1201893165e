// Stand-in for AndroidX viewbinding's ViewBindings: finds a view by id under a root (the root
// included).
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * AndroidX skips the root itself and searches only under its children.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
