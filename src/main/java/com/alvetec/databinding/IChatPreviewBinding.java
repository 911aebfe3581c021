/*
 * Binds the i_chat_preview row layout, whose root is a SwipeLayout, to typed fields for its
 * children. Either inflate overload inflates without letting the inflater attach, adds the root to
 * the parent only on request, then calls bind. bind resolves each child by ID in a fixed order and
 * stops at the first miss with a NullPointerException naming it. The root is stored twice, as
 * rootView and as swipe, so getRoot and the swipe field return one object.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.zerobranch.layout.SwipeLayout;

public final class IChatPreviewBinding implements ViewBinding {
  /**
   * Same object as the public swipe field; getRoot reads this one.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Barriers are found by ID like any other view, so a layout without them also fails bind.
   */
  @NonNull
  public final Barrier barrierMessage;

  @NonNull
  public final Barrier barrierStatus;

  @NonNull
  public final ConstraintLayout clPreviewContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  @NonNull
  public final AppCompatImageView ivNotifications;

  @NonNull
  public final AppCompatImageView ivUnread;

  @NonNull
  public final LinearLayoutCompat llActionsContainer;

  /**
   * Not looked up by ID: bind fills it from rootView itself, so it need not exist among the
   * children.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvMessageAuthor;

  @NonNull
  public final MaterialTextView tvMessageBadge;

  @NonNull
  public final MaterialTextView tvMessageTime;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Typed as plain View, so any view class carrying R.id.vMsgMargin is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vMsgMargin;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private IChatPreviewBinding(@NonNull SwipeLayout rootView, @NonNull Barrier barrierMessage,
      @NonNull Barrier barrierStatus, @NonNull ConstraintLayout clPreviewContainer,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivMessageStatus, @NonNull AppCompatImageView ivNotifications,
      @NonNull AppCompatImageView ivUnread, @NonNull LinearLayoutCompat llActionsContainer,
      @NonNull SwipeLayout swipe, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvMessageAuthor, @NonNull MaterialTextView tvMessageBadge,
      @NonNull MaterialTextView tvMessageTime, @NonNull MaterialTextView tvName,
      @NonNull View vMsgMargin) {
    this.rootView = rootView;
    this.barrierMessage = barrierMessage;
    this.barrierStatus = barrierStatus;
    this.clPreviewContainer = clPreviewContainer;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.ivMessageStatus = ivMessageStatus;
    this.ivNotifications = ivNotifications;
    this.ivUnread = ivUnread;
    this.llActionsContainer = llActionsContainer;
    this.swipe = swipe;
    this.tvMessage = tvMessage;
    this.tvMessageAuthor = tvMessageAuthor;
    this.tvMessageBadge = tvMessageBadge;
    this.tvMessageTime = tvMessageTime;
    this.tvName = tvName;
    this.vMsgMargin = vMsgMargin;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IChatPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the add below dereferences it; the
   * inflater never attaches, so the row root, not the parent, reaches bind.
   */
  @NonNull
  public static IChatPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_chat_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  /**
   * The root must be a SwipeLayout, and every other field must resolve to a view below it, or bind
   * throws.
   */
  @NonNull
  public static IChatPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found, for
    // the message after the block.
    missingId: {
      // Lookups stop at the first miss: if barrierMessage exists but barrierStatus does not, the
      // block exits with id set to R.id.barrierStatus and no later view is searched.
      id = R.id.barrierMessage;
      Barrier barrierMessage = ViewBindings.findChildViewById(rootView, id);
      if (barrierMessage == null) {
        break missingId;
      }

      id = R.id.barrierStatus;
      Barrier barrierStatus = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatus == null) {
        break missingId;
      }

      id = R.id.clPreviewContainer;
      ConstraintLayout clPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMessageStatus;
      AppCompatImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      AppCompatImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivUnread;
      AppCompatImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.llActionsContainer;
      LinearLayoutCompat llActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionsContainer == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a SwipeLayout throws
      // ClassCastException here only after all earlier IDs resolved; a miss among those is
      // reported first.
      SwipeLayout swipe = (SwipeLayout) rootView;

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

      id = R.id.tvMessageBadge;
      MaterialTextView tvMessageBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBadge == null) {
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

      id = R.id.vMsgMargin;
      View vMsgMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMsgMargin == null) {
        break missingId;
      }

      // The first argument repeats the cast of rootView, so rootView and swipe end up as the same
      // SwipeLayout.
      return new IChatPreviewBinding((SwipeLayout) rootView, barrierMessage, barrierStatus,
          clPreviewContainer, ivAvatar, ivDelete, ivMessageStatus, ivNotifications, ivUnread,
          llActionsContainer, swipe, tvMessage, tvMessageAuthor, tvMessageBadge, tvMessageTime,
          tvName, vMsgMargin);
    }
    // Reached only through a break; the resource name turns the stored integer ID into readable
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
