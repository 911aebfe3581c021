/*
 * Binds a stat card, a ConstraintLayout root holding a title, an ImageView named ivExpand and a
 * rowsContainer layout. inflate creates the card and passes it to bind. bind resolves the views in
 * the order ivExpand, rowsContainer, tvTitle and constructs the binding only when all three are
 * present.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICatalogStatCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Typed as LinearLayoutCompat, so the layout must declare that class or a subclass for this id.
   * A different view class there fails at the assignment in bind with ClassCastException, not with
   * the missing-view message.
   */
  @NonNull
  public final LinearLayoutCompat rowsContainer;

  @NonNull
  public final MaterialTextView tvTitle;

  private ICatalogStatCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExpand,
      @NonNull LinearLayoutCompat rowsContainer, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.rowsContainer = rowsContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the card root; a true flag needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.i_catalog_stat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogStatCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rowsContainer;
      LinearLayoutCompat rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ICatalogStatCardBinding((ConstraintLayout) rootView, ivExpand, rowsContainer,
          tvTitle);
    }
    // For example, a card with a title and rows but no ivExpand stops at the first check, and the
    // message names ivExpand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
