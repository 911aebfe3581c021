/*
 * Binds a text input and a toolbar from a ConstraintLayout root and keeps them as non-null fields.
 * Both inflate overloads end in bind, which checks etInputTextField and then toolbar. bind throws
 * a NullPointerException naming the first absent one, and otherwise returns a new instance.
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

/**
 * Holds typed references to the views of the f_redesign_contact_us layout.
 */
public final class FRedesignContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInputTextField;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind calls it only after both views were found.
   */
  private FRedesignContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etInputTextField, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.etInputTextField = etInputTextField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the layout root for bind, while attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.f_redesign_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the toolbar is never searched and the error names etInputTextField.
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

      // The cast to ConstraintLayout happens after both lookups, so a missing view is reported
      // before a wrong root type would be.
      return new FRedesignContactUsBinding((ConstraintLayout) rootView, etInputTextField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text joins the fixed prefix with the resource name held in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
