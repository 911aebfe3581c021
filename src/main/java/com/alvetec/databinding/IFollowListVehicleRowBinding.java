/*
 * Inflates or binds the i_follow_list_vehicle_row layout and resolves a MaterialButton, a
 * ShapeableImageView avatar, and name and description MaterialTextViews under a ConstraintLayout
 * root. The inflate methods build the row and delegate to bind. bind resolves the four children in
 * a fixed order and produces a binding only when all are present.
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

import com.alvetec.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the i_follow_list_vehicle_row layout.
 */
public final class IFollowListVehicleRowBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns the row root as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * A ShapeableImageView, so the layout must declare this view with that type or a subclass of it.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvName;

  private IFollowListVehicleRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction, @NonNull ShapeableImageView ivAvatar, @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IFollowListVehicleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IFollowListVehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater produce layout params for it. The
    // explicit addView then attaches only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.i_follow_list_vehicle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IFollowListVehicleRowBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as btnAction, ivAvatar, tvDescription, tvName, and the first missing
    // one ends the search. A row lacking tvName but having the rest fails only at the last check
    // and names tvName.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root element is not a ConstraintLayout.
      return new IFollowListVehicleRowBinding((ConstraintLayout) rootView, btnAction, ivAvatar, tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the single child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
