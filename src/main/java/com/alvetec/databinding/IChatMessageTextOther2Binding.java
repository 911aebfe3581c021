/*
 * Gives typed access to the root and the seventeen named views of the i_chat_message_text_other_2
 * layout. inflate inflates that layout and passes its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind looks up each view by id in a fixed order and wraps the
 * layoutPost, layoutReply and layoutShort includes in their own bindings. Only then does it call
 * the private constructor, so an instance never has an unset field. Unlike
 * IChatMessageTextMyWithPhotoBinding, it has no gallery views, has guidelineEnd in place of
 * guidelineStart, and adds ivOtherAuthorAvatar, llOtherAuthorContainer and tvOtherAuthorName.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoMessageTextWithInfoView;

public final class IChatMessageTextOther2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot is the only way out, and it is the view to place in a
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubbleContainer;

  @NonNull
  public final ConstraintLayout bubbleWrapper;

  @NonNull
  public final FlexboxLayout fbReactions;

  @NonNull
  public final FrameLayout flPostContainer;

  @NonNull
  public final FrameLayout flReplyContainer;

  @NonNull
  public final FrameLayout flShortContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ShapeableImageView ivOtherAuthorAvatar;

  /**
   * Holds a nested binding, not a View, so code reaches the included views through layoutPost's
   * own fields.
   */
  @NonNull
  public final LayoutItemMessagePartPostBinding layoutPost;

  @NonNull
  public final LayoutItemMessagePartReplyBinding layoutReply;

  @NonNull
  public final LayoutItemMessagePartShortBinding layoutShort;

  @NonNull
  public final LinearLayoutCompat llForwardContainer;

  @NonNull
  public final LinearLayoutCompat llOtherAuthorContainer;

  @NonNull
  public final MaterialTextView tvForwardAuthorName;

  @NonNull
  public final MaterialTextView tvForwardHint;

  @NonNull
  public final MotoMessageTextWithInfoView tvMessage;

  @NonNull
  public final MaterialTextView tvOtherAuthorName;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that every
   * argument has already passed its null check.
   */
  private IChatMessageTextOther2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubbleContainer, @NonNull ConstraintLayout bubbleWrapper,
      @NonNull FlexboxLayout fbReactions, @NonNull FrameLayout flPostContainer,
      @NonNull FrameLayout flReplyContainer, @NonNull FrameLayout flShortContainer,
      @NonNull Guideline guidelineEnd, @NonNull ShapeableImageView ivOtherAuthorAvatar,
      @NonNull LayoutItemMessagePartPostBinding layoutPost,
      @NonNull LayoutItemMessagePartReplyBinding layoutReply,
      @NonNull LayoutItemMessagePartShortBinding layoutShort,
      @NonNull LinearLayoutCompat llForwardContainer,
      @NonNull LinearLayoutCompat llOtherAuthorContainer,
      @NonNull MaterialTextView tvForwardAuthorName, @NonNull MaterialTextView tvForwardHint,
      @NonNull MotoMessageTextWithInfoView tvMessage,
      @NonNull MaterialTextView tvOtherAuthorName) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.bubbleWrapper = bubbleWrapper;
    this.fbReactions = fbReactions;
    this.flPostContainer = flPostContainer;
    this.flReplyContainer = flReplyContainer;
    this.flShortContainer = flShortContainer;
    this.guidelineEnd = guidelineEnd;
    this.ivOtherAuthorAvatar = ivOtherAuthorAvatar;
    this.layoutPost = layoutPost;
    this.layoutReply = layoutReply;
    this.layoutShort = layoutShort;
    this.llForwardContainer = llForwardContainer;
    this.llOtherAuthorContainer = llOtherAuthorContainer;
    this.tvForwardAuthorName = tvForwardAuthorName;
    this.tvForwardHint = tvForwardHint;
    this.tvMessage = tvMessage;
    this.tvOtherAuthorName = tvOtherAuthorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, with no further lookups or inflation.
    return rootView;
  }

  @NonNull
  public static IChatMessageTextOther2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IChatMessageTextOther2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, so the inflater returns the layout root itself and
    // not the parent; the parent is used only to build matching layout parameters.
    View root = inflater.inflate(R.layout.i_chat_message_text_other_2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IChatMessageTextOther2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared missing-view error with the failing id.
    int id;
    // id is overwritten before every lookup, so at the break it holds the id of the first view
    // that came back null. Views after that one are never looked up.
    missingId: {
      id = R.id.bubbleContainer;
      // The result is cast to the declared type at this assignment, so a view with the right id
      // but the wrong class throws a ClassCastException here instead of reaching the missing-view
      // path.
      LinearLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.bubble_wrapper;
      ConstraintLayout bubbleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bubbleWrapper == null) {
        break missingId;
      }

      id = R.id.fbReactions;
      FlexboxLayout fbReactions = ViewBindings.findChildViewById(rootView, id);
      if (fbReactions == null) {
        break missingId;
      }

      id = R.id.flPostContainer;
      FrameLayout flPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPostContainer == null) {
        break missingId;
      }

      id = R.id.flReplyContainer;
      FrameLayout flReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flReplyContainer == null) {
        break missingId;
      }

      id = R.id.flShortContainer;
      FrameLayout flShortContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShortContainer == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.ivOtherAuthorAvatar;
      // The three author views looked up here and at the two later lookups are the ones this
      // layout has and the photo variant does not; each is required like the rest.
      ShapeableImageView ivOtherAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      // Only presence is checked here; the included layout's inner views are resolved by
      // LayoutItemMessagePartPostBinding.bind on the next line.
      View layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }
      LayoutItemMessagePartPostBinding binding_layoutPost = LayoutItemMessagePartPostBinding.bind(layoutPost);

      id = R.id.layoutReply;
      View layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }
      LayoutItemMessagePartReplyBinding binding_layoutReply = LayoutItemMessagePartReplyBinding.bind(layoutReply);

      id = R.id.layoutShort;
      View layoutShort = ViewBindings.findChildViewById(rootView, id);
      if (layoutShort == null) {
        break missingId;
      }
      LayoutItemMessagePartShortBinding binding_layoutShort = LayoutItemMessagePartShortBinding.bind(layoutShort);

      id = R.id.llForwardContainer;
      LinearLayoutCompat llForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llForwardContainer == null) {
        break missingId;
      }

      id = R.id.llOtherAuthorContainer;
      LinearLayoutCompat llOtherAuthorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherAuthorContainer == null) {
        break missingId;
      }

      id = R.id.tvForwardAuthorName;
      MaterialTextView tvForwardAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardAuthorName == null) {
        break missingId;
      }

      id = R.id.tvForwardHint;
      MaterialTextView tvForwardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardHint == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MotoMessageTextWithInfoView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOtherAuthorName;
      MaterialTextView tvOtherAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAuthorName == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout. Another root type fails here
      // with a ClassCastException even though every child lookup succeeded.
      return new IChatMessageTextOther2Binding((ConstraintLayout) rootView, bubbleContainer,
          bubbleWrapper, fbReactions, flPostContainer, flReplyContainer, flShortContainer,
          guidelineEnd, ivOtherAuthorAvatar, binding_layoutPost, binding_layoutReply,
          binding_layoutShort, llForwardContainer, llOtherAuthorContainer, tvForwardAuthorName,
          tvForwardHint, tvMessage, tvOtherAuthorName);
    }
    // Example: if llOtherAuthorContainer is missing, id holds R.id.llOtherAuthorContainer. The
    // resource name then ends in id/llOtherAuthorContainer, and it becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
