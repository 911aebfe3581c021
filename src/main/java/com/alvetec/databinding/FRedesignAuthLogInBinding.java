/*
 * Binds the f_redesign_auth_log_in layout to typed fields for a button, a RecyclerView, a text
 * view and a divider. bind looks up the four children in that order and builds the instance only
 * if all are found, otherwise throwing a NullPointerException naming the first missing ID; the
 * inflate overloads inflate the layout and delegate to it.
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

public final class FRedesignAuthLogInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialTextView tvSignUp;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View vDivider;

  private FRedesignAuthLogInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull RecyclerView items,
      @NonNull MaterialTextView tvSignUp, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.items = items;
    this.tvSignUp = tvSignUp;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignAuthLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching instead of the inflater, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.f_redesign_auth_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthLogInBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the view that was not found. For
    // example, if only tvSignUp is missing, btnAction and items are found and the error names
    // tvSignUp.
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

      id = R.id.tvSignUp;
      MaterialTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FRedesignAuthLogInBinding((ConstraintLayout) rootView, btnAction, items, tvSignUp,
          vDivider);
    }
    // Builds the NullPointerException message from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
