/*
 * Gives typed access to the views of the f_redesign_settings_change_email layout: a text input
 * with its TextInputLayout, two text views, an image, a ConstraintLayout container, an app bar, a
 * toolbar and a bottom action area. The inflate overloads create the layout and hand its root to
 * bind. bind resolves nine child IDs in alphabetical order and stops at the first absent one,
 * throwing a NullPointerException that carries that ID's resource name. The bottom action area is
 * stored as LayoutBottomActionButtonBinding rather than as a plain view, so its inner views are
 * reached through layoutAction.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignSettingsChangeEmailBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to ConstraintLayout, so a root of
   * another type fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final TextInputEditText etNewEmail;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView info;

  /**
   * Built by LayoutBottomActionButtonBinding.bind from the child with ID layoutAction, so callers
   * reach that area's views through this object instead of searching for them again.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final TextInputLayout tilNewEmail;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignSettingsChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView action, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clNotification, @NonNull TextInputEditText etNewEmail,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView info,
      @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull TextInputLayout tilNewEmail, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.action = action;
    this.appBar = appBar;
    this.clNotification = clNotification;
    this.etNewEmail = etNewEmail;
    this.icon = icon;
    this.info = info;
    this.layoutAction = layoutAction;
    this.tilNewEmail = tilNewEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignSettingsChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSettingsChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters for root,
    // and attaching is left to the check below.
    View root = inflater.inflate(R.layout.f_redesign_settings_change_email, parent, false);
    // When this is true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSettingsChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave through one exit. id always holds the ID of
    // the last lookup tried, so the error reports the first missing view in this order.
    missingId: {
      id = R.id.action;
      MaterialTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clNotification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = R.id.etNewEmail;
      TextInputEditText etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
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

      id = R.id.layoutAction;
      // The lookup is typed as a plain View because only the root of the action area is needed
      // here; its typed children come from the nested bind on the next statement.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind is never handed null.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.tilNewEmail;
      TextInputLayout tilNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilNewEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FRedesignSettingsChangeEmailBinding((ConstraintLayout) rootView, action, appBar,
          clNotification, etNewEmail, icon, info, binding_layoutAction, tilNewEmail, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name such
    // as package:id/etNewEmail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
