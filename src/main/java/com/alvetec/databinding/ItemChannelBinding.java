/*
 * Binds the item_channel layout: each entry point ends in bind, which looks up eleven child views
 * by id under the given root and passes them, with the root cast to ConstraintLayout, to the
 * private constructor. The resulting object holds only final references. Callers read views
 * through its public fields and get the root from getRoot, and no lookup is repeated later. The
 * one-argument inflate forwards to the three-argument inflate with no parent. That overload
 * inflates, optionally attaches, and then binds, always in that order.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline badgeAnchor;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ConstraintLayout containerFollow;

  @NonNull
  public final ShapeableImageView ivBadge;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvPosts;

  @NonNull
  public final TextView tvPromotedHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself does no checks and only stores the references.
   */
  private ItemChannelBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline badgeAnchor,
      @NonNull MaterialButton btnFollow, @NonNull ConstraintLayout containerFollow,
      @NonNull ShapeableImageView ivBadge, @NonNull ShapeableImageView ivImage,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvDot, @NonNull TextView tvFollowers,
      @NonNull TextView tvPosts, @NonNull TextView tvPromotedHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badgeAnchor = badgeAnchor;
    this.btnFollow = btnFollow;
    this.containerFollow = containerFollow;
    this.ivBadge = ivBadge;
    this.ivImage = ivImage;
    this.pbLoading = pbLoading;
    this.tvDot = tvDot;
    this.tvFollowers = tvFollowers;
    this.tvPosts = tvPosts;
    this.tvPromotedHint = tvPromotedHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type while leaving attachment to the explicit addView below, so the returned view
    // is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup that returns null breaks out of this block; the return inside it runs only when
    // all eleven views are found, so reaching the code after the block means a view is missing.
    missingId: {
      id = R.id.badgeAnchor;
      // findChildViewById searches the root's descendants, so each view may sit at any depth below
      // the root.
      Guideline badgeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnchor == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.containerFollow;
      ConstraintLayout containerFollow = ViewBindings.findChildViewById(rootView, id);
      if (containerFollow == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ShapeableImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.tvPromotedHint;
      TextView tvPromotedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotedHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, for
      // example when bind is called on a view from another layout.
      return new ItemChannelBinding((ConstraintLayout) rootView, badgeAnchor, btnFollow,
          containerFollow, ivBadge, ivImage, pbLoading, tvDot, tvFollowers, tvPosts,
          tvPromotedHint, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, if tvDot is the
    // first view not found, the message ends with id/tvDot. Lookups stop at the first null, so
    // only one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
