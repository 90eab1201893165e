/*
 * Concrete binding for the update screen. It observes four LiveData fields of UpdateViewModel and
 * pushes their values into the progress bar, both tip texts, the version text and the progress
 * label. It also wires two click listeners to the UpdateFragment. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Clicks on
 * updateArcade go through _internalCallbackOnClick, while testEnter gets a reusable
 * FragmentClickListener that holds the current fragment.
 */
package com.game.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.update.UpdateFragment;
import app.update.UpdateViewModel;

import com.WeiChuang.wwwvpower777com.R;

import callback.ViewClickHandler;

import java.util.Objects;

/**
 * Binds UpdateViewModel LiveData to the progress bar, texts and tips, and binds the fragment to
 * the two buttons. Dirty bits: 0x1 progressText, 0x2 progress, 0x4 versionText, 0x8 statusMessageRes,
 * 0x10 fragment, 0x20 viewModel, 0x40 full rebind.
 */
public class ArcadeUpdateFragmentBindingImpl extends ArcadeUpdateFragmentBinding implements ViewClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Listener for updateArcade, built once in the constructor with source id 1. It is set only on a
   * full rebind, because the callback reads mFragment when the click happens rather than capturing
   * it.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces this with 0x40 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView7;

  /**
   * Created on the first bind that has a non-null fragment, then reused. Later binds change only
   * its value field.
   */
  @Nullable
  private ArcadeUpdateFragmentBindingImpl.FragmentClickListener mFragmentClickListener;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views need an id lookup. Slots 1 to 7 come from the tags that the constructor
    // later clears, and slot 0 is the root, so the array needs 10 slots.
    sViewsWithIds.put(R.id.arcade_update_progressbar, 8);
    sViewsWithIds.put(R.id.arcade_update_anim, 9);
  }

  public ArcadeUpdateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ArcadeUpdateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 tells the base class to track four observed fields. These match the LiveData cases 0
    // to 3 in onFieldChange.
    super(bindingComponent, root, 4, (android.widget.ImageView) bindings[9], (android.widget.FrameLayout) bindings[8], (androidx.core.widget.ContentLoadingProgressBar) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.Button) bindings[2], (android.widget.Button) bindings[1]);
    // Clears the tags that mapBindings used to find each bound view.
    this.arcadeUpdateProgressbarProgress.setTag(null);
    this.arcadeUpdateTips.setTag(null);
    this.arcadeUpdateTipsStroke.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.progressText.setTag(null);
    this.testEnter.setTag(null);
    this.updateArcade.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ViewClickHandler(this, 1);
    // Must come after mCallback1 is assigned, because the full rebind it schedules installs that
    // listener on updateArcade.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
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
    if (1 == variableId) {
      setFragment((UpdateFragment) variable);
    }
    else if (2 == variableId) {
      setViewModel((UpdateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable UpdateFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable UpdateViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that was passed to updateLiveDataRegistration. Each case casts the
    // LiveData back to its element type and sets the matching dirty bit. Returning true makes the
    // base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgressText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelVersionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelStatusMessageRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProgressText(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressText, int fieldId) {
    // fieldId 0 means the LiveData value itself changed. Any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVersionText(androidx.lifecycle.LiveData<java.lang.String> ViewModelVersionText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatusMessageRes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStatusMessageRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags in one locked step. A change that arrives while the views are
    // being updated sets a fresh bit and causes another pass, so it is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.game.ui.databinding.ArcadeUpdateFragmentBindingImpl.FragmentClickListener fragmentOnClickUpdateAppAndroidViewViewOnClickListener = null;
    java.lang.String viewModelVersionTextGetValue = null;
    java.lang.Integer viewModelStatusMessageResGetValue = null;
    UpdateFragment fragment = mFragment;
    LiveData<java.lang.String> viewModelProgressText = null;
    UpdateViewModel viewModel = mViewModel;
    LiveData<java.lang.Integer> viewModelProgress = null;
    java.lang.String viewModelProgressTextGetValue = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelStatusMessageResGetValue = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = 0;
    LiveData<java.lang.String> viewModelVersionText = null;
    LiveData<java.lang.Integer> viewModelStatusMessageRes = null;
    java.lang.Integer viewModelProgressGetValue = null;

    // 0x6f covers the four LiveData bits, the viewModel bit and the full-rebind bit, but not the
    // fragment bit. For example, a progress-only change leaves 0x2, which enters here, and then
    // only the 0x62 block runs.
    if ((dirtyFlags & 0x6fL) != 0) {


      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressText
          viewModelProgressText = viewModel.progressText;
        }
        // Re-registers slot 0 on the current LiveData, or drops the observer when the view model
        // or its field is null. This way, replacing the view model moves observation to the new
        // instance.
        updateLiveDataRegistration(0, viewModelProgressText);


        if (viewModelProgressText != null) {
          // read viewModel.progressText.getValue()
          viewModelProgressTextGetValue = viewModelProgressText.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.progress
          viewModelProgress = viewModel.progress;
        }
        updateLiveDataRegistration(1, viewModelProgress);


        if (viewModelProgress != null) {
          // read viewModel.progress.getValue()
          viewModelProgressGetValue = viewModelProgress.getValue();
        }
        // safeUnbox turns a null Integer into 0, so with no view model or no value yet the
        // progress bar shows 0 instead of throwing.
        androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.versionText
          viewModelVersionText = viewModel.versionText;
        }
        updateLiveDataRegistration(2, viewModelVersionText);


        if (viewModelVersionText != null) {
          // read viewModel.versionText.getValue()
          viewModelVersionTextGetValue = viewModelVersionText.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.statusMessageRes
          viewModelStatusMessageRes = viewModel.statusMessageRes;
        }
        updateLiveDataRegistration(3, viewModelStatusMessageRes);


        if (viewModelStatusMessageRes != null) {
          // read viewModel.statusMessageRes.getValue()
          viewModelStatusMessageResGetValue = viewModelStatusMessageRes.getValue();
        }
        // Same null-to-0 rule. The result is used as a string resource id for both tip texts.
        androidxDatabindingViewDataBindingSafeUnboxViewModelStatusMessageResGetValue = ViewDataBinding.safeUnbox(viewModelStatusMessageResGetValue);
      }
    }
    // 0x50 is the fragment bit plus the full-rebind bit. With a null fragment the listener
    // variable stays null, so testEnter is left with no click listener.
    if ((dirtyFlags & 0x50L) != 0) {

        if (fragment != null) {
          if (mFragmentClickListener == null) {
            mFragmentClickListener = new ArcadeUpdateFragmentBindingImpl.FragmentClickListener();
          }
          mFragmentClickListener.value = fragment;
          fragmentOnClickUpdateAppAndroidViewViewOnClickListener = mFragmentClickListener;
        }
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.arcadeUpdateProgressbarProgress.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.arcadeUpdateTips.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusMessageResGetValue);
      this.arcadeUpdateTipsStroke.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelStatusMessageResGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      adapters.TextBindingAdapter.setText(this.mboundView7, viewModelVersionTextGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      adapters.TextBindingAdapter.setText(this.progressText, viewModelProgressTextGetValue);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        this.testEnter.setOnClickListener(fragmentOnClickUpdateAppAndroidViewViewOnClickListener);
    }
    // mCallback1 never changes, so it is installed only on a full rebind and skipped on partial
    // passes.
    if ((dirtyFlags & 0x40L) != 0) {
        this.updateArcade.setOnClickListener(mCallback1);
    }
  }

  /**
   * Reads mFragment once into a local, so a concurrent setFragment cannot swap it between the null
   * check and the call. Only a view whose id is update_arcade triggers checkForUpdate(false).
   * sourceId is not consulted.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    UpdateFragment fragment = this.mFragment;
    if (fragment != null) {
      if (callbackArg_0.getId() == R.id.update_arcade) {
        fragment.checkForUpdate(false);
      }
    }
  }

  /**
   * Click handler for testEnter. Its value is replaced on every rebind that carries the fragment
   * bit, so one instance serves whichever fragment was set last.
   */
  public static class FragmentClickListener implements android.view.View.OnClickListener{
        public UpdateFragment value;
        @Override
        public void onClick(android.view.View arg0) {
          UpdateFragment fragment = value;
          // Throws NullPointerException if value was never set. executeBindings installs this
          // listener only after assigning a non-null fragment.
          Objects.requireNonNull(fragment);
          // Acts only when the clicked view's id is update_arcade. A click from a view with any
          // other id does nothing.
          if (arg0.getId() == R.id.update_arcade) {
            fragment.checkForUpdate(false);
          }
        }
    }
}
