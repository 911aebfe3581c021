/*
 * Binds the i_redesign_button layout, a ConstraintLayout root with one MaterialButton; inflate
 * loads it and passes the root to bind, which requires that button.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class IRedesignButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action1;

  private IRedesignButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action1) {
    this.rootView = rootView;
    this.action1 = action1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives attach false so the parent only provides layout params. The view is
   * added to parent here when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static IRedesignButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignButtonBinding bind(@NonNull View rootView) {
    // A missing button throws a NullPointerException naming its resource before the root is cast,
    // so the cast is never reached on failure.
    int id = R.id.action1;
    MaterialButton action1 = ViewBindings.findChildViewById(rootView, id);
    if (action1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IRedesignButtonBinding((ConstraintLayout) rootView, action1);
  }
}
