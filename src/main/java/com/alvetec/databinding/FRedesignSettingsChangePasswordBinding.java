/*
 * Gives typed access to the views of the f_redesign_settings_change_password layout: three
 * TextInputEditText fields, each with its own TextInputLayout, plus an app bar, a toolbar and a
 * bottom action area. inflate creates the layout and passes its root to bind. bind looks up nine
 * child IDs one after another and constructs the binding only when every lookup succeeds. The
 * first view that cannot be found ends the search with a NullPointerException naming its ID. The
 * action area is wrapped in its own LayoutBottomActionButtonBinding, so its inner views come
 * through layoutAction.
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

public final class FRedesignSettingsChangePasswordBinding implements ViewBinding {
  /**
   * getRoot returns this view. The cast in bind requires the layout's root to be a
   * ConstraintLayout; any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etNewPasswordConfirm;

  /**
   * Holds the nested binding produced from the child with ID layoutAction, not that child view
   * itself.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewPasswordConfirm;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignSettingsChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText etCurrentPassword,
      @NonNull TextInputEditText etNewPassword, @NonNull TextInputEditText etNewPasswordConfirm,
      @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilNewPasswordConfirm, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordConfirm = etNewPasswordConfirm;
    this.layoutAction = layoutAction;
    this.tilCurrentPassword = tilCurrentPassword;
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
  public static FRedesignSettingsChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the result has no layout parameters from a
    // parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSettingsChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true. The parent, if present, only
    // provides layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.f_redesign_settings_change_password, parent, false);
    // A true value with a null parent reaches addView on null, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSettingsChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks out of this block on a null result,
    // leaving id pointing at the missing view. For example, with appBar and etCurrentPassword
    // present but etNewPassword absent, the exception names etNewPassword, and the later IDs are
    // never checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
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
      // The child is fetched as a plain View because the typed binding for it is created on the
      // next statement from this view.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always receives an existing
      // view.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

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

      return new FRedesignSettingsChangePasswordBinding((ConstraintLayout) rootView, appBar,
          etCurrentPassword, etNewPassword, etNewPasswordConfirm, binding_layoutAction,
          tilCurrentPassword, tilNewPassword, tilNewPasswordConfirm, toolbar);
    }
    // Runs only after a break; getResourceName turns the stored numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
