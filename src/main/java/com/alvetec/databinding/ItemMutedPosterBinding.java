/*
 * Binds the item_muted_poster layout's mute button, follow container, image, loading spinner and
 * title to final fields behind a ConstraintLayout root. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing root to bind. Both paths end in bind, which
 * checks the five views in a fixed order and throws on the first one that is absent, so a returned
 * binding holds every view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class ItemMutedPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMute;

  @NonNull
  public final ConstraintLayout containerFollow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTitle;

  private ItemMutedPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMute, @NonNull ConstraintLayout containerFollow,
      @NonNull ImageView ivImage, @NonNull ProgressBar pbLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.containerFollow = containerFollow;
    this.ivImage = ivImage;
    this.pbLoading = pbLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutedPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutedPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attaching through addView keeps the
    // layout's own root as the value bind receives, whereas an inflater that attaches returns the
    // parent instead.
    View root = inflater.inflate(R.layout.item_muted_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutedPosterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btnMute, containerFollow, ivImage, pbLoading, tvTitle; if several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.btnMute;
      MaterialButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.containerFollow;
      ConstraintLayout containerFollow = ViewBindings.findChildViewById(rootView, id);
      if (containerFollow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here has passed its null check, which backs the NonNull annotations on the
      // fields; the root must be a ConstraintLayout for the cast.
      return new ItemMutedPosterBinding((ConstraintLayout) rootView, btnMute, containerFollow,
          ivImage, pbLoading, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
