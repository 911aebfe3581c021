/*
 * Binds the layout_bottom_action_button layout, whose root is a LinearLayoutCompat holding three
 * MaterialButtons, a LinearLayout for the dual-button row and a divider view. The inflate
 * overloads build the tree and delegate to bind, which checks the required children in order and
 * throws an exception naming the first absent one. The root is exposed twice, through getRoot and
 * through llBottomActionContainer, and both refer to the same object.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class LayoutBottomActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnPrimaryDual;

  @NonNull
  public final MaterialButton btnSecondaryAction;

  /**
   * Unlike the other fields, this one is not looked up: bind assigns it the root view itself.
   */
  @NonNull
  public final LinearLayoutCompat llBottomActionContainer;

  @NonNull
  public final LinearLayout llDualButtons;

  @NonNull
  public final View vDivider;

  private LayoutBottomActionButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnAction, @NonNull MaterialButton btnPrimaryDual,
      @NonNull MaterialButton btnSecondaryAction,
      @NonNull LinearLayoutCompat llBottomActionContainer, @NonNull LinearLayout llDualButtons,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnPrimaryDual = btnPrimaryDual;
    this.btnSecondaryAction = btnSecondaryAction;
    this.llBottomActionContainer = llBottomActionContainer;
    this.llDualButtons = llDualButtons;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout parameters. The manual
    // addView below does the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomActionButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view not found.
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnPrimaryDual;
      MaterialButton btnPrimaryDual = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryDual == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      MaterialButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      // The container is the root itself, taken by casting rather than searched for among its
      // children. It needs no null check and cannot trigger the missing-view path, but a root of
      // another type throws ClassCastException here before the later lookups run.
      LinearLayoutCompat llBottomActionContainer = (LinearLayoutCompat) rootView;

      id = R.id.llDualButtons;
      LinearLayout llDualButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDualButtons == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is typed as a plain View, so any view class with this id satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new LayoutBottomActionButtonBinding((LinearLayoutCompat) rootView, btnAction,
          btnPrimaryDual, btnSecondaryAction, llBottomActionContainer, llDualButtons, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
