/*
 * Binds the f_redesign_auth_sign_up_link layout to four public fields: an action button, a
 * RecyclerView, a log-in text view and a divider, with no privacy or terms text views. An inflate
 * overload inflates the layout and hands its root to bind, and bind may also be called on any root
 * that contains these ids. bind either returns a binding with all four fields set or throws,
 * naming the first id it could not find.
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

public final class FRedesignAuthSignUpLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialTextView tvLogIn;

  @NonNull
  public final View vDivider;

  private FRedesignAuthSignUpLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull RecyclerView items,
      @NonNull MaterialTextView tvLogIn, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.items = items;
    this.tvLogIn = tvLogIn;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignAuthSignUpLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthSignUpLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the inflater returns the layout's own root
    // rather than parent. That root is what bind expects, and addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.f_redesign_auth_sign_up_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthSignUpLinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Only four ids are checked here, so a layout that lacks privacy and terms views still binds.
    // If tvLogIn alone is missing, id ends as R.id.tvLogIn and the message names it.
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FRedesignAuthSignUpLinkBinding((ConstraintLayout) rootView, btnAction, items,
          tvLogIn, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
