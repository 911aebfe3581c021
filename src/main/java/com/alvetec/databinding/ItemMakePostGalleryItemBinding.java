/*
 * Binds the item_make_post_gallery_item layout, one media cell: a ConstraintLayout root with a
 * media image, play and YouTube-logo overlays, a delete image and a crop ImageButton. bind looks
 * up these five children by id and passes them to the private constructor, the only place
 * instances are made. inflate only produces the root view and then defers to bind. A child that is
 * not found stops the lookups and throws NullPointerException naming that child's id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemMakePostGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDeleteImage;

  @NonNull
  public final ImageButton ivCrop;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivYoutubeLogo;

  /**
   * Parameter order matches bind's lookup order. Four of the five children are ImageViews, so
   * swapping two of them would compile and silently bind the wrong view.
   */
  private ItemMakePostGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDeleteImage, @NonNull ImageButton ivCrop, @NonNull ImageView ivMedia,
      @NonNull ImageView ivPlay, @NonNull ImageView ivYoutubeLogo) {
    this.rootView = rootView;
    this.btnDeleteImage = btnDeleteImage;
    this.ivCrop = ivCrop;
    this.ivMedia = ivMedia;
    this.ivPlay = ivPlay;
    this.ivYoutubeLogo = ivYoutubeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakePostGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakePostGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_make_post_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakePostGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDeleteImage;
      ImageView btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      // ivCrop is looked up as ImageButton. If the view with this id is of another type, the
      // assignment from the generic lookup throws ClassCastException instead of taking the null
      // path.
      ImageButton ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ivMedia;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivYoutubeLogo;
      ImageView ivYoutubeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMakePostGalleryItemBinding((ConstraintLayout) rootView, btnDeleteImage, ivCrop,
          ivMedia, ivPlay, ivYoutubeLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
