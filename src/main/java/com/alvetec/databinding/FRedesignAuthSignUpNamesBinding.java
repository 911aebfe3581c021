/*
 * Binds the f_redesign_auth_sign_up_names layout to six views: an action button, a RecyclerView,
 * three text views and a divider. inflate(inflater) delegates to the three-argument inflate with
 * no parent, which inflates the layout, optionally attaches it and passes the root to bind. bind
 * resolves every id and constructs the object only when none is missing. Otherwise it throws
 * NullPointerException carrying the missing view's resource name.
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

public final class FRedesignAuthSignUpNamesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding. It is the very view
   * bind received, cast to ConstraintLayout.
   */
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

  /**
   * Typed as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View vDivider;

  private FRedesignAuthSignUpNamesBinding(@NonNull ConstraintLayout rootView,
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
  public static FRedesignAuthSignUpNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthSignUpNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_redesign_auth_sign_up_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthSignUpNamesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // A break in this labelled block jumps past the constructor call to the throw below, so a
    // single throw serves all six checks.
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

      return new FRedesignAuthSignUpNamesBinding((ConstraintLayout) rootView, btnAction, items,
          tvLogIn, tvPrivacyPolice, tvTerms, vDivider);
    }
    // By this point id holds the last id assigned, which is the one whose lookup returned null. A
    // missing vDivider, for example, gives a message ending in id/vDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
