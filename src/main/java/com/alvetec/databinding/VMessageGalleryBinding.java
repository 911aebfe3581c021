/*
 * Wraps the v_message_gallery layout, whose FrameLayout root has no child views referenced here,
 * so bind only null-checks that root and casts it. Both inflate overloads route through bind.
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

/**
 * Holds typed references to the views of the v_message_gallery layout.
 */
public final class VMessageGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VMessageGalleryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the FrameLayout root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v_message_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageGalleryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new VMessageGalleryBinding((FrameLayout) rootView);
  }
}
