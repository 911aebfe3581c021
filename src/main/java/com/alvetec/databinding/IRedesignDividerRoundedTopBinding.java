/*
 * Inflates or wraps the i_redesign_divider_rounded_top layout and keeps its LinearLayoutCompat
 * root, which getRoot returns. The inflate overloads create the tree and delegate to bind, which
 * only checks the root for null and casts it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IRedesignDividerRoundedTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private IRedesignDividerRoundedTopBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignDividerRoundedTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignDividerRoundedTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_divider_rounded_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignDividerRoundedTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root's type is checked, by this cast; no child IDs are looked up for this layout.
    return new IRedesignDividerRoundedTopBinding((LinearLayoutCompat) rootView);
  }
}
