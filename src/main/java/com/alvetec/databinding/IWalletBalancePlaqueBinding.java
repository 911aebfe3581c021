/*
 * Binds one inflated balance plaque item: a LinearLayout root holding a WalletBalancePlaqueView
 * and a description text view. inflate creates the tree and passes it to bind. bind finds both
 * children by id and wraps them, or throws with the resource name of the first one missing.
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
import com.alvetec.ui.views.WalletBalancePlaqueView;

public final class IWalletBalancePlaqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The plaque view is exposed as its own type, so callers reach its methods without a cast.
   */
  @NonNull
  public final WalletBalancePlaqueView plaque;

  @NonNull
  public final TextView tvDescription;

  private IWalletBalancePlaqueBinding(@NonNull LinearLayout rootView,
      @NonNull WalletBalancePlaqueView plaque, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.plaque = plaque;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IWalletBalancePlaqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IWalletBalancePlaqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params. The
    // addView below is the only attach step and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.i_wallet_balance_plaque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IWalletBalancePlaqueBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // plaque is checked first. If it is absent, id still holds R.id.plaque at the break and
    // tvDescription is not looked up.
    missingId: {
      id = R.id.plaque;
      WalletBalancePlaqueView plaque = ViewBindings.findChildViewById(rootView, id);
      if (plaque == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new IWalletBalancePlaqueBinding((LinearLayout) rootView, plaque, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
