/*
 * Binds the f_redesign_settings_avatar layout: an app bar and toolbar, a ShapeableImageView, a
 * section title and two buttons. Callers create it through inflate or bind. bind resolves the six
 * children in declaration order and constructs the binding only when none is missing. Otherwise it
 * throws, naming the missing view's resource.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignSettingsAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final MaterialButton btnDeletePhoto;

  @NonNull
  public final MaterialTextView fallerySectionTitle;

  /**
   * The declared type is ShapeableImageView, so a view of another type with this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignSettingsAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAddPhoto,
      @NonNull MaterialButton btnDeletePhoto, @NonNull MaterialTextView fallerySectionTitle,
      @NonNull ShapeableImageView ivAvatar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddPhoto = btnAddPhoto;
    this.btnDeletePhoto = btnDeletePhoto;
    this.fallerySectionTitle = fallerySectionTitle;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is the inflated layout root when the binding came from
    // inflate.
    return rootView;
  }

  @NonNull
  public static FRedesignSettingsAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSettingsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root. When
    // attachToParent is true, that root is then appended as parent's last child.
    View root = inflater.inflate(R.layout.f_redesign_settings_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSettingsAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if btnDeletePhoto is absent, appBar and
    // btnAddPhoto pass, the break fires, and the exception names btnDeletePhoto.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.fallerySectionTitle;
      MaterialTextView fallerySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallerySectionTitle == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six views are found; the root must still be a ConstraintLayout for
      // this cast to succeed.
      return new FRedesignSettingsAvatarBinding((ConstraintLayout) rootView, appBar, btnAddPhoto,
          btnDeletePhoto, fallerySectionTitle, ivAvatar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Prefixes the resource name with a fixed message so the exception names which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
