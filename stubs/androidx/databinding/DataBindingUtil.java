// Stand-in for the data-binding library's DataBindingUtil: binds inflated layouts through the
// app's merged mapper (androidx.databinding.DataBinderMapperImpl).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /** The component bindings get when none is given; this app sets none. */
    private static DataBindingComponent sDefaultComponent = null;

    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /** Sets the activity's content to the layout and binds it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) bindToAddedViews(sDefaultComponent, contentView, 0, layoutId);
    }

    /**
     * Binds the views a setContentView (or an attaching inflate) added to parent: its children
     * from startChildren on.
     */
    static ViewDataBinding bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return MAPPER.getDataBinder(component, views, layoutId);
    }

    /** The binding of root; a root already bound keeps its binding. */
    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        // The library's bind always asks the mapper. This one first reuses a binding already
        // tagged on the root.
        if (root.getTag() instanceof ViewDataBinding) {
            return (ViewDataBinding) root.getTag();
        }
        return MAPPER.getDataBinder(component, root, layoutId);
    }
}
