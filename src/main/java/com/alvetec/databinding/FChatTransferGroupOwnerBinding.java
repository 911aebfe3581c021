/*
 * Gives typed access to the nine views of the f_chat_transfer_group_owner layout, which has a
 * ConstraintLayout root. The inflate methods inflate that layout and pass its root to bind. bind
 * then finds each id beneath the root and builds the binding only if every lookup succeeds. The
 * first id that is missing ends binding with an exception, and no binding is returned.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FChatTransferGroupOwnerBinding implements ViewBinding {
  /**
   * The view that bind receives. It is kept only to be returned by getRoot and is not one of the
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ConstraintLayout clInfoContainer;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView info;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDivider;

  private FChatTransferGroupOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ConstraintLayout clInfoContainer,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView info, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvItems, @NonNull MaterialTextView tvTitle, @NonNull View vDivider) {
    // Only bind calls this constructor, after each lookup has returned a non-null view.
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clInfoContainer = clInfoContainer;
    this.etSearch = etSearch;
    this.icon = icon;
    this.info = info;
    this.ivBack = ivBack;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FChatTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller decides where the returned root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so layout params come from parent but
    // adding the view happens only through the explicit branch below.
    View root = inflater.inflate(R.layout.f_chat_transfer_group_owner, parent, false);
    // Requires a non-null parent when true. The root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FChatTransferGroupOwnerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The ids are checked in the order btnAction, clInfoContainer, etSearch, icon, info, ivBack,
    // rvItems, tvTitle, vDivider. The first null ends the block with id still set to that view's
    // id.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.clInfoContainer;
      ConstraintLayout clInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContainer == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, and only
      // after all nine lookups have succeeded.
      return new FChatTransferGroupOwnerBinding((ConstraintLayout) rootView, btnAction,
          clInfoContainer, etSearch, icon, info, ivBack, rvItems, tvTitle, vDivider);
    }
    // If etSearch was the first view absent, id is R.id.etSearch and the message ends in
    // "com.alvetec:id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
