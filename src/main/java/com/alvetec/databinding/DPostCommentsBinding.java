/*
 * Binds the d_post_comments layout: a FrameLayout root holding a list, a close icon, a title and
 * two plain views. inflate builds the tree and passes the root to bind. bind fetches the five
 * children in order and either builds the holder or throws, naming the first id it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class DPostCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * vDragger and vToolbar are typed as View, so bind accepts any view class under those ids and
   * checks only that they are present.
   */
  @NonNull
  public final View vDragger;

  @NonNull
  public final View vToolbar;

  private DPostCommentsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView items,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView tvTitle,
      @NonNull View vDragger, @NonNull View vToolbar) {
    this.rootView = rootView;
    this.items = items;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vDragger = vDragger;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root itself. Attaching, if asked,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.d_post_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPostCommentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // items is checked first, so a layout lacking both items and vToolbar is reported as missing
      // items.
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

      id = R.id.vDragger;
      View vDragger = ViewBindings.findChildViewById(rootView, id);
      if (vDragger == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout is caught only once every child
      // has been found.
      return new DPostCommentsBinding((FrameLayout) rootView, items, ivClose, tvTitle, vDragger,
          vToolbar);
    }
    // getResourceName maps the int id back to a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
