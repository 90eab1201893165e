/*
 * Holds typed references to the alert dialog layout: a ConstraintLayout root, an image that serves
 * as the button, and message and title texts. inflate builds the layout detached, attaches it only
 * on request, and then calls bind. bind looks up each child by id in a fixed order and fails on
 * the first one that is absent.
 */
package com.game.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.WeiChuang.wwwvpower777com.R;

public final class DialogMyAlertBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myAlertButton;

  @NonNull
  public final TextView myAlertMessage;

  @NonNull
  public final TextView myAlertTitle;

  private DialogMyAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView myAlertButton,
      @NonNull TextView myAlertMessage, @NonNull TextView myAlertTitle) {
    this.rootView = rootView;
    this.myAlertButton = myAlertButton;
    this.myAlertMessage = myAlertMessage;
    this.myAlertTitle = myAlertTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogMyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards. Passing attachToParent as true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_my_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the labeled break leaves id
    // naming the missing view for the error message.
    missingId: {
      id = R.id.my_alert_button;
      ImageView myAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (myAlertButton == null) {
        break missingId;
      }

      id = R.id.my_alert_message;
      TextView myAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (myAlertMessage == null) {
        break missingId;
      }

      id = R.id.my_alert_title;
      TextView myAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAlertTitle == null) {
        break missingId;
      }

      // The cast assumes the root of dialog_my_alert is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new DialogMyAlertBinding((ConstraintLayout) rootView, myAlertButton, myAlertMessage,
          myAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
