/*
 * Binds the f_redesign_auth_social_register_complete layout to five public fields: an action
 * button, a RecyclerView, privacy and terms text views and a divider. Unlike the sign-up bindings,
 * it has no log-in text view. The inflate overloads inflate the layout and pass the root to bind,
 * which checks each id in turn. Either all five views are found and wrapped in a new instance, or
 * a NullPointerException names the first one that is absent.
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

public final class FRedesignAuthSocialRegisterCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialTextView tvPrivacyPolice;

  @NonNull
  public final MaterialTextView tvTerms;

  @NonNull
  public final View vDivider;

  private FRedesignAuthSocialRegisterCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull RecyclerView items,
      @NonNull MaterialTextView tvPrivacyPolice, @NonNull MaterialTextView tvTerms,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.items = items;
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
  public static FRedesignAuthSocialRegisterCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthSocialRegisterCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when called from the one-argument inflate, and the inflater then builds the
    // root without a container.
    View root = inflater.inflate(R.layout.f_redesign_auth_social_register_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthSocialRegisterCompleteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // A layout carrying a tvLogIn view still binds, since that id is never looked up here. Any
    // views beyond these five are ignored.
    missingId: {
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

      // The constructor stores the view references it is given, so two bindings made from one root
      // point at the same view objects.
      return new FRedesignAuthSocialRegisterCompleteBinding((ConstraintLayout) rootView, btnAction,
          items, tvPrivacyPolice, tvTerms, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by the full resource name, for
    // example package:id/tvTerms when tvTerms is the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
