// Stand-in for the data-binding library's ViewDataBinding: the base of the generated bindings.
// It maps the tagged views of an inflated layout, runs the subclass's executeBindings on the
// main thread, and watches the LiveData the bindings read.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveData[] sources;
    private final Observer[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            // executeBindings runs at once here. The library waits until a detached root is
            // attached, then runs executePendingBindings.
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    /** bindingComponent is unused: this app's layouts use no component adapters. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        sources = new LiveData[localFieldCount];
        observers = new Observer[localFieldCount];
    }

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Called when the observed value in slot localFieldId changed; true when a rebind is due. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty expressions into the views. */
    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /** Marks root as bound, so binding it again gives this binding. */
    protected void setRootTag(View root) {
        // The library stores the binding under its own keyed tag id. Here the plain tag is
        // overwritten.
        root.setTag(this);
    }

    /**
     * Schedules executeBindings on the main thread. Requests made before it runs are joined, so
     * values set one after another are bound together.
     */
    protected void requestRebind() {
        // This posts even while the lifecycle owner is below STARTED, where the library holds the
        // rebind back until the owner starts.
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        MAIN.post(rebind);
    }

    /** No property callbacks are registered on the bindings of this app, so no one is told. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Watches the LiveData in slot localFieldId, replacing the one watched before. It is observed
     * with the lifecycle owner, and only once an owner is set.
     */
    protected boolean updateLiveDataRegistration(final int localFieldId, LiveData<?> observable) {
        if (sources[localFieldId] == observable) {
            return false;
        }
        if (sources[localFieldId] != null) {
            sources[localFieldId].removeObserver(observers[localFieldId]);
        }
        sources[localFieldId] = observable;
        observers[localFieldId] = null;
        if (observable != null) {
            final LiveData source = observable;
            observers[localFieldId] = new Observer() {
                @Override
                public void onChanged(Object value) {
                    if (onFieldChange(localFieldId, source, 0)) {
                        requestRebind();
                    }
                }
            };
            if (lifecycleOwner != null) {
                source.observe(lifecycleOwner, observers[localFieldId]);
            }
        }
        return true;
    }

    /** The LiveData read by the bindings are observed for as long as owner lives. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        lifecycleOwner = owner;
        for (int i = 0; i < sources.length; i++) {
            if (sources[i] != null) {
                sources[i].removeObserver(observers[i]);
                if (owner != null) {
                    sources[i].observe(owner, observers[i]);
                }
            }
        }
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        DataBindingComponent component = (DataBindingComponent) bindingComponent;
        if (parent != null && attachToParent) {
            int start = parent.getChildCount();
            inflater.inflate(layoutId, parent, true);
            return (T) DataBindingUtil.bindToAddedViews(component, parent, start, layoutId);
        }
        return (T) DataBindingUtil.bind(component, inflater.inflate(layoutId, parent, false), layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of the layout under root into numBindings slots: the root by its
     * "layout/..._N" tag, the others by their "binding_N" tag, untagged views by viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && text.startsWith("layout/")) {
            // parseInt throws on a suffix that is not a number. The library checks the digits
            // first and skips such a tag.
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The library stops at a view bound by another binding. This walk goes into every
            // child.
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /** The include table of a layout; this app's layouts include none. */
    public static class IncludedLayouts {
    }
}
