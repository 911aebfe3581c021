/*
 * Binds a ConstraintLayout holding a ShapeableImageView, an AppCompatImageView and an
 * AuthorNameView, and exposes each as a field. Callers inflate through either inflate overload or
 * wrap an existing view with bind. Every path ends in bind, which requires all three children to
 * be present.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

public final class IRepostHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRepost;

  @NonNull
  public final AuthorNameView tvName;

  private IRepostHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivRepost,
      @NonNull AuthorNameView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRepost = ivRepost;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRepostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRepostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.i_repost_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRepostHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, with its id in `id`.
    int id;
    missingId: {
      // Lookups go ivAvatar, ivRepost, tvName, and the first null stops the search. A layout
      // missing both ivRepost and tvName reports ivRepost.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRepost;
      AppCompatImageView ivRepost = ViewBindings.findChildViewById(rootView, id);
      if (ivRepost == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The result is assigned to AuthorNameView, so a view with this id of another class throws
      // ClassCastException here rather than returning null.
      AuthorNameView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new IRepostHeaderBinding((ConstraintLayout) rootView, ivAvatar, ivRepost, tvName);
    }
    // getResourceName expands the id to its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
