/*
 * Binds the action buttons layout: inflate loads it and passes the root to bind, which looks up
 * two MaterialButtons and a share image view and stores them with the ConstraintLayout root in
 * final fields. The constructor is reached only after all three lookups succeed, so a returned
 * binding never holds a null view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class IProfileOwnActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action1;

  @NonNull
  public final MaterialButton action2;

  @NonNull
  public final AppCompatImageView ivShare;

  private IProfileOwnActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action1, @NonNull MaterialButton action2,
      @NonNull AppCompatImageView ivShare) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IProfileOwnActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflating with attach set to false.
   */
  @NonNull
  public static IProfileOwnActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_profile_own_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IProfileOwnActionButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run action1, action2, ivShare, so when several are missing the first in that order
    // is reported.
    missingId: {
      id = R.id.action1;
      MaterialButton action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      MaterialButton action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new IProfileOwnActionButtonsBinding((ConstraintLayout) rootView, action1, action2,
          ivShare);
    }
    // The id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
