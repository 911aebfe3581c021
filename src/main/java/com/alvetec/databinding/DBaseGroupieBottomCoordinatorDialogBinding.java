/*
 * Binds the d_base_groupie_bottom_coordinator_dialog layout, which has three required children:
 * the items RecyclerView, the ivClose image and the tvTitle text. inflate creates the layout
 * unattached, adds it to parent only when attachToParent is true, and passes the root to bind.
 * bind finds each child by id in that order and throws NullPointerException naming the first id
 * not found. The root must be a ConstraintLayout for the cast in bind.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the d_base_groupie_bottom_coordinator_dialog layout.
 */
public final class DBaseGroupieBottomCoordinatorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvTitle;

  private DBaseGroupieBottomCoordinatorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView items, @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.items = items;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DBaseGroupieBottomCoordinatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DBaseGroupieBottomCoordinatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed while attach is false, so the root gets LayoutParams generated by
    // parent; attaching happens separately below, so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.d_base_groupie_bottom_coordinator_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DBaseGroupieBottomCoordinatorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break leaves id set to the id that failed, which the code
    // after the block reports.
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new DBaseGroupieBottomCoordinatorDialogBinding((ConstraintLayout) rootView, items, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
