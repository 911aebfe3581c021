/*
 * Binds the i_list_author_send_request layout, a ConstraintLayout containing a Barrier, a
 * MaterialButton, a ShapeableImageView and two MaterialTextViews. inflate inflates the layout
 * unattached, attaches the root to parent only when attachToParent is true, then calls bind. bind
 * resolves the five children by ID one after another and builds the holder. It stops at the first
 * one missing with a NullPointerException that names it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IListAuthorSendRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than visible content. It is looked up like every other child
   * here, so a layout without it fails binding.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvSent;

  private IListAuthorSendRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull MaterialButton btnAction,
      @NonNull ShapeableImageView ivAvatar, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvSent) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvSent = tvSent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IListAuthorSendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IListAuthorSendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params from the parent without attaching, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.i_list_author_send_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IListAuthorSendRequestBinding.bind(root);
  }

  @NonNull
  public static IListAuthorSendRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order barrierEnd, btnAction, ivAvatar, tvName, tvSent, each assigning
      // id first. If ivAvatar is missing, id holds R.id.ivAvatar when the block breaks, and tvName
      // and tvSent are never searched.
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSent;
      MaterialTextView tvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new IListAuthorSendRequestBinding((ConstraintLayout) rootView, barrierEnd, btnAction,
          ivAvatar, tvName, tvSent);
    }
    // Reached only by a break. getResourceName turns the stored id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
