/*
 * Provides typed access to a chat-message snack view rooted in a ConstraintLayout: avatar and
 * image-preview images plus author-name and message-preview texts. The two inflate overloads and
 * bind share one path. bind resolves each child by ID and builds the binding only after all four
 * exist.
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

public final class VSnackChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivImagePreview;

  @NonNull
  public final MaterialTextView tvAuthorName;

  @NonNull
  public final MaterialTextView tvMessagePreview;

  /**
   * Private so instances only come from bind, after every child has been checked as non-null.
   */
  private VSnackChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivImagePreview,
      @NonNull MaterialTextView tvAuthorName, @NonNull MaterialTextView tvMessagePreview) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImagePreview = ivImagePreview;
    this.tvAuthorName = tvAuthorName;
    this.tvMessagePreview = tvMessagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSnackChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSnackChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps both cases on one path: the root
    // is handed to bind whether or not it was attached.
    View root = inflater.inflate(R.layout.v_snack_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSnackChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run avatar, image preview, author name, then message preview; the first absent one
      // ends the search, and its ID is reported.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImagePreview;
      ShapeableImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      MaterialTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvMessagePreview;
      MaterialTextView tvMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagePreview == null) {
        break missingId;
      }

      return new VSnackChatMessageBinding((ConstraintLayout) rootView, ivAvatar, ivImagePreview,
          tvAuthorName, tvMessagePreview);
    }
    // Missing views surface as a NullPointerException rather than as a null field, so every public
    // field can be read without null checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
