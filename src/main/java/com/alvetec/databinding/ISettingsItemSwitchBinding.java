/*
 * Binds a ConstraintLayout row holding a SwitchCompat and two MaterialTextViews, exposed as
 * switchButton, tvDescription and tvTitle. Every way of creating it runs through bind, which looks
 * up each child by id and throws a NullPointerException naming the first missing one. The class
 * only holds references; it adds no listeners and sets no switch state.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ISettingsItemSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private ISettingsItemSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchButton, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ISettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ISettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under attachToParent. parent must be non-null
    // when that flag is true.
    View root = inflater.inflate(R.layout.i_settings_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ISettingsItemSwitchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, with its id in `id`.
    int id;
    missingId: {
      // switchButton is checked first, so a layout missing both it and tvTitle reports
      // switchButton.
      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all three children non-null. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ISettingsItemSwitchBinding((ConstraintLayout) rootView, switchButton,
          tvDescription, tvTitle);
    }
    // id is still the one whose lookup failed, and here it is expanded to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
