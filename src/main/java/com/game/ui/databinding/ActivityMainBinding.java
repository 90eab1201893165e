/*
 * Gives typed access to the main activity layout: three fragment containers, a constraint layout
 * that holds one of them, four buttons and a MainViewModel variable. An instance comes from one of
 * two routes. An inflate overload inflates activity_main. Alternatively, bind attaches to a view
 * that is already inflated. Both routes go through ViewDataBinding and return the concrete
 * subclass, which fills the final view fields and implements setViewModel.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;

import com.WeiChuang.wwwvpower777com.R;

import model.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView arcadeFragFragmentContainerView;

  @NonNull
  public final Button btnPauseEgret;

  @NonNull
  public final Button btnPortrait;

  @NonNull
  public final Button btnResumeEgret;

  @NonNull
  public final Button btnSensorLandscape;

  @NonNull
  public final FragmentContainerView gameFragmentContainerView;

  @NonNull
  public final ConstraintLayout multipleFragContentView;

  @NonNull
  public final FragmentContainerView multipleFragFragmentContainerView;

  /**
   * Holds the model last passed to setViewModel. This class only reads it, in getViewModel, and
   * the subclass is responsible for writing it.
   */
  public MainViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and stores them as given.
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView arcadeFragFragmentContainerView, Button btnPauseEgret,
      Button btnPortrait, Button btnResumeEgret, Button btnSensorLandscape,
      FragmentContainerView gameFragmentContainerView, ConstraintLayout multipleFragContentView,
      FragmentContainerView multipleFragFragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcadeFragFragmentContainerView = arcadeFragFragmentContainerView;
    this.btnPauseEgret = btnPauseEgret;
    this.btnPortrait = btnPortrait;
    this.btnResumeEgret = btnResumeEgret;
    this.btnSensorLandscape = btnSensorLandscape;
    this.gameFragmentContainerView = gameFragmentContainerView;
    this.multipleFragContentView = multipleFragContentView;
    this.multipleFragFragmentContainerView = multipleFragFragmentContainerView;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.setDefaultComponent, which is
    // null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_main layout. The cast relies on the base lookup
    // returning this binding type for that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
