/*
 * Holds the d_post_repost layout tree, a FrameLayout root with eight required children, among them
 * an edit text, a RecyclerView, an image and several plain views. inflate builds the tree without
 * attaching it during inflation, optionally adds it to the parent afterwards and passes it to
 * bind, which resolves each child by id and constructs the binding only when all eight are
 * present. A missing child ends bind with a NullPointerException naming that child's resource.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

/**
 * Immutable holder; bind is the sole caller of the private constructor.
 */
public final class DPostRepostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDragger;

  @NonNull
  public final View vToolbar;

  private DPostRepostBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayout header, @NonNull View headerDivider, @NonNull RecyclerView items,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView tvTitle,
      @NonNull View vDragger, @NonNull View vToolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.header = header;
    this.headerDivider = headerDivider;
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
  public static DPostRepostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPostRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.d_post_repost, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks: etSearch, header, headerDivider, items, ivClose, tvTitle, vDragger, vToolbar;
   * the first absent one stops the search.
   */
  @NonNull
  public static DPostRepostBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id naming it.
    int id;
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header;
      // The header must be a LinearLayout; a different view type under this id throws
      // ClassCastException on assignment.
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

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

      // Casting requires the root to be a FrameLayout.
      return new DPostRepostBinding((FrameLayout) rootView, etSearch, header, headerDivider, items,
          ivClose, tvTitle, vDragger, vToolbar);
    }
    // id still holds the value set just before the failed lookup, e.g. a missing items view yields
    // a message with the items resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
