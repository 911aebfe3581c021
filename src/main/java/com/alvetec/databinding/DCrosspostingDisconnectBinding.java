/*
 * Holds typed references to the views of the d_crossposting_disconnect layout: a FrameLayout root
 * with a RecyclerView, a close icon, a title, and two plain views, vDragger and vToolbar. Both
 * inflate paths funnel into bind, which fills the fields only if all five ids resolve.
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

@SuppressWarnings("CanBeFinal")
public final class DCrosspostingDisconnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private DCrosspostingDisconnectBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView items, @NonNull AppCompatImageView ivClose,
      @NonNull MaterialTextView tvTitle, @NonNull View vDragger, @NonNull View vToolbar) {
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
  public static DCrosspostingDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCrosspostingDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. The
    // manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.d_crossposting_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCrosspostingDisconnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.vDragger;
      // vDragger and vToolbar are typed as View, so a view of any class with these ids is accepted
      // without a cast failure.
      View vDragger = ViewBindings.findChildViewById(rootView, id);
      if (vDragger == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups pass; any other root type throws
      // ClassCastException here.
      return new DCrosspostingDisconnectBinding((FrameLayout) rootView, items, ivClose, tvTitle,
          vDragger, vToolbar);
    }
    // id holds the last id assigned before the break, such as R.id.vToolbar when only that view is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
