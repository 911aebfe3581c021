/*
 * Binds one inflated section header: a LinearLayout root with a section label and a see-all text
 * view. inflate builds the tree detached and calls bind. bind looks up both text views by id and
 * returns a binding, or throws naming the first id it could not find.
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

public final class IWalletActiveSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSeeAll;

  private IWalletActiveSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSection, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.tvSection = tvSection;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IWalletActiveSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IWalletActiveSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, which
    // fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.i_wallet_active_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IWalletActiveSectionHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // tvSection is checked before tvSeeAll, so when both are absent the error names tvSection.
    missingId: {
      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new IWalletActiveSectionHeaderBinding((LinearLayout) rootView, tvSection, tvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
