/*
 * Binds the three child views of the v_comments_dialog_title layout, whose root is a FrameLayout,
 * into final fields. Callers either inflate the layout through inflate, which hands the new root
 * to bind, or call bind on a root they already have. bind checks ivClose, tvTitle and vToolbar in
 * that order and throws on the first one absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VCommentsDialogTitleBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vToolbar;

  /**
   * Reached only from bind once all three views are found, so no field is ever null.
   */
  private VCommentsDialogTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView tvTitle,
      @NonNull View vToolbar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCommentsDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VCommentsDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's root, not parent, which
    // bind requires; parent still supplies layout params.
    View root = inflater.inflate(R.layout.v_comments_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCommentsDialogTitleBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    missingId: {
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

      id = R.id.vToolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, and only after
      // all three lookups succeed.
      return new VCommentsDialogTitleBinding((FrameLayout) rootView, ivClose, tvTitle, vToolbar);
    }
    // Example: with tvTitle missing, id still holds R.id.tvTitle from the last assignment, so the
    // message names tvTitle and vToolbar was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
