/*
 * Binds a month header layout whose root is itself a single TextView, exposed both as the root and
 * as tvMonth. bind does no child lookup; it only checks for null and casts the root.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IWalletMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMonth;

  private IWalletMonthHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IWalletMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IWalletMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.i_wallet_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IWalletMonthHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvMonth is the same object as the root, so text set through either reference shows in the
    // same view. A root of another type throws ClassCastException here.
    TextView tvMonth = (TextView) rootView;

    return new IWalletMonthHeaderBinding((TextView) rootView, tvMonth);
  }
}
