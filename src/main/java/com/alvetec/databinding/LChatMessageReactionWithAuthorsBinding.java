/*
 * Binds the l_chat_message_reaction_with_authors layout, giving callers typed access to three
 * author image views, a reaction image view and a count text view under a ConstraintLayout root.
 * Inflation and binding are split: the inflate overloads create the tree and pass it to bind,
 * while bind can also wrap a tree that already exists. bind resolves the five views in a fixed
 * order and fails on the first one missing, so a returned binding always has all five fields set.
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

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class LChatMessageReactionWithAuthorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAuthor1;

  @NonNull
  public final AppCompatImageView ivAuthor2;

  @NonNull
  public final AppCompatImageView ivAuthor3;

  @NonNull
  public final AppCompatImageView ivReaction;

  @NonNull
  public final MaterialTextView tvCount;

  private LChatMessageReactionWithAuthorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAuthor1, @NonNull AppCompatImageView ivAuthor2,
      @NonNull AppCompatImageView ivAuthor3, @NonNull AppCompatImageView ivReaction,
      @NonNull MaterialTextView tvCount) {
    this.rootView = rootView;
    this.ivAuthor1 = ivAuthor1;
    this.ivAuthor2 = ivAuthor2;
    this.ivAuthor3 = ivAuthor3;
    this.ivReaction = ivReaction;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LChatMessageReactionWithAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LChatMessageReactionWithAuthorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflate call, so attaching happens only through the
    // addView below, after inflation. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.l_chat_message_reaction_with_authors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LChatMessageReactionWithAuthorsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view not found.
    int id;
    // Each lookup overwrites id before searching, so at any break id names exactly the view that
    // failed. For example, if ivAuthor1 and ivAuthor2 resolve but ivAuthor3 does not, the message
    // names ivAuthor3, and ivReaction and tvCount are never looked up.
    missingId: {
      id = R.id.ivAuthor1;
      AppCompatImageView ivAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor1 == null) {
        break missingId;
      }

      id = R.id.ivAuthor2;
      AppCompatImageView ivAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor2 == null) {
        break missingId;
      }

      id = R.id.ivAuthor3;
      AppCompatImageView ivAuthor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor3 == null) {
        break missingId;
      }

      id = R.id.ivReaction;
      AppCompatImageView ivReaction = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction == null) {
        break missingId;
      }

      id = R.id.tvCount;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout.
      return new LChatMessageReactionWithAuthorsBinding((ConstraintLayout) rootView, ivAuthor1,
          ivAuthor2, ivAuthor3, ivReaction, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
