/*
 * Binds a post header layout: a follow-status button, a menu button, an author avatar, a custom
 * author-name view and a status text. inflate builds the tree and delegates to bind. bind looks up
 * the five children by ID in a fixed order and builds the holder only if none are missing. The
 * holder's fields are final, so a binding always points at the views found during bind.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

public final class LayoutPostHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnActionFollowStatus;

  @NonNull
  public final ImageButton ibMenu;

  @NonNull
  public final ShapeableImageView ivAuthorAvatar;

  /**
   * The declared type is the app's AuthorNameView, not a plain text view. The ID must point at
   * that custom class in the layout, or the cast in bind fails.
   */
  @NonNull
  public final AuthorNameView tvAuthorName;

  @NonNull
  public final TextView tvStatus;

  private LayoutPostHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnActionFollowStatus, @NonNull ImageButton ibMenu,
      @NonNull ShapeableImageView ivAuthorAvatar, @NonNull AuthorNameView tvAuthorName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnActionFollowStatus = btnActionFollowStatus;
    this.ibMenu = ibMenu;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters during inflation; attachment happens by hand below and
    // needs parent to be non-null when requested.
    View root = inflater.inflate(R.layout.layout_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the exception below name exactly the first view that
      // was not found, checked in this field order.
      id = R.id.btnActionFollowStatus;
      MaterialButton btnActionFollowStatus = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionFollowStatus == null) {
        break missingId;
      }

      id = R.id.ibMenu;
      ImageButton ibMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibMenu == null) {
        break missingId;
      }

      id = R.id.ivAuthorAvatar;
      ShapeableImageView ivAuthorAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      // If a view with this ID exists but is another class, this cast throws ClassCastException
      // instead of the missing-view error.
      AuthorNameView tvAuthorName = (AuthorNameView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a wrong root type shows up only when
      // no ID is missing.
      return new LayoutPostHeaderBinding((ConstraintLayout) rootView, btnActionFollowStatus,
          ibMenu, ivAuthorAvatar, tvAuthorName, tvStatus);
    }
    // The resource name of the stored ID is put into the message, so the failing view can be found
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
