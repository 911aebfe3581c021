/*
 * Binds the i_chat_message_text_my_2 layout, a ConstraintLayout root holding fourteen referenced
 * children. Eleven are plain views and three are included layouts, which are wrapped in their own
 * binding types. inflate builds the tree and delegates to bind, which resolves every child in a
 * fixed order. For each included layout it calls that type's bind as soon as the included root is
 * found. The constructor stores all fourteen results in public final fields, so a binding exists
 * only when the whole set resolved, and callers reach the nested views through layoutPost,
 * layoutReply and layoutShort.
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
import com.alvetec.ui.views.MotoMessageTextWithInfoView;

public final class IChatMessageTextMy2Binding implements ViewBinding {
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
  public final Guideline guidelineStart;

  /**
   * Unlike the other fields, layoutPost, layoutReply and layoutShort hold binding objects rather
   * than views; their root views are reached through those bindings.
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

  private IChatMessageTextMy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubbleContainer, @NonNull ConstraintLayout bubbleWrapper,
      @NonNull FlexboxLayout fbReactions, @NonNull FrameLayout flPostContainer,
      @NonNull FrameLayout flReplyContainer, @NonNull FrameLayout flShortContainer,
      @NonNull Guideline guidelineStart, @NonNull LayoutItemMessagePartPostBinding layoutPost,
      @NonNull LayoutItemMessagePartReplyBinding layoutReply,
      @NonNull LayoutItemMessagePartShortBinding layoutShort,
      @NonNull LinearLayoutCompat llForwardContainer,
      @NonNull MaterialTextView tvForwardAuthorName, @NonNull MaterialTextView tvForwardHint,
      @NonNull MotoMessageTextWithInfoView tvMessage) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.bubbleWrapper = bubbleWrapper;
    this.fbReactions = fbReactions;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IChatMessageTextMy2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IChatMessageTextMy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching follows when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.i_chat_message_text_my_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IChatMessageTextMy2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.bubbleContainer;
      LinearLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      // The resource ids bubble_wrapper and guideline_start are written with underscores, while
      // their fields are bubbleWrapper and guidelineStart. Search layouts by the id form, not the
      // field name.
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

      id = R.id.guideline_start;
      // The lookup result must be a Guideline, the ConstraintLayout helper type, or the assignment
      // throws ClassCastException.
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.layoutPost;
      // An included layout is looked up only as a plain View by its include id. Its typed children
      // are resolved afterwards by the nested bind.
      View layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, and no exception handling surrounds it. Any
      // failure it raises comes straight out of this call, so the labeled-block error below never
      // reports it.
      LayoutItemMessagePartPostBinding binding_layoutPost = LayoutItemMessagePartPostBinding.bind(layoutPost);

      id = R.id.layoutReply;
      View layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }
      // Same pattern as layoutPost. The reply part must be bound successfully before
      // llForwardContainer and the text views are checked.
      LayoutItemMessagePartReplyBinding binding_layoutReply = LayoutItemMessagePartReplyBinding.bind(layoutReply);

      id = R.id.layoutShort;
      View layoutShort = ViewBindings.findChildViewById(rootView, id);
      if (layoutShort == null) {
        break missingId;
      }
      // The last of the three nested bindings. Like the others, it must succeed before the
      // remaining lookups run.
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
      // The message text is expected as a MotoMessageTextWithInfoView. A view of another class
      // with this id fails with ClassCastException at this assignment.
      MotoMessageTextWithInfoView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The three included parts are
      // passed as their bindings, not as the raw views found above.
      return new IChatMessageTextMy2Binding((ConstraintLayout) rootView, bubbleContainer,
          bubbleWrapper, fbReactions, flPostContainer, flReplyContainer, flShortContainer,
          guidelineStart, binding_layoutPost, binding_layoutReply, binding_layoutShort,
          llForwardContainer, tvForwardAuthorName, tvForwardHint, tvMessage);
    }
    // id holds the last id attempted, so only the first missing view in lookup order is named. For
    // example, with both fbReactions and tvMessage absent, the message names fbReactions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
