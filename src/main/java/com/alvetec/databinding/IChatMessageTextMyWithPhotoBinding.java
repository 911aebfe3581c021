/*
 * Gives typed access to the root and the sixteen named views of the
 * i_chat_message_text_my_with_photo layout, so callers can reach them without repeated lookups.
 * inflate inflates that layout and passes its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up each view by id in a fixed order and wraps the three included
 * sub-layouts in their own binding objects. Only then does it call the private constructor, so
 * each field is set once and never changes. A view that cannot be found makes bind throw a
 * NullPointerException naming its resource id.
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
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoMessageGalleryItem;
import com.alvetec.ui.views.MotoMessageTextWithInfoView;

public final class IChatMessageTextMyWithPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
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
  public final FrameLayout flGalleryContainer;

  @NonNull
  public final FrameLayout flPostContainer;

  @NonNull
  public final FrameLayout flReplyContainer;

  @NonNull
  public final FrameLayout flShortContainer;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Holds the binding for the layoutPost include rather than a raw View, so the views inside it
   * are reached as fields of that binding.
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
  public final MaterialTextView tvForwardAuthorName;

  @NonNull
  public final MaterialTextView tvForwardHint;

  @NonNull
  public final MotoMessageTextWithInfoView tvMessage;

  @NonNull
  public final MotoMessageGalleryItem vGallery;

  private IChatMessageTextMyWithPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubbleContainer, @NonNull ConstraintLayout bubbleWrapper,
      @NonNull FlexboxLayout fbReactions, @NonNull FrameLayout flGalleryContainer,
      @NonNull FrameLayout flPostContainer, @NonNull FrameLayout flReplyContainer,
      @NonNull FrameLayout flShortContainer, @NonNull Guideline guidelineStart,
      @NonNull LayoutItemMessagePartPostBinding layoutPost,
      @NonNull LayoutItemMessagePartReplyBinding layoutReply,
      @NonNull LayoutItemMessagePartShortBinding layoutShort,
      @NonNull LinearLayoutCompat llForwardContainer,
      @NonNull MaterialTextView tvForwardAuthorName, @NonNull MaterialTextView tvForwardHint,
      @NonNull MotoMessageTextWithInfoView tvMessage, @NonNull MotoMessageGalleryItem vGallery) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.bubbleWrapper = bubbleWrapper;
    this.fbReactions = fbReactions;
    this.flGalleryContainer = flGalleryContainer;
    this.flPostContainer = flPostContainer;
    this.flReplyContainer = flReplyContainer;
    this.flShortContainer = flShortContainer;
    this.guidelineStart = guidelineStart;
    this.layoutPost = layoutPost;
    this.layoutReply = layoutReply;
    this.layoutShort = layoutShort;
    this.llForwardContainer = llForwardContainer;
    this.tvForwardAuthorName = tvForwardAuthorName;
    this.tvForwardHint = tvForwardHint;
    this.tvMessage = tvMessage;
    this.vGallery = vGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; nothing is inflated or looked up
    // again.
    return rootView;
  }

  @NonNull
  public static IChatMessageTextMyWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container; the caller has to add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IChatMessageTextMyWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that match it, but
    // attachment is always false here. If the inflater attached the view, it would return the
    // parent, and bind would then receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.i_chat_message_text_my_with_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IChatMessageTextMyWithPhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared missing-view error with the failing id.
    int id;
    // Lookups run in this fixed order and stop at the first one that returns null, so any later
    // views are not checked and the error reports only the first missing id.
    missingId: {
      id = R.id.bubbleContainer;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but a different class fails with a ClassCastException rather than the missing-view error.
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

      id = R.id.flGalleryContainer;
      FrameLayout flGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGalleryContainer == null) {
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

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      // The include is fetched as a plain View and handed to
      // LayoutItemMessagePartPostBinding.bind, so its inner views are resolved by that class and
      // not by the lookups here.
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

      id = R.id.vGallery;
      MotoMessageGalleryItem vGallery = ViewBindings.findChildViewById(rootView, id);
      if (vGallery == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all the lookups have passed.
      return new IChatMessageTextMyWithPhotoBinding((ConstraintLayout) rootView, bubbleContainer,
          bubbleWrapper, fbReactions, flGalleryContainer, flPostContainer, flReplyContainer,
          flShortContainer, guidelineStart, binding_layoutPost, binding_layoutReply,
          binding_layoutShort, llForwardContainer, tvForwardAuthorName, tvForwardHint, tvMessage,
          vGallery);
    }
    // Example: if guideline_start is absent, the block is left with id equal to
    // R.id.guideline_start. getResourceName turns it into a name in package:type/entry form ending
    // in id/guideline_start, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
