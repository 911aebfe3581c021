/*
 * Binds the i_redesign_interactions_action layout to its ConstraintLayout root and eight required
 * children: a follow-status button, a nested ConstraintLayout container, three ShapeableImageView
 * instances and three MaterialTextView instances. Either inflate overload creates the tree with
 * the inflater and hands it to bind, which resolves the children in declaration order and builds
 * the object through the private constructor. A layout lacking any of these IDs makes bind throw
 * instead of returning a partial binding, so every field read after construction is non-null.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignInteractionsActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnActionFollowStatus;

  @NonNull
  public final ConstraintLayout clActionsContainer;

  @NonNull
  public final ShapeableImageView ivAction;

  @NonNull
  public final ShapeableImageView ivActionImage;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvActionText;

  @NonNull
  public final MaterialTextView tvActionTime;

  @NonNull
  public final MaterialTextView tvActionTitle;

  private IRedesignInteractionsActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnActionFollowStatus, @NonNull ConstraintLayout clActionsContainer,
      @NonNull ShapeableImageView ivAction, @NonNull ShapeableImageView ivActionImage,
      @NonNull ShapeableImageView ivAvatar, @NonNull MaterialTextView tvActionText,
      @NonNull MaterialTextView tvActionTime, @NonNull MaterialTextView tvActionTitle) {
    this.rootView = rootView;
    this.btnActionFollowStatus = btnActionFollowStatus;
    this.clActionsContainer = clActionsContainer;
    this.ivAction = ivAction;
    this.ivActionImage = ivActionImage;
    this.ivAvatar = ivAvatar;
    this.tvActionText = tvActionText;
    this.tvActionTime = tvActionTime;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignInteractionsActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignInteractionsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_interactions_action, parent, false);
    // The added view keeps the layout params the inflater built from parent, because inflate
    // received parent but was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignInteractionsActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnActionFollowStatus;
      MaterialButton btnActionFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnActionFollowStatus == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their descendants, so the root
      // itself, though also a ConstraintLayout, never matches this ID.
      id = R.id.clActionsContainer;
      ConstraintLayout clActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clActionsContainer == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ShapeableImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivActionImage;
      ShapeableImageView ivActionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActionImage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvActionText;
      MaterialTextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.tvActionTime;
      MaterialTextView tvActionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTime == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      MaterialTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, while clActionsContainer's type was already
      // checked at its assignment.
      return new IRedesignInteractionsActionBinding((ConstraintLayout) rootView,
          btnActionFollowStatus, clActionsContainer, ivAction, ivActionImage, ivAvatar, tvActionText,
          tvActionTime, tvActionTitle);
    }
    // Example: with btnActionFollowStatus and clActionsContainer present but ivAction absent, id
    // is R.id.ivAction and the exception names "<package>:id/ivAction"; the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
