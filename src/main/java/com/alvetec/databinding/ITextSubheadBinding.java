/*
 * Holds the i_text_subhead layout, whose root is a single MaterialTextView reached through
 * getRoot, since there are no child fields. inflate inflates without attaching and passes the view
 * to bind, which null-checks and casts it.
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

public final class ITextSubheadBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ITextSubheadBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ITextSubheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ITextSubheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the view detached here. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.i_text_subhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ITextSubheadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialTextView.
    return new ITextSubheadBinding((MaterialTextView) rootView);
  }
}
