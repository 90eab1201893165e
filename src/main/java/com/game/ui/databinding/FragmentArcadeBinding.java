/*
 * Holds typed references to the arcade fragment layout, whose FrameLayout root must contain one
 * FrameLayout child, egretViewLayout. inflate creates the layout detached, adds it to the parent
 * only when asked, and passes the root to bind. If the child is absent, bind fails with a
 * NullPointerException carrying that id's resource name.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.WeiChuang.wwwvpower777com.R;

public final class FragmentArcadeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout egretViewLayout;

  private FragmentArcadeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout egretViewLayout) {
    this.rootView = rootView;
    this.egretViewLayout = egretViewLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentArcadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_arcade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcadeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.egret_view_layout;
      FrameLayout egretViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (egretViewLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentArcadeBinding((FrameLayout) rootView, egretViewLayout);
    }
    // Reached only through the break, when the lookup found no view for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
