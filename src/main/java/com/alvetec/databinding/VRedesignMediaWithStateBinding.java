/*
 * Wraps a ConstraintLayout-rooted media tile with eight required children: a loading frame with a
 * percent label, delete, edit, image and video-play icons, a video-length label and a background
 * view. Callers either inflate the layout, optionally attaching it to a parent, or call bind on an
 * already inflated root. Both paths end in bind, which resolves every child in a fixed order and
 * builds the binding only when all are present.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VRedesignMediaWithStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ShapeableImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivEdit;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ShapeableImageView ivVideoPlay;

  @NonNull
  public final MaterialTextView tvLoadingPercent;

  @NonNull
  public final MaterialTextView tvVideoLength;

  @NonNull
  public final View vBackground;

  private VRedesignMediaWithStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ShapeableImageView ivDelete,
      @NonNull ShapeableImageView ivEdit, @NonNull ShapeableImageView ivImage,
      @NonNull ShapeableImageView ivVideoPlay, @NonNull MaterialTextView tvLoadingPercent,
      @NonNull MaterialTextView tvVideoLength, @NonNull View vBackground) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.ivVideoPlay = ivVideoPlay;
    this.tvLoadingPercent = tvLoadingPercent;
    this.tvVideoLength = tvVideoLength;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VRedesignMediaWithStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VRedesignMediaWithStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters
    // suited to parent without adding the view; attachment is done separately below.
    View root = inflater.inflate(R.layout.v_redesign_media_with_state, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise addView is called on null
      // and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VRedesignMediaWithStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which missing ID is reported. If both flLoading and
      // ivEdit are absent, the message names flLoading, because the block breaks at the first
      // failure.
      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ShapeableImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ShapeableImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivVideoPlay;
      ShapeableImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tvLoadingPercent;
      MaterialTextView tvLoadingPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingPercent == null) {
        break missingId;
      }

      id = R.id.tvVideoLength;
      MaterialTextView tvVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The resource ID v_background is exposed as the field vBackground, and its type is plain
      // View, so any view carrying this ID is accepted.
      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and is only reached after all eight
      // children were found; a different root type fails here with ClassCastException.
      return new VRedesignMediaWithStateBinding((ConstraintLayout) rootView, flLoading, ivDelete,
          ivEdit, ivImage, ivVideoPlay, tvLoadingPercent, tvVideoLength, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
