/*
 * Binds the i_chat_search_preview layout, a ConstraintLayout root with an avatar and four text
 * views, to typed fields. The inflate overloads inflate, optionally attach to a parent, then call
 * bind. bind casts the root and looks up each child by ID, failing on the first missing one with a
 * NullPointerException that names it. clPreviewContainer and the private rootView refer to the
 * same root object.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IChatSearchPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a child; bind fills it from rootView.
   */
  @NonNull
  public final ConstraintLayout clPreviewContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMessageAuthor;

  @NonNull
  public final MaterialTextView tvMessageTime;

  @NonNull
  public final MaterialTextView tvName;

  private IChatSearchPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreviewContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvMessageAuthor,
      @NonNull MaterialTextView tvMessageTime, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clPreviewContainer = clPreviewContainer;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvMessageAuthor = tvMessageAuthor;
    this.tvMessageTime = tvMessageTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container LayoutParams.
   */
  @NonNull
  public static IChatSearchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater never attaches, and the add below
   * happens only on request.
   */
  @NonNull
  public static IChatSearchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_chat_search_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding all five looked-up children below it, or bind
   * throws.
   */
  @NonNull
  public static IChatSearchPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing child could be reported.
      ConstraintLayout clPreviewContainer = (ConstraintLayout) rootView;

      // Lookups stop at the first miss: if ivAvatar and tvMessage resolve but tvMessageAuthor does
      // not, the thrown message names tvMessageAuthor and the last two IDs are never searched.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageAuthor;
      AppCompatTextView tvMessageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAuthor == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      MaterialTextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new IChatSearchPreviewBinding((ConstraintLayout) rootView, clPreviewContainer,
          ivAvatar, tvMessage, tvMessageAuthor, tvMessageTime, tvName);
    }
    // Reached only through a break, with id still holding the missing view's ID, which
    // getResourceName turns into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
