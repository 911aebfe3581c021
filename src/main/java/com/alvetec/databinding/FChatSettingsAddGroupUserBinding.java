/*
 * Gives typed handles to the root ConstraintLayout of f_chat_settings_add_group_user and its seven
 * children: a button, an edit text, an image view, a RecyclerView, two MaterialTextViews and a
 * plain View. inflate turns the layout into a view tree and passes the root to bind, which may
 * also be called on an existing tree. bind resolves the children by id in a fixed order. It builds
 * the instance through the private constructor only when all seven exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class FChatSettingsAddGroupUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvActionBadge;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the public fields is null.
   */
  private FChatSettingsAddGroupUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvItems,
      @NonNull MaterialTextView tvActionBadge, @NonNull MaterialTextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvItems = rvItems;
    this.tvActionBadge = tvActionBadge;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FChatSettingsAddGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatSettingsAddGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides layout params; attachToRoot stays false so the layout's
    // own root reaches bind.
    View root = inflater.inflate(R.layout.f_chat_settings_add_group_user, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FChatSettingsAddGroupUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btnAction is searched first, so when it and any later view are both absent, the message
      // names btnAction.
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.tvActionBadge;
      MaterialTextView tvActionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Declared as plain View, so any widget class with this id satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FChatSettingsAddGroupUserBinding((ConstraintLayout) rootView, btnAction, etSearch,
          ivBack, rvItems, tvActionBadge, tvTitle, vDivider);
    }
    // getResourceName maps the int id held at the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
