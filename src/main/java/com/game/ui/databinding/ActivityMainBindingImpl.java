/*
 * Concrete binding for the main layout. It locates the eight views by tag and id in one pass,
 * hands them to the base constructor, and keeps a dirty-flag word that a rebind clears. No
 * expression here reads the view model, so setViewModel only stores the reference and
 * executeBindings writes to no view.
 */
package com.game.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.WeiChuang.wwwvpower777com.R;

import model.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to the single full-rebind bit 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the array
    // needs 8 entries to hold these seven ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arcade_frag_fragment_container_view, 1);
    sViewsWithIds.put(R.id.multiple_frag_fragment_container_view, 2);
    sViewsWithIds.put(R.id.game_fragment_container_view, 3);
    sViewsWithIds.put(R.id.btn_portrait, 4);
    sViewsWithIds.put(R.id.btn_sensor_landscape, 5);
    sViewsWithIds.put(R.id.btn_pause_egret, 6);
    sViewsWithIds.put(R.id.btn_resume_egret, 7);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index follows the slot map, so btnPauseEgret comes from slot 6 and the root
    // ConstraintLayout from slot 0. Changing the map means changing these indexes to match.
    super(bindingComponent, root, 0, (androidx.fragment.app.FragmentContainerView) bindings[1], (android.widget.Button) bindings[6], (android.widget.Button) bindings[4], (android.widget.Button) bindings[7], (android.widget.Button) bindings[5], (androidx.fragment.app.FragmentContainerView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.fragment.app.FragmentContainerView) bindings[2]);
    // Clears the tag that mapBindings used to find the root view.
    this.multipleFragContentView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the only one this binding accepts. Any other id returns false, so the
    // caller can tell the value was ignored.
    if (2 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
