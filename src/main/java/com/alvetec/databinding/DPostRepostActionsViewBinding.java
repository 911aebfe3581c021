/*
 * Holds the view tree of the d_post_repost_actions_view layout and exposes its ten required child
 * views as typed final fields. Either inflate overload builds the tree and hands it to bind, which
 * looks up every child by id in a fixed order and only then calls the private constructor, so an
 * instance exists only when all ten were found. bind can also be used alone on a tree inflated
 * elsewhere, provided its root is a ConstraintLayout.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

/**
 * Instances never change after construction, and the only way to obtain one is bind, called
 * directly or through inflate.
 */
public final class DPostRepostActionsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionsDivider;

  @NonNull
  public final MaterialButton btnCopyLink;

  @NonNull
  public final MaterialButton btnRepost;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final AppCompatImageView ivCopyLink;

  @NonNull
  public final AppCompatImageView ivRepost;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final MaterialTextView tvCopyLink;

  @NonNull
  public final MaterialTextView tvRepost;

  @NonNull
  public final MaterialTextView tvShare;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null here.
   */
  private DPostRepostActionsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionsDivider, @NonNull MaterialButton btnCopyLink,
      @NonNull MaterialButton btnRepost, @NonNull MaterialButton btnShare,
      @NonNull AppCompatImageView ivCopyLink, @NonNull AppCompatImageView ivRepost,
      @NonNull AppCompatImageView ivShare, @NonNull MaterialTextView tvCopyLink,
      @NonNull MaterialTextView tvRepost, @NonNull MaterialTextView tvShare) {
    this.rootView = rootView;
    this.actionsDivider = actionsDivider;
    this.btnCopyLink = btnCopyLink;
    this.btnRepost = btnRepost;
    this.btnShare = btnShare;
    this.ivCopyLink = ivCopyLink;
    this.ivRepost = ivRepost;
    this.ivShare = ivShare;
    this.tvCopyLink = tvCopyLink;
    this.tvRepost = tvRepost;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPostRepostActionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's own root layout parameters are ignored by LayoutInflater,
    // and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPostRepostActionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done separately so the same root can be passed to bind.
    View root = inflater.inflate(R.layout.d_post_repost_actions_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order: the divider, the three buttons, the three images, then the
   * three texts. findChildViewById returns whatever type the variable asks for, so a view of the
   * wrong type throws ClassCastException at its assignment instead of taking the missing-view
   * path.
   */
  @NonNull
  public static DPostRepostActionsViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id naming it.
    int id;
    // Each failed lookup jumps straight past the return to the error code below while id still
    // holds the view not found.
    missingId: {
      id = R.id.actionsDivider;
      View actionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionsDivider == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      MaterialButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnRepost;
      MaterialButton btnRepost = ViewBindings.findChildViewById(rootView, id);
      if (btnRepost == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivCopyLink;
      AppCompatImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.ivRepost;
      AppCompatImageView ivRepost = ViewBindings.findChildViewById(rootView, id);
      if (ivRepost == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      MaterialTextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvRepost;
      MaterialTextView tvRepost = ViewBindings.findChildViewById(rootView, id);
      if (tvRepost == null) {
        break missingId;
      }

      id = R.id.tvShare;
      MaterialTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; any other root type throws ClassCastException
      // even when all children exist.
      return new DPostRepostActionsViewBinding((ConstraintLayout) rootView, actionsDivider,
          btnCopyLink, btnRepost, btnShare, ivCopyLink, ivRepost, ivShare, tvCopyLink, tvRepost,
          tvShare);
    }
    // Reached only after a break, so id names the first missing view in lookup order: if btnRepost
    // is absent, the message names btnRepost and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
