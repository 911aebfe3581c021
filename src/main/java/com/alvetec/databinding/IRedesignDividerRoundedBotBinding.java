/*
 * Inflates or wraps the i_redesign_divider_rounded_bot layout and keeps its root as a
 * LinearLayoutCompat, the only view this binding exposes. Callers either go through an inflate
 * overload, which ends by calling bind, or pass an existing view to bind directly.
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

public final class IRedesignDividerRoundedBotBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private IRedesignDividerRoundedBotBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignDividerRoundedBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignDividerRoundedBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself rather than parent; parent only
    // supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.i_redesign_divider_rounded_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignDividerRoundedBotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IRedesignDividerRoundedBotBinding((LinearLayoutCompat) rootView);
  }
}
