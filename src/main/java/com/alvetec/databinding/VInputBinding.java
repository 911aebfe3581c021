/*
 * Binds eight child views of the v_input layout, whose root is a ConstraintLayout, into final
 * fields. Its structure matches the chat input binding alongside it, with a smaller set of views
 * such as etComment, ibSendComment and ivPostAs. Both inflate overloads end in bind, which is also
 * the entry point for an existing root. bind looks the views up in field order and throws on the
 * first absent one, so any returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClearReply;

  @NonNull
  public final ConstraintLayout commentReplyContainer;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ImageButton ibSendComment;

  @NonNull
  public final ShapeableImageView ivPostAs;

  @NonNull
  public final MaterialTextView tvReplyAuthorName;

  @NonNull
  public final MaterialTextView tvReplyHint;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this. The two MaterialTextView parameters sit next to each other, so swapping
   * them would compile and silently cross tvReplyAuthorName and tvReplyHint.
   */
  private VInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClearReply,
      @NonNull ConstraintLayout commentReplyContainer, @NonNull AppCompatEditText etComment,
      @NonNull ImageButton ibSendComment, @NonNull ShapeableImageView ivPostAs,
      @NonNull MaterialTextView tvReplyAuthorName, @NonNull MaterialTextView tvReplyHint,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnClearReply = btnClearReply;
    this.commentReplyContainer = commentReplyContainer;
    this.etComment = etComment;
    this.ibSendComment = ibSendComment;
    this.ivPostAs = ivPostAs;
    this.tvReplyAuthorName = tvReplyAuthorName;
    this.tvReplyHint = tvReplyHint;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below because inflating with attach true would return parent, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.v_input, parent, false);
    // With attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VInputBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the one view that was not
    // found.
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

      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ibSendComment;
      ImageButton ibSendComment = ViewBindings.findChildViewById(rootView, id);
      if (ibSendComment == null) {
        break missingId;
      }

      id = R.id.ivPostAs;
      ShapeableImageView ivPostAs = ViewBindings.findChildViewById(rootView, id);
      if (ivPostAs == null) {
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view error.
      return new VInputBinding((ConstraintLayout) rootView, btnClearReply, commentReplyContainer,
          etComment, ibSendComment, ivPostAs, tvReplyAuthorName, tvReplyHint, vDivider);
    }
    // getResourceName gives a package:type/entry name. For example, it names the ivPostAs entry if
    // that lookup failed after the first four succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
