/*
 * Holds typed references to the views of the f_redesign_auth_recover_password layout: a barrier, a
 * button, a RecyclerView, a text view and a divider. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks the five IDs in order and either constructs the instance from
 * all of them or throws a NullPointerException naming the first missing one.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignAuthRecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier only positions other views, yet bind still requires it, so a layout without it fails
   * to bind.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialTextView tvBottomLink;

  /**
   * Plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View vDivider;

  private FRedesignAuthRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull MaterialButton btnAction,
      @NonNull RecyclerView items, @NonNull MaterialTextView tvBottomLink,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.btnAction = btnAction;
    this.items = items;
    this.tvBottomLink = tvBottomLink;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignAuthRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when attachToParent is true, and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.f_redesign_auth_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthRecoverPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it on the failing ID after a break. For example, a
    // missing items view is reported even though bottomBarrier and btnAction were found, and
    // tvBottomLink and vDivider are never searched.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.tvBottomLink;
      MaterialTextView tvBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLink == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FRedesignAuthRecoverPasswordBinding((ConstraintLayout) rootView, bottomBarrier,
          btnAction, items, tvBottomLink, vDivider);
    }
    // Reached only through a break; the message carries the resource name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
