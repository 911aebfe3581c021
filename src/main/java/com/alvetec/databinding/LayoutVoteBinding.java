/*
 * Binds a vote block made of a like icon and a like-count text under a ConstraintLayout root. It
 * can be inflated on its own, or attached to an existing view through bind, which is how
 * LayoutPostCountersBinding embeds it. bind requires both children before constructing the holder.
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

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class LayoutVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final MaterialTextView tvLikesCount;

  private LayoutVoteBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLike,
      @NonNull MaterialTextView tvLikesCount) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.tvLikesCount = tvLikesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding the root to it happens below and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so a break reports ivLike if the icon is missing, else
    // tvLikesCount.
    missingId: {
      id = R.id.ivLike;
      AppCompatImageView ivLike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      MaterialTextView tvLikesCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      // When called from LayoutPostCountersBinding, rootView is the included vote view, so that
      // view must itself be a ConstraintLayout or this cast throws.
      return new LayoutVoteBinding((ConstraintLayout) rootView, ivLike, tvLikesCount);
    }
    // The ID is turned into its resource name so the message identifies the absent view rather
    // than showing an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
