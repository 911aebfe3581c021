/*
 * Binds the i_chat_settings_details_avatar layout, a ConstraintLayout root with an avatar image
 * and two buttons, to typed fields. inflate inflates and optionally attaches, then calls bind.
 * bind finds the three children by ID in order, stops at the first missing one with a
 * NullPointerException that names it, and casts the root only after all three exist.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class IChatSettingsDetailsAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final MaterialButton btnDeletePhoto;

  @NonNull
  public final ShapeableImageView ivAvatar;

  private IChatSettingsDetailsAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddPhoto, @NonNull MaterialButton btnDeletePhoto,
      @NonNull ShapeableImageView ivAvatar) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnDeletePhoto = btnDeletePhoto;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IChatSettingsDetailsAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the inflater itself never attaches, so bind
   * always receives the inflated root.
   */
  @NonNull
  public static IChatSettingsDetailsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_chat_settings_details_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree containing the three IDs passes the lookups; only the ConstraintLayout cast at
   * the end restricts the root type.
   */
  @NonNull
  public static IChatSettingsDetailsAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the missing one; a layout lacking
    // btnDeletePhoto reports that name and never searches for ivAvatar.
    missingId: {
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

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new IChatSettingsDetailsAvatarBinding((ConstraintLayout) rootView, btnAddPhoto,
          btnDeletePhoto, ivAvatar);
    }
    // getResourceName turns the stored integer ID into readable text, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
