/*
 * Holds typed references to the views of one reply-preview layout so callers don't repeat lookups.
 * Either inflate call builds the view tree and passes its root to bind. bind resolves each child
 * by ID in a fixed order and builds the immutable holder only when every child is found; otherwise
 * it throws, naming the first missing ID. getRoot returns the top container for adding to a
 * parent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class LayoutItemMessagePartReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout clReplyContainer;

  @NonNull
  public final View replyBubbleContainer;

  @NonNull
  public final MaterialTextView tvReplyAuthorName;

  @NonNull
  public final MaterialTextView tvReplyAuthorNameMinWidth;

  @NonNull
  public final MaterialTextView tvReplyToMessageText;

  @NonNull
  public final View vReplyDivider;

  private LayoutItemMessagePartReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReplyContainer, @NonNull View replyBubbleContainer,
      @NonNull MaterialTextView tvReplyAuthorName,
      @NonNull MaterialTextView tvReplyAuthorNameMinWidth,
      @NonNull MaterialTextView tvReplyToMessageText, @NonNull View vReplyDivider) {
    this.rootView = rootView;
    this.clReplyContainer = clReplyContainer;
    this.replyBubbleContainer = replyBubbleContainer;
    this.tvReplyAuthorName = tvReplyAuthorName;
    this.tvReplyAuthorNameMinWidth = tvReplyAuthorNameMinWidth;
    this.tvReplyToMessageText = tvReplyToMessageText;
    this.vReplyDivider = vReplyDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMessagePartReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMessagePartReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters from it.
    // Attaching is left false here and done by hand below, so the view is never added twice.
    View root = inflater.inflate(R.layout.layout_item_message_part_reply, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMessagePartReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the view not found. If both tvReplyAuthorName and vReplyDivider are absent,
    // only tvReplyAuthorName is reported.
    missingId: {
      // The root serves as the container itself, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException, before any ID check.
      ConstraintLayout clReplyContainer = (ConstraintLayout) rootView;
      id = R.id.replyBubbleContainer;
      View replyBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyBubbleContainer == null) {
        break missingId;
      }

      id = R.id.tvReplyAuthorName;
      MaterialTextView tvReplyAuthorName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthorName == null) {
        break missingId;
      }

      id = R.id.tvReplyAuthorNameMinWidth;
      MaterialTextView tvReplyAuthorNameMinWidth = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthorNameMinWidth == null) {
        break missingId;
      }

      id = R.id.tvReplyToMessageText;
      MaterialTextView tvReplyToMessageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyToMessageText == null) {
        break missingId;
      }

      id = R.id.vReplyDivider;
      View vReplyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReplyDivider == null) {
        break missingId;
      }

      return new LayoutItemMessagePartReplyBinding((ConstraintLayout) rootView, clReplyContainer,
          replyBubbleContainer, tvReplyAuthorName, tvReplyAuthorNameMinWidth, tvReplyToMessageText,
          vReplyDivider);
    }
    // getResourceName turns the stored int ID into its resource name, so the exception text names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
