/*
 * Holds direct references to the views of the f_redesign_auth_sign_up layout: an action button, a
 * RecyclerView, three text views and a divider. Both inflate overloads inflate the layout and end
 * in bind, which can also be called on a root the caller already holds. bind finds each child by
 * id and calls the private constructor only when all six are found, so every public field of a
 * returned instance is non-null. The root must be a ConstraintLayout because bind casts it before
 * construction.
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

public final class FRedesignAuthSignUpBinding implements ViewBinding {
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

  private FRedesignAuthSignUpBinding(@NonNull ConstraintLayout rootView,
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
  public static FRedesignAuthSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params suited to it.
    // Attaching stays false here and is done by addView below, so bind sees the same root in both
    // cases.
    View root = inflater.inflate(R.layout.f_redesign_auth_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthSignUpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // id is set before each search, so after a break it holds the id that failed. With tvLogIn and
    // tvTerms both absent, the tvLogIn check breaks first and only tvLogIn is named.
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

      return new FRedesignAuthSignUpBinding((ConstraintLayout) rootView, btnAction, items, tvLogIn,
          tvPrivacyPolice, tvTerms, vDivider);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
