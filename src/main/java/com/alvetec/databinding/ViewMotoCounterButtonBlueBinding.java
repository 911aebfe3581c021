/*
 * Binds a ConstraintLayout-rooted control holding a Material button, a counter text view and a
 * title text view. It uses the same IDs as ViewMotoCounterButtonBinding but its own layout
 * resource. All inflation paths create or attach the root and then call bind, which checks the
 * three children in order and throws, naming the first missing ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class ViewMotoCounterButtonBlueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView counterView;

  @NonNull
  public final AppCompatTextView titleView;

  private ViewMotoCounterButtonBlueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatTextView counterView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.counterView = counterView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMotoCounterButtonBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMotoCounterButtonBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout parameters only; attach is false, so the root is not added before the
    // explicit check below.
    View root = inflater.inflate(R.layout.view_moto_counter_button_blue, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMotoCounterButtonBlueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before each search, it always names the view being looked up when the
      // block is left early.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.counterView;
      AppCompatTextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ViewMotoCounterButtonBlueBinding((ConstraintLayout) rootView, button, counterView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
