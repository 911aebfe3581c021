/*
 * Binds the comment item layout, giving callers typed, non-null references to its thirteen child
 * views under a ConstraintLayout root. Both inflate methods load the layout and hand the root to
 * bind, which looks the views up in a fixed order and throws on the first missing one, naming it
 * by resource name. The private constructor is called only after every lookup succeeds, so each
 * final field is set whenever a binding exists.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

public final class IRedesignCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAuthorAvatar;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivReplyTo;

  @NonNull
  public final MaterialTextView tvAuthorLabel;

  @NonNull
  public final AuthorNameView tvAuthorName;

  @NonNull
  public final MaterialTextView tvAuthorToLabel;

  @NonNull
  public final AuthorNameView tvAuthorToName;

  @NonNull
  public final MaterialTextView tvComment;

  @NonNull
  public final MaterialTextView tvLikesCount;

  @NonNull
  public final MaterialTextView tvReply;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Declared as plain View, so bind accepts a view of any class with this id; only its presence is
   * required, and the same holds for vSelected.
   */
  @NonNull
  public final View vReplySpace;

  @NonNull
  public final View vSelected;

  /**
   * Private and reached only from bind after all thirteen lookups succeed; it copies the
   * references without further checks.
   */
  private IRedesignCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAuthorAvatar, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivReplyTo, @NonNull MaterialTextView tvAuthorLabel,
      @NonNull AuthorNameView tvAuthorName, @NonNull MaterialTextView tvAuthorToLabel,
      @NonNull AuthorNameView tvAuthorToName, @NonNull MaterialTextView tvComment,
      @NonNull MaterialTextView tvLikesCount, @NonNull MaterialTextView tvReply,
      @NonNull MaterialTextView tvTime, @NonNull View vReplySpace, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivLike = ivLike;
    this.ivReplyTo = ivReplyTo;
    this.tvAuthorLabel = tvAuthorLabel;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorToLabel = tvAuthorToLabel;
    this.tvAuthorToName = tvAuthorToName;
    this.tvComment = tvComment;
    this.tvLikesCount = tvLikesCount;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.vReplySpace = vReplySpace;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and is left for
   * the caller to attach.
   */
  @NonNull
  public static IRedesignCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attach false to the inflater so parent only supplies layout params, then adds the view
   * itself when attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static IRedesignCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so after a break id names the view that was
    // missing. For example, with tvComment and vSelected both absent, tvComment is reported
    // because it comes earlier.
    missingId: {
      id = R.id.ivAuthorAvatar;
      ShapeableImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivReplyTo;
      AppCompatImageView ivReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyTo == null) {
        break missingId;
      }

      id = R.id.tvAuthorLabel;
      MaterialTextView tvAuthorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLabel == null) {
        break missingId;
      }

      // The lookup's result is assigned to an AuthorNameView variable, so a view with this id of
      // an unrelated class fails with ClassCastException here instead of giving the missing-view
      // message.
      id = R.id.tvAuthorName;
      AuthorNameView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvAuthorToLabel;
      MaterialTextView tvAuthorToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorToLabel == null) {
        break missingId;
      }

      id = R.id.tvAuthorToName;
      AuthorNameView tvAuthorToName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorToName == null) {
        break missingId;
      }

      id = R.id.tvComment;
      MaterialTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      MaterialTextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvReply;
      MaterialTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vReplySpace;
      View vReplySpace = ViewBindings.findChildViewById(rootView, id);
      if (vReplySpace == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new IRedesignCommentBinding((ConstraintLayout) rootView, ivAuthorAvatar, ivLike,
          ivReplyTo, tvAuthorLabel, tvAuthorName, tvAuthorToLabel, tvAuthorToName, tvComment,
          tvLikesCount, tvReply, tvTime, vReplySpace, vSelected);
    }
    // The name comes from the root's resources, so the message shows the view's resource name
    // rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
