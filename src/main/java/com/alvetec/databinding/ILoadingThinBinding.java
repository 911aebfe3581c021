/*
 * Binds the i_loading_thin layout, whose root is a FrameLayout exposed both through getRoot() and
 * as containerLoading. inflate inflates it unattached, adds it to parent when asked, and calls
 * bind, which casts the root without any child lookup.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class ILoadingThinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLoading;

  private ILoadingThinBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLoading) {
    this.rootView = rootView;
    this.containerLoading = containerLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ILoadingThinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ILoadingThinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params matching the parent's type
    // without adding it twice.
    View root = inflater.inflate(R.layout.i_loading_thin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ILoadingThinBinding.bind(root);
  }

  @NonNull
  public static ILoadingThinBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView. Nothing else is checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException. containerLoading
    // and rootView are the same object.
    FrameLayout containerLoading = (FrameLayout) rootView;

    return new ILoadingThinBinding((FrameLayout) rootView, containerLoading);
  }
}
