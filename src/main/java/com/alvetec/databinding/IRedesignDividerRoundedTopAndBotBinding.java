/*
 * Inflates or wraps the i_redesign_divider_rounded_top_and_bot layout and keeps its root as a
 * LinearLayoutCompat, with no child views bound. Both inflate overloads build the tree and then
 * hand it to bind, which is also the entry point for a view inflated elsewhere.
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

public final class IRedesignDividerRoundedTopAndBotBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private IRedesignDividerRoundedTopAndBotBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignDividerRoundedTopAndBotBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignDividerRoundedTopAndBotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_divider_rounded_top_and_bot, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignDividerRoundedTopAndBotBinding bind(@NonNull View rootView) {
    // The explicit check turns a null view into a NullPointerException with the message rootView;
    // a non-null view that is not a LinearLayoutCompat fails later, at the cast, with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IRedesignDividerRoundedTopAndBotBinding((LinearLayoutCompat) rootView);
  }
}
