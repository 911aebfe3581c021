/*
 * Binds one inflated compact boost layout: a LinearLayout root and five text views for title,
 * goal, cost, duration and expiry. Both inflate methods build the tree and defer to bind. bind
 * looks up the five views in a fixed order and returns a binding only when all are present;
 * otherwise it throws with the name of the first missing id. The binding keeps the views it was
 * given and does no further lookups.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class IWalletActiveBoostCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvTitle;

  private IWalletActiveBoostCompactBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCost,
      @NonNull TextView tvDuration, @NonNull TextView tvExpires, @NonNull TextView tvGoal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvDuration = tvDuration;
    this.tvExpires = tvExpires;
    this.tvGoal = tvGoal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IWalletActiveBoostCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IWalletActiveBoostCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while the parent still shapes the root's layout
    // params. The manual addView below then requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.i_wallet_active_boost_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IWalletActiveBoostCompactBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Order is tvCost, tvDuration, tvExpires, tvGoal, tvTitle. A miss on tvExpires, for example,
    // leaves id at R.id.tvExpires and skips the last two lookups.
    missingId: {
      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvExpires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root type fails with
      // ClassCastException after all five lookups succeed.
      return new IWalletActiveBoostCompactBinding((LinearLayout) rootView, tvCost, tvDuration,
          tvExpires, tvGoal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
