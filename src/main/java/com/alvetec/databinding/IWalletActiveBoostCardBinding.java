/*
 * Binds one inflated boost card layout: a LinearLayout holding three text views for title, goal
 * and expiry. inflate creates the tree detached and hands it to bind. bind resolves each text view
 * by id and returns a binding over them, or throws with the resource name of the first id it could
 * not find.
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

public final class IWalletActiveBoostCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvTitle;

  private IWalletActiveBoostCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExpires, @NonNull TextView tvGoal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
  public static IWalletActiveBoostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IWalletActiveBoostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent. attachToParent then adds the root here, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.i_wallet_active_boost_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IWalletActiveBoostCardBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Views are checked in the order tvExpires, tvGoal, tvTitle. If tvGoal is absent, id still
    // holds R.id.tvGoal at the break and tvTitle is never looked up.
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new IWalletActiveBoostCardBinding((LinearLayout) rootView, tvExpires, tvGoal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
