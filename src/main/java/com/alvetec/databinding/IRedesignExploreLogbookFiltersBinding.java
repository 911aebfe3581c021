/*
 * Binds the i_redesign_explore_logbook_filters layout, whose root is a FrameLayout, to ten
 * required child views: a follow button, a card, a divider, two ConstraintLayout rows, three image
 * views and two text views. The inflate overloads build the view tree and pass it to bind, which
 * looks up each child by ID in a fixed order and either returns a fully populated instance or
 * throws. Because the constructor is private and all fields are final, each returned instance
 * holds non-null references that never change, and callers read the public fields directly.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignExploreLogbookFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialCardView cvFilters;

  /**
   * Typed as plain View, so a view of any class carrying the dividerFollow ID satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerFollow;

  @NonNull
  public final ConstraintLayout filterRow;

  @NonNull
  public final ConstraintLayout followRow;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivFilters;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final MaterialTextView tvFilter;

  @NonNull
  public final MaterialTextView tvFollowHint;

  private IRedesignExploreLogbookFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull MaterialCardView cvFilters,
      @NonNull View dividerFollow, @NonNull ConstraintLayout filterRow,
      @NonNull ConstraintLayout followRow, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivFilters, @NonNull AppCompatImageView ivNext,
      @NonNull MaterialTextView tvFilter, @NonNull MaterialTextView tvFollowHint) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.cvFilters = cvFilters;
    this.dividerFollow = dividerFollow;
    this.filterRow = filterRow;
    this.followRow = followRow;
    this.ivClear = ivClear;
    this.ivFilters = ivFilters;
    this.ivNext = ivNext;
    this.tvFilter = tvFilter;
    this.tvFollowHint = tvFollowHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignExploreLogbookFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignExploreLogbookFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_explore_logbook_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignExploreLogbookFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, then leaves the block on the first null; the
    // ten lookups run in field order, so only the first missing ID is reported even if several are
    // absent.
    missingId: {
      id = R.id.btnFollow;
      // If a view with this ID exists but is not a MaterialButton, the assignment throws
      // ClassCastException instead of reaching the missing-ID path.
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cvFilters;
      MaterialCardView cvFilters = ViewBindings.findChildViewById(rootView, id);
      if (cvFilters == null) {
        break missingId;
      }

      id = R.id.dividerFollow;
      View dividerFollow = ViewBindings.findChildViewById(rootView, id);
      if (dividerFollow == null) {
        break missingId;
      }

      id = R.id.filterRow;
      ConstraintLayout filterRow = ViewBindings.findChildViewById(rootView, id);
      if (filterRow == null) {
        break missingId;
      }

      id = R.id.followRow;
      ConstraintLayout followRow = ViewBindings.findChildViewById(rootView, id);
      if (followRow == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivFilters;
      AppCompatImageView ivFilters = ViewBindings.findChildViewById(rootView, id);
      if (ivFilters == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      MaterialTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvFollowHint;
      MaterialTextView tvFollowHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new IRedesignExploreLogbookFiltersBinding((FrameLayout) rootView, btnFollow, cvFilters,
          dividerFollow, filterRow, followRow, ivClear, ivFilters, ivNext, tvFilter, tvFollowHint);
    }
    // Example: if btnFollow through ivNext are found but tvFilter is not, id still holds
    // R.id.tvFilter and the message reads "Missing required view with ID: <package>:id/tvFilter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
