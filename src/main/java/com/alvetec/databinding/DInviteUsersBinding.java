/*
 * Wraps the views of the d_invite_users layout so callers reach them through typed fields instead
 * of repeated lookups. Either inflate method builds the view tree and hands its root to bind,
 * which finds each required child and either builds the holder or throws, naming the first id it
 * could not find. Every field is final and set once in the private constructor, so an instance
 * never changes after it is built.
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

public final class DInviteUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvCode;

  @NonNull
  public final MaterialTextView tvCodeHint;

  @NonNull
  public final MaterialTextView tvLink;

  @NonNull
  public final MaterialTextView tvLinkHint;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  private DInviteUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialogRoot, @NonNull AppCompatImageView ivClose,
      @NonNull MaterialTextView tvCode, @NonNull MaterialTextView tvCodeHint,
      @NonNull MaterialTextView tvLink, @NonNull MaterialTextView tvLinkHint,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clDialogRoot = clDialogRoot;
    this.ivClose = ivClose;
    this.tvCode = tvCode;
    this.tvCodeHint = tvCodeHint;
    this.tvLink = tvLink;
    this.tvLinkHint = tvLinkHint;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DInviteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DInviteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the return value is the layout's own root, which bind needs. The addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.d_invite_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DInviteUsersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The root is its own clDialogRoot. findChildViewById searches only below the view it is
      // given, so the root is cast instead, and this throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      ConstraintLayout clDialogRoot = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so on a break it holds the id of the view that was
      // not found. Checks run in this order and only the first gap is reported.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCode;
      MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeHint;
      MaterialTextView tvCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tvLink;
      MaterialTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvLinkHint;
      MaterialTextView tvLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkHint == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DInviteUsersBinding((ConstraintLayout) rootView, clDialogRoot, ivClose, tvCode,
          tvCodeHint, tvLink, tvLinkHint, tvMessage, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing tvCode
    // yields a message ending in id/tvCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
