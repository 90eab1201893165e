// Stand-in for the core library's ViewCompat: the view-property animator of a view.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static ViewPropertyAnimatorCompat animate(View view) {
        // A new animator on every call, while AndroidX reuses one per view.
        return new ViewPropertyAnimatorCompat(view);
    }
}
