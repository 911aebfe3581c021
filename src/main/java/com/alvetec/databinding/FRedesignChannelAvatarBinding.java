/*
 * Binds the f_redesign_channel_avatar layout to fourteen public fields: an app bar and toolbar,
 * three buttons, a nested ConstraintLayout, two ShapeableImageViews, an AppCompatImageView, two
 * text views, two ConstraintLayout Groups and a divider view. The inflate overloads inflate the
 * layout and finish in bind, which looks up the fourteen ids one by one in field order. Only when
 * all are present does bind call the private constructor, so every field of a returned instance is
 * non-null. The first missing id ends the search with a NullPointerException naming it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignChannelAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddCover;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final MaterialButton btnDeletePhoto;

  /**
   * Held separately from rootView, which is the layout's outer ConstraintLayout; the two are
   * different views.
   */
  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final MaterialTextView fallerySectionTitle;

  /**
   * A ConstraintLayout Group draws nothing of its own. Changing its visibility or elevation
   * applies to every view it references, so toggling this group and groupCoverExitsNot switches
   * whole sets of views together.
   */
  @NonNull
  public final Group groupCoverExits;

  @NonNull
  public final Group groupCoverExitsNot;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverEdit;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvAddCover;

  @NonNull
  public final View vAvatarDivider;

  private FRedesignChannelAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAddCover,
      @NonNull MaterialButton btnAddPhoto, @NonNull MaterialButton btnDeletePhoto,
      @NonNull ConstraintLayout clCover, @NonNull MaterialTextView fallerySectionTitle,
      @NonNull Group groupCoverExits, @NonNull Group groupCoverExitsNot,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatImageView ivCoverEdit, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvAddCover, @NonNull View vAvatarDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddCover = btnAddCover;
    this.btnAddPhoto = btnAddPhoto;
    this.btnDeletePhoto = btnDeletePhoto;
    this.clCover = clCover;
    this.fallerySectionTitle = fallerySectionTitle;
    this.groupCoverExits = groupCoverExits;
    this.groupCoverExitsNot = groupCoverExitsNot;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivCoverEdit = ivCoverEdit;
    this.toolbar = toolbar;
    this.tvAddCover = tvAddCover;
    this.vAvatarDivider = vAvatarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignChannelAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignChannelAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. When attachToParent is
    // set, addView attaches that same root, and bind then works on it.
    View root = inflater.inflate(R.layout.f_redesign_channel_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignChannelAvatarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Fourteen lookups run in field order, and id is overwritten before each, so a break leaves it
    // on the failing view. If both ivCover and toolbar were missing, ivCover is checked first and
    // becomes the reported id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAddCover;
      MaterialButton btnAddCover = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCover == null) {
        break missingId;
      }

      id = R.id.btnAddPhoto;
      MaterialButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnDeletePhoto;
      MaterialButton btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.fallerySectionTitle;
      MaterialTextView fallerySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallerySectionTitle == null) {
        break missingId;
      }

      id = R.id.groupCoverExits;
      // The result is cast to Group at this assignment, so a different view class using this id
      // throws ClassCastException rather than reaching the null check.
      Group groupCoverExits = ViewBindings.findChildViewById(rootView, id);
      if (groupCoverExits == null) {
        break missingId;
      }

      id = R.id.groupCoverExitsNot;
      Group groupCoverExitsNot = ViewBindings.findChildViewById(rootView, id);
      if (groupCoverExitsNot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverEdit;
      AppCompatImageView ivCoverEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddCover;
      MaterialTextView tvAddCover = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCover == null) {
        break missingId;
      }

      id = R.id.vAvatarDivider;
      // Declared as plain View, so this check fails only when the id is absent, never because of
      // the view's class.
      View vAvatarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarDivider == null) {
        break missingId;
      }

      // The root is cast only now, after every child is found. A root that is not a
      // ConstraintLayout therefore reports ClassCastException, not a missing id.
      return new FRedesignChannelAvatarBinding((ConstraintLayout) rootView, appBar, btnAddCover,
          btnAddPhoto, btnDeletePhoto, clCover, fallerySectionTitle, groupCoverExits,
          groupCoverExitsNot, ivAvatar, ivCover, ivCoverEdit, toolbar, tvAddCover, vAvatarDivider);
    }
    // getResourceName maps the id to its full name, such as package:id/appBar. It can itself throw
    // if the id has no resource entry in this root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
