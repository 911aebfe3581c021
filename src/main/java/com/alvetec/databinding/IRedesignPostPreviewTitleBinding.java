/*
 * Gives typed access to a layout made of a single MaterialTextView, which getRoot returns. Both
 * inflate overloads inflate the layout and pass it to bind, and bind can also wrap a view inflated
 * elsewhere.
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

public final class IRedesignPostPreviewTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private IRedesignPostPreviewTitleBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostPreviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostPreviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means a non-null parent only supplies layout params. addView does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.i_redesign_post_preview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostPreviewTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new IRedesignPostPreviewTitleBinding((MaterialTextView) rootView);
  }
}
