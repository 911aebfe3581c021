/*
 * Binds the f_redesign_auth_sign_up_email layout to six public fields: an action button, a
 * RecyclerView, three text views and a divider view. Callers get an instance from an inflate
 * overload, which inflates the layout and then binds it, or from bind on a root they already hold.
 * The constructor is private and runs only after bind has found every child, so a caller never
 * sees a partly filled binding, and the final fields cannot change afterwards.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignAuthSignUpEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialTextView tvLogIn;

  @NonNull
  public final MaterialTextView tvPrivacyPolice;

  @NonNull
  public final MaterialTextView tvTerms;

  @NonNull
  public final View vDivider;

  private FRedesignAuthSignUpEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull RecyclerView items,
      @NonNull MaterialTextView tvLogIn, @NonNull MaterialTextView tvPrivacyPolice,
      @NonNull MaterialTextView tvTerms, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.items = items;
    this.tvLogIn = tvLogIn;
    this.tvPrivacyPolice = tvPrivacyPolice;
    this.tvTerms = tvTerms;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignAuthSignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it is not attached anywhere and gets no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthSignUpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_redesign_auth_sign_up_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthSignUpEmailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnAction;
      // findChildViewById is generic, so its result is cast to MaterialButton at this assignment.
      // A view with this id but of another type throws ClassCastException here instead of giving
      // null.
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.tvLogIn;
      MaterialTextView tvLogIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLogIn == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolice;
      MaterialTextView tvPrivacyPolice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolice == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      MaterialTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FRedesignAuthSignUpEmailBinding((ConstraintLayout) rootView, btnAction, items,
          tvLogIn, tvPrivacyPolice, tvTerms, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The checks run in field order, so when several views are missing only the first (btnAction
    // before items, and so on) appears in this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
