// Stand-in for AndroidX fragment's FragmentContainerView: a FrameLayout that fragment views are
// put into.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Attributes such as android:name are ignored here, whereas AndroidX adds the named fragment.
 */
public class FragmentContainerView extends FrameLayout {
    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
