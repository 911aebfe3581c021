/*
 * Binds the YouTube preview block of the post editor: a ConstraintLayout root with delete,
 * thumbnail and play ShapeableImageViews, a video length text view, and a background view. inflate
 * builds the tree and delegates to bind. bind finds each child in turn and stops at the first
 * missing one, throwing a NullPointerException with that id's resource name. A binding is
 * constructed only when all five children are present.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignPostEditorBlockYoutubePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ShapeableImageView ivVideoPlay;

  @NonNull
  public final MaterialTextView tvVideoLength;

  /**
   * Filled from the view with id v_background, so the layout must declare that id for binding to
   * succeed.
   */
  @NonNull
  public final View vBackground;

  private IRedesignPostEditorBlockYoutubePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDelete, @NonNull ShapeableImageView ivImage,
      @NonNull ShapeableImageView ivVideoPlay, @NonNull MaterialTextView tvVideoLength,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivVideoPlay = ivVideoPlay;
    this.tvVideoLength = tvVideoLength;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostEditorBlockYoutubePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostEditorBlockYoutubePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the block root is returned; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.i_redesign_post_editor_block_youtube_preview, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostEditorBlockYoutubePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // The children are checked as ivDelete, ivImage, ivVideoPlay, tvVideoLength, then the
      // background view, and the first null ends the search.
      id = R.id.ivDelete;
      ShapeableImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      id = R.id.tvVideoLength;
      MaterialTextView tvVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // When this view is missing, the message names v_background rather than the field name
      // vBackground.
      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a ConstraintLayout root.
      return new IRedesignPostEditorBlockYoutubePreviewBinding((ConstraintLayout) rootView, ivDelete,
          ivImage, ivVideoPlay, tvVideoLength, vBackground);
    }
    // If ivImage is missing, this gives a name like com.alvetec:id/ivImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
