/*
 * Binds a balance plaque made of a star image, a balance text and a label text that are inflated
 * into an existing parent. inflate requires a parent, adds the layout's views to it, then runs
 * bind on that parent, which becomes the root. bind resolves star, balance and label in that order
 * and throws, naming the first one absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class VWalletBalancePlaqueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvLabel;

  private VWalletBalancePlaqueBinding(@NonNull View rootView, @NonNull ImageView ivStar,
      @NonNull TextView tvBalance, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.tvBalance = tvBalance;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VWalletBalancePlaqueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is ignored because, with a root given, it is parent itself.
    inflater.inflate(R.layout.v_wallet_balance_plaque, parent);
    return bind(parent);
  }

  @NonNull
  public static VWalletBalancePlaqueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Plain ImageView and TextView types are used, so any subclass carrying these IDs is
      // accepted.
      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new VWalletBalancePlaqueBinding(rootView, ivStar, tvBalance, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
