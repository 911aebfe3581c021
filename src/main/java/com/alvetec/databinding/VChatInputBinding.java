/*
 * Holds typed references to the thirteen child views of the v_chat_input layout, whose root is a
 * ConstraintLayout, so callers reach them without their own lookups. An instance comes either from
 * one of the inflate overloads, which inflate the layout and then delegate to bind, or from
 * passing an already inflated root straight to bind. bind resolves every child in a fixed order
 * and fails on the first one it cannot find, so a binding only exists with all fields non-null.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VChatInputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; every public field below is a view
   * found under it.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearReply;

  @NonNull
  public final ConstraintLayout commentReplyContainer;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final ImageButton ibSendAction;

  @NonNull
  public final ShapeableImageView ivAddAttachment;

  @NonNull
  public final AppCompatImageView ivReplyTo;

  @NonNull
  public final Barrier replyHeaderBarrier;

  @NonNull
  public final RecyclerView rvImageAttachments;

  @NonNull
  public final MaterialTextView tvReplyAuthorName;

  @NonNull
  public final MaterialTextView tvReplyHint;

  @NonNull
  public final MaterialTextView tvReplyToMessageText;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vReplyDivider;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Several parameters
   * share a type (three MaterialTextView, two AppCompatImageView, two plain View), so a swapped
   * argument would still compile and silently attach a field to the wrong view.
   */
  private VChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClearReply,
      @NonNull ConstraintLayout commentReplyContainer, @NonNull AppCompatEditText etMessage,
      @NonNull ImageButton ibSendAction, @NonNull ShapeableImageView ivAddAttachment,
      @NonNull AppCompatImageView ivReplyTo, @NonNull Barrier replyHeaderBarrier,
      @NonNull RecyclerView rvImageAttachments, @NonNull MaterialTextView tvReplyAuthorName,
      @NonNull MaterialTextView tvReplyHint, @NonNull MaterialTextView tvReplyToMessageText,
      @NonNull View vDivider, @NonNull View vReplyDivider) {
    this.rootView = rootView;
    this.btnClearReply = btnClearReply;
    this.commentReplyContainer = commentReplyContainer;
    this.etMessage = etMessage;
    this.ibSendAction = ibSendAction;
    this.ivAddAttachment = ivAddAttachment;
    this.ivReplyTo = ivReplyTo;
    this.replyHeaderBarrier = replyHeaderBarrier;
    this.rvImageAttachments = rvImageAttachments;
    this.tvReplyAuthorName = tvReplyAuthorName;
    this.tvReplyHint = tvReplyHint;
    this.tvReplyToMessageText = tvReplyToMessageText;
    this.vDivider = vDivider;
    this.vReplyDivider = vReplyDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the overload below with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit it. Inflating with attach
    // false returns the layout's own root, which bind needs, whereas attaching here would return
    // parent instead.
    View root = inflater.inflate(R.layout.v_chat_input, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VChatInputBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing, and the views after it are never looked up.
    missingId: {
      id = R.id.btnClearReply;
      AppCompatImageView btnClearReply = ViewBindings.findChildViewById(rootView, id);
      if (btnClearReply == null) {
        break missingId;
      }

      id = R.id.commentReplyContainer;
      ConstraintLayout commentReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyContainer == null) {
        break missingId;
      }

      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ibSendAction;
      ImageButton ibSendAction = ViewBindings.findChildViewById(rootView, id);
      if (ibSendAction == null) {
        break missingId;
      }

      id = R.id.ivAddAttachment;
      ShapeableImageView ivAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAttachment == null) {
        break missingId;
      }

      id = R.id.ivReplyTo;
      AppCompatImageView ivReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyTo == null) {
        break missingId;
      }

      id = R.id.replyHeaderBarrier;
      Barrier replyHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (replyHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.rvImageAttachments;
      RecyclerView rvImageAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvImageAttachments == null) {
        break missingId;
      }

      id = R.id.tvReplyAuthorName;
      MaterialTextView tvReplyAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthorName == null) {
        break missingId;
      }

      id = R.id.tvReplyHint;
      MaterialTextView tvReplyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyHint == null) {
        break missingId;
      }

      id = R.id.tvReplyToMessageText;
      MaterialTextView tvReplyToMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyToMessageText == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vReplyDivider;
      View vReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReplyDivider == null) {
        break missingId;
      }

      // The root cast comes only after all thirteen lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new VChatInputBinding((ConstraintLayout) rootView, btnClearReply,
          commentReplyContainer, etMessage, ibSendAction, ivAddAttachment, ivReplyTo,
          replyHeaderBarrier, rvImageAttachments, tvReplyAuthorName, tvReplyHint,
          tvReplyToMessageText, vDivider, vReplyDivider);
    }
    // Reached only by a break. Example: if etMessage is absent, the two lookups before it succeed,
    // id holds R.id.etMessage, and the message ends with that ID's full resource name in
    // package:type/entry form. It is thrown as NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
