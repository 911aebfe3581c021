/*
 * Gives typed access to the views of the f_redesign_settings_password_create layout: two
 * TextInputEditText fields with their TextInputLayouts, an app bar, a toolbar and a bottom action
 * area. inflate builds the view tree and passes its root to bind. bind finds seven child IDs in a
 * fixed sequence and creates the instance only when all seven are present. The first ID that
 * yields no view is reported in a NullPointerException. The action area is exposed as a
 * LayoutBottomActionButtonBinding, so its contents are reached through layoutAction.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvetec.R;

public final class FRedesignSettingsPasswordCreateBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root it is given to ConstraintLayout, so the
   * layout's top-level element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etNewPasswordConfirm;

  /**
   * Created by LayoutBottomActionButtonBinding.bind from the view with ID layoutAction.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewPasswordConfirm;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignSettingsPasswordCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etNewPasswordConfirm,
      @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull TextInputLayout tilNewPassword, @NonNull TextInputLayout tilNewPasswordConfirm,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.layoutAction = layoutAction;
    this.tilNewPassword = tilNewPassword;
    this.tilNewPasswordConfirm = tilNewPasswordConfirm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignSettingsPasswordCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSettingsPasswordCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; a non-null parent only shapes root's layout parameters, and
    // attaching is done by the following step.
    View root = inflater.inflate(R.layout.f_redesign_settings_password_create, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSettingsPasswordCreateBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves the failing ID in id. For example, if
    // only etNewPasswordConfirm is missing, the lookups stop after appBar and etNewPassword
    // succeed and the message names etNewPasswordConfirm.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPasswordConfirm;
      TextInputEditText etNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Only reached once layoutAction is known to be non-null, so the nested bind never receives
      // null.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPasswordConfirm;
      TextInputLayout tilNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FRedesignSettingsPasswordCreateBinding((ConstraintLayout) rootView, appBar,
          etNewPassword, etNewPasswordConfirm, binding_layoutAction, tilNewPassword,
          tilNewPasswordConfirm, toolbar);
    }
    // getResourceName converts the numeric ID kept in id into its package:id/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
