/*
 * Binds the link preview block of the post editor: a ConstraintLayout root with a close icon, a
 * logo image, subtitle, title and URL text views, and a background view. inflate builds the tree
 * and passes it to bind. bind looks up all six children one after another and stops at the first
 * that is missing, throwing a NullPointerException with that id's resource name. A binding exists
 * only when every child was found.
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
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignPostEditorBlockLinkPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUrl;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View vBackground;

  private IRedesignPostEditorBlockLinkPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivLogo,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvUrl, @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostEditorBlockLinkPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostEditorBlockLinkPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the block root; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.i_redesign_post_editor_block_link_preview, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostEditorBlockLinkPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // The lookups run in field order: ivClose, ivLogo, tvSubtitle, tvTitle, tvUrl, vBackground.
      // The first null stops the search, so later children are not checked.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      MaterialTextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // For example, a layout with every child but vBackground reaches this check with five views
      // found, breaks here, and the message names vBackground.
      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only when all six children exist. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new IRedesignPostEditorBlockLinkPreviewBinding((ConstraintLayout) rootView, ivClose,
          ivLogo, tvSubtitle, tvTitle, tvUrl, vBackground);
    }
    // id still holds the lookup that broke, so the name matches the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
