/*
 * Binds the layout_item_message_part_post layout, a FrameLayout root with an author image, a media
 * preview image and four text views. The inflate overloads create the tree and delegate to bind,
 * which resolves the children in field order and stops at the first missing one with an exception
 * naming it. The root appears both through getRoot and as flPost, which hold the same FrameLayout
 * instance.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class LayoutItemMessagePartPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set by bind to the root view itself, not to a separate child.
   */
  @NonNull
  public final FrameLayout flPost;

  @NonNull
  public final ShapeableImageView ivPostAuthor;

  @NonNull
  public final ShapeableImageView ivPostMediaPreview;

  @NonNull
  public final MaterialTextView tvPostAuthorName;

  @NonNull
  public final MaterialTextView tvPostBody;

  @NonNull
  public final MaterialTextView tvPostMaxWidthInvisible;

  @NonNull
  public final MaterialTextView tvPostTitle;

  private LayoutItemMessagePartPostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPost, @NonNull ShapeableImageView ivPostAuthor,
      @NonNull ShapeableImageView ivPostMediaPreview, @NonNull MaterialTextView tvPostAuthorName,
      @NonNull MaterialTextView tvPostBody, @NonNull MaterialTextView tvPostMaxWidthInvisible,
      @NonNull MaterialTextView tvPostTitle) {
    this.rootView = rootView;
    this.flPost = flPost;
    this.ivPostAuthor = ivPostAuthor;
    this.ivPostMediaPreview = ivPostMediaPreview;
    this.tvPostAuthorName = tvPostAuthorName;
    this.tvPostBody = tvPostBody;
    this.tvPostMaxWidthInvisible = tvPostMaxWidthInvisible;
    this.tvPostTitle = tvPostTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMessagePartPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMessagePartPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, while attaching is deferred to
    // addView. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_message_part_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMessagePartPostBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view not found.
    int id;
    missingId: {
      // The root is taken as flPost by a cast before any lookup. A root that is not a FrameLayout
      // throws ClassCastException immediately, and this step never reaches the missing-view exit.
      FrameLayout flPost = (FrameLayout) rootView;

      id = R.id.ivPostAuthor;
      ShapeableImageView ivPostAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivPostAuthor == null) {
        break missingId;
      }

      id = R.id.ivPostMediaPreview;
      ShapeableImageView ivPostMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPostMediaPreview == null) {
        break missingId;
      }

      id = R.id.tvPostAuthorName;
      MaterialTextView tvPostAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAuthorName == null) {
        break missingId;
      }

      id = R.id.tvPostBody;
      MaterialTextView tvPostBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPostBody == null) {
        break missingId;
      }

      id = R.id.tvPostMaxWidthInvisible;
      // This view is checked exactly like the others, so its absence makes bind throw just as a
      // missing title or body would.
      MaterialTextView tvPostMaxWidthInvisible = ViewBindings.findChildViewById(rootView, id);
      if (tvPostMaxWidthInvisible == null) {
        break missingId;
      }

      id = R.id.tvPostTitle;
      MaterialTextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      return new LayoutItemMessagePartPostBinding((FrameLayout) rootView, flPost, ivPostAuthor,
          ivPostMediaPreview, tvPostAuthorName, tvPostBody, tvPostMaxWidthInvisible, tvPostTitle);
    }
    // For example, if every view up to tvPostBody resolves but tvPostMaxWidthInvisible does not,
    // id holds that view's id and the message ends with its full resource name. tvPostTitle is
    // then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
