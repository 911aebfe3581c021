/*
 * Binds a layout that consists of a single MaterialTextView and exposes it both as the root and as
 * tvSource. The inflate overloads produce the view and pass it to bind, which checks for null and
 * casts instead of searching children.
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

public final class IPostSourceBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final MaterialTextView tvSource;

  private IPostSourceBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvSource) {
    this.rootView = rootView;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IPostSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IPostSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_post_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IPostSourceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. There are no children to look up, so no
    // missing-id message is possible.
    MaterialTextView tvSource = (MaterialTextView) rootView;

    return new IPostSourceBinding((MaterialTextView) rootView, tvSource);
  }
}
