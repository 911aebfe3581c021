/*
 * Binds the i_text_footline_11 layout, a bare MaterialTextView root with no child views, exposed
 * only through getRoot. inflate inflates the layout, adds it to the parent on request, and
 * finishes through bind, which null-checks and casts.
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

public final class ITextFootline11Binding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ITextFootline11Binding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ITextFootline11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ITextFootline11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. The parent still shapes layout parameters,
    // and with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.i_text_footline_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ITextFootline11Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialTextView.
    return new ITextFootline11Binding((MaterialTextView) rootView);
  }
}
