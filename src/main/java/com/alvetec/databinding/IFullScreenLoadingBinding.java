/*
 * Wraps the i_full_screen_loading layout, whose root view is itself the ProgressBar, so there are
 * no child lookups. Both inflate overloads end in bind, which only null-checks that root and casts
 * it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

/**
 * Holds typed references to the views of the i_full_screen_loading layout.
 */
public final class IFullScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private IFullScreenLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so it returns the layout root rather than parent, while
    // parent can still supply layout params.
    View root = inflater.inflate(R.layout.i_full_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IFullScreenLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ProgressBar.
    return new IFullScreenLoadingBinding((ProgressBar) rootView);
  }
}
