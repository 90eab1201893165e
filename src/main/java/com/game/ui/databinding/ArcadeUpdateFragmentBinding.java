/*
 * Gives typed access to the update screen layout: an animation image, a progress frame and bar,
 * tip texts with a second stroke copy, a progress label and two buttons. It also carries two
 * variables, an UpdateFragment and an UpdateViewModel. The subclass implements both setters. The
 * getters here return whatever was last stored, or null. Instances come from the inflate
 * overloads, which inflate arcade_update_fragment, or from bind on an existing root.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.update.UpdateFragment;
import app.update.UpdateViewModel;

import com.WeiChuang.wwwvpower777com.R;

public abstract class ArcadeUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arcadeUpdateAnim;

  @NonNull
  public final FrameLayout arcadeUpdateProgressbar;

  @NonNull
  public final ContentLoadingProgressBar arcadeUpdateProgressbarProgress;

  @NonNull
  public final TextView arcadeUpdateTips;

  @NonNull
  public final TextView arcadeUpdateTipsStroke;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button testEnter;

  @NonNull
  public final Button updateArcade;

  /**
   * The subclass reads this when it binds the testEnter listener and again when an updateArcade
   * click arrives. It stays null until setFragment is called.
   */
  public UpdateFragment mFragment;

  /**
   * Source of the LiveData fields that the subclass observes. While it is null, the subclass binds
   * null texts, progress 0 and resource id 0.
   */
  public UpdateViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes. The views arrive
   * already located and are stored as given.
   */
  public ArcadeUpdateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arcadeUpdateAnim, FrameLayout arcadeUpdateProgressbar,
      ContentLoadingProgressBar arcadeUpdateProgressbarProgress, TextView arcadeUpdateTips,
      TextView arcadeUpdateTipsStroke, TextView progressText, Button testEnter,
      Button updateArcade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcadeUpdateAnim = arcadeUpdateAnim;
    this.arcadeUpdateProgressbar = arcadeUpdateProgressbar;
    this.arcadeUpdateProgressbarProgress = arcadeUpdateProgressbarProgress;
    this.arcadeUpdateTips = arcadeUpdateTips;
    this.arcadeUpdateTipsStroke = arcadeUpdateTipsStroke;
    this.progressText = progressText;
    this.testEnter = testEnter;
    this.updateArcade = updateArcade;
  }

  public abstract void setFragment(@Nullable UpdateFragment fragment);

  @Nullable
  public UpdateFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable UpdateViewModel viewModel);

  @Nullable
  public UpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ArcadeUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent registered through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArcadeUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArcadeUpdateFragmentBinding>inflateInternal(inflater, R.layout.arcade_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ArcadeUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArcadeUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container supplies layout params and nothing is attached.
    return ViewDataBinding.<ArcadeUpdateFragmentBinding>inflateInternal(inflater, R.layout.arcade_update_fragment, null, false, component);
  }

  public static ArcadeUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArcadeUpdateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an arcade_update_fragment layout for this cast to hold.
    return (ArcadeUpdateFragmentBinding)bind(component, view, R.layout.arcade_update_fragment);
  }
}
