/*
 * Binds the item_make_post_gallery layout: a ConstraintLayout root holding a RecyclerView for
 * media and a hint TextView. inflate leads to bind, which finds both children by id, in that
 * order, before building the holder of final fields, so a returned binding always has both. The
 * binding only hands out the RecyclerView; setting its adapter or layout manager is up to the
 * caller.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemMakePostGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvCutVideoHint;

  private ItemMakePostGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMedia, @NonNull TextView tvCutVideoHint) {
    this.rootView = rootView;
    this.rvMedia = rvMedia;
    this.tvCutVideoHint = tvCutVideoHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakePostGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakePostGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_make_post_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakePostGalleryBinding bind(@NonNull View rootView) {
    int id;
    // rvMedia is checked first, so when both are absent the exception names id/rvMedia. If only
    // the hint is missing, rvMedia was found and the message names id/tvCutVideoHint.
    missingId: {
      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tvCutVideoHint;
      TextView tvCutVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCutVideoHint == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ItemMakePostGalleryBinding((ConstraintLayout) rootView, rvMedia, tvCutVideoHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
