/*
 * Maps this module's two layout resources to their generated data binding classes. A layout
 * resource id is first turned into a local code through INTERNAL_LAYOUT_ID_LOOKUP; the root view's
 * tag is then checked against the exact expected tag string before the matching binding class is
 * built. Unknown layouts give null, and collectDependencies supplies one further mapper from the
 * data binding library.
 */
package com.game.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.WeiChuang.wwwvpower777com.R;
import com.game.ui.databinding.ActivityMainBindingImpl;
import com.game.ui.databinding.ArcadeUpdateFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which the
     * lookups below treat as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_ARCADEUPDATEFRAGMENT = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arcade_update_fragment, LAYOUT_ARCADEUPDATEFRAGMENT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a one-element list holding the base adapters mapper from the data binding
        // library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.activity_main gives 1, while an id for any other layout gives 0
        // and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout's root must carry a tag; a null tag throws before the switch is
                // reached.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    // Any tag other than the exact expected string throws rather than returning
                    // null.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ARCADEUPDATEFRAGMENT: {
                    if ("layout/arcade_update_fragment_0".equals(tag)) {
                        return new ArcadeUpdateFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for arcade_update_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty view array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; this overload returns null in every case,
            // throwing only when a known layout's first view has no tag.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
