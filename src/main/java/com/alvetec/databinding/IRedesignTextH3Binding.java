/*
 * Wraps a layout consisting only of a MaterialTextView, which is both the root and the sole view
 * this binding exposes. inflate, with or without a parent, inflates it and delegates to bind.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignTextH3Binding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private IRedesignTextH3Binding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignTextH3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignTextH3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attaching explicit. A call
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.i_redesign_text_h3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignTextH3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a MaterialTextView.
    return new IRedesignTextH3Binding((MaterialTextView) rootView);
  }
}
