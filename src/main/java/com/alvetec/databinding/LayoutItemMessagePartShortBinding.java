/*
 * Holds typed references to a card layout with an author avatar, a preview image and an author
 * name. Either inflate overload builds the tree and passes its root to bind. bind checks the three
 * children in order and constructs the holder only when all are present. The card root is exposed
 * both through getRoot and through cardShort.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class LayoutItemMessagePartShortBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView: bind casts the root view once and passes it for both.
   */
  @NonNull
  public final MaterialCardView cardShort;

  @NonNull
  public final ShapeableImageView ivShortAuthorAvatar;

  @NonNull
  public final AppCompatImageView ivShortPreview;

  @NonNull
  public final MaterialTextView tvShortAuthorName;

  private LayoutItemMessagePartShortBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardShort, @NonNull ShapeableImageView ivShortAuthorAvatar,
      @NonNull AppCompatImageView ivShortPreview, @NonNull MaterialTextView tvShortAuthorName) {
    this.rootView = rootView;
    this.cardShort = cardShort;
    this.ivShortAuthorAvatar = ivShortAuthorAvatar;
    this.ivShortPreview = ivShortPreview;
    this.tvShortAuthorName = tvShortAuthorName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMessagePartShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMessagePartShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attachment happens in the
    // branch below. That branch needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_message_part_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMessagePartShortBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it still holds the ID that came back
    // null. With the avatar present but the preview missing, the message names ivShortPreview.
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException at this cast, ahead of the
      // child lookups.
      MaterialCardView cardShort = (MaterialCardView) rootView;
      id = R.id.ivShortAuthorAvatar;
      ShapeableImageView ivShortAuthorAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivShortPreview;
      AppCompatImageView ivShortPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShortPreview == null) {
        break missingId;
      }

      id = R.id.tvShortAuthorName;
      MaterialTextView tvShortAuthorName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortAuthorName == null) {
        break missingId;
      }

      return new LayoutItemMessagePartShortBinding((MaterialCardView) rootView, cardShort,
          ivShortAuthorAvatar, ivShortPreview, tvShortAuthorName);
    }
    // This is reached only through a break, so id is always one of the three IDs assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
