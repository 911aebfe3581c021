/*
 * Binds the i_list_author_with_menu layout, a ConstraintLayout holding a ShapeableImageView, an
 * AppCompatImageView and two MaterialTextViews. inflate inflates it unattached, attaches the root
 * to parent only on request, and calls bind. bind looks up the four children by ID in a fixed
 * order and returns the holder. On the first missing child it throws a NullPointerException naming
 * that ID.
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

public final class IListAuthorWithMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvName;

  private IListAuthorWithMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivMenu,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMenu = ivMenu;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IListAuthorWithMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IListAuthorWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match the parent type. The false flag
    // keeps the inflater from attaching it.
    View root = inflater.inflate(R.layout.i_list_author_with_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IListAuthorWithMenuBinding.bind(root);
  }

  @NonNull
  public static IListAuthorWithMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ivAvatar, ivMenu, tvDescription, tvName, each setting id first. If only ivMenu
      // is absent, id is R.id.ivMenu at the break, and the two text views are not searched.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found. Another root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new IListAuthorWithMenuBinding((ConstraintLayout) rootView, ivAvatar, ivMenu,
          tvDescription, tvName);
    }
    // The message carries the package:type/entry name of the one ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
