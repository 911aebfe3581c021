/*
 * Gives typed access to the f_input_text_screen layout: a text field, a toolbar, and counter and
 * description texts under a ConstraintLayout root. Each inflate overload inflates the layout and
 * hands the root to bind. bind resolves the four children by id and returns a binding only when
 * all are present; otherwise it throws and names the missing one.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the f_input_text_screen layout.
 */
public final class FInputTextScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInputTextField;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCounter;

  @NonNull
  public final MaterialTextView tvDescription;

  private FInputTextScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etInputTextField, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvCounter, @NonNull MaterialTextView tvDescription) {
    this.rootView = rootView;
    this.etInputTextField = etInputTextField;
    this.toolbar = toolbar;
    this.tvCounter = tvCounter;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FInputTextScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FInputTextScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind casts to
    // ConstraintLayout; when attachToParent is true, the root is then added to parent with
    // addView.
    View root = inflater.inflate(R.layout.f_input_text_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FInputTextScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the id that was not found; with only
    // tvCounter missing, the message names tvCounter and tvDescription is never looked up.
    missingId: {
      id = R.id.etInputTextField;
      AppCompatEditText etInputTextField = ViewBindings.findChildViewById(rootView, id);
      if (etInputTextField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      MaterialTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FInputTextScreenBinding((ConstraintLayout) rootView, etInputTextField, toolbar, tvCounter, tvDescription);
    }
    // getResourceName turns the leftover id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
