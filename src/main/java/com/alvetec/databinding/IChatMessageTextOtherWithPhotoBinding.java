/*
 * Turns the row layout i_chat_message_text_other_with_photo into an object that holds typed
 * references to its child views, so callers reach them through fields instead of repeated lookups.
 * Control runs from either inflate overload into bind, or straight into bind when a view tree
 * already exists. bind looks up every required child by ID in a fixed order and wraps the three
 * included sub-layouts in their own binding objects. It then hands everything to the private
 * constructor. Construction happens only after every ID resolves, so a built object never holds a
 * null field. A missing child ends bind with a NullPointerException that names the first absent
 * ID.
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
import com.alvetec.ui.views.MotoMessageGalleryItem;
import com.alvetec.ui.views.MotoMessageTextWithInfoView;

/**
 * Each field is final and assigned once in the constructor, so one instance stays tied to the
 * single view tree it was bound to; binding another tree needs a new instance.
 */
public final class IChatMessageTextOtherWithPhotoBinding implements ViewBinding {
  /**
   * The layout's top-level view, taken from the very View passed to bind after a cast; callers
   * reach it only through getRoot.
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
   * Holds a binding object, not a view: the included post sub-layout's own typed fields are
   * reached through it, and its root is whatever view carried R.id.layoutPost.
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

  @NonNull
  public final MotoMessageGalleryItem vGallery;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores them.
   */
  private IChatMessageTextOtherWithPhotoBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull MotoMessageTextWithInfoView tvMessage, @NonNull MaterialTextView tvOtherAuthorName,
      @NonNull MotoMessageGalleryItem vGallery) {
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
    this.vGallery = vGallery;
  }

  /**
   * Returns the same root object on every call, namely the view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached; the caller must attach it.
   */
  @NonNull
  public static IChatMessageTextOtherWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to supply LayoutParams for the root, because attachToRoot
   * is always false; adding happens below, and only when attachToParent is true. attachToParent
   * true therefore requires a non-null parent.
   */
  @NonNull
  public static IChatMessageTextOtherWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_chat_message_text_other_with_photo, parent, false);
    // Adding by hand instead of letting the inflater attach keeps the inflated row root, not the
    // parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child ID throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view tree built elsewhere. Every required child must exist below rootView, and
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static IChatMessageTextOtherWithPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // view that was missing, and the code after the block can report it.
    missingId: {
      // Lookups stop at the first miss: if bubbleContainer and bubble_wrapper resolve but
      // fbReactions does not, id still holds R.id.fbReactions when the block exits, and later IDs
      // are never searched.
      id = R.id.bubbleContainer;
      // findChildViewById searches the views below rootView, and its result is cast to the
      // declared type on assignment; a view with the right ID but another class fails with
      // ClassCastException here rather than with the missing-ID message.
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
      ShapeableImageView ivOtherAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      // The included sub-layout is fetched as a plain View because only its presence is checked
      // here; the typed wrapping is left to LayoutItemMessagePartPostBinding.bind.
      View layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so anything it throws surfaces ahead of a
      // missing layoutReply or any later ID.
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

      id = R.id.vGallery;
      MotoMessageGalleryItem vGallery = ViewBindings.findChildViewById(rootView, id);
      if (vGallery == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast is the last check, so a root of
      // another type fails here even though all children were found.
      return new IChatMessageTextOtherWithPhotoBinding((ConstraintLayout) rootView, bubbleContainer,
          bubbleWrapper, fbReactions, flPostContainer, flReplyContainer, flShortContainer,
          guidelineEnd, ivOtherAuthorAvatar, binding_layoutPost, binding_layoutReply,
          binding_layoutShort, llForwardContainer, llOtherAuthorContainer, tvForwardAuthorName,
          tvForwardHint, tvMessage, tvOtherAuthorName, vGallery);
    }
    // Reached only through a break; getResourceName turns the integer ID into a package:type/name
    // string, for example one ending in id/fbReactions, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning, so no partially filled binding object is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
