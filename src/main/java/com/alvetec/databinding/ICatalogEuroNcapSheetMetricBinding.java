/*
 * Binds a ConstraintLayout-rooted metric row with a Barrier, an icon, a label and a percent text.
 * inflate creates the tree and bind resolves the four children in the order headerBarrier, ivIcon,
 * tvLabel, tvPercent, throwing on the first missing one. It shares the ivIcon and tvPercent ids
 * with the cell binding but adds a label and the barrier.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICatalogEuroNcapSheetMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Though a Barrier only positions other views, bind still treats it as required: a layout
   * without headerBarrier fails to bind.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final MaterialTextView tvPercent;

  private ICatalogEuroNcapSheetMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier headerBarrier, @NonNull ImageView ivIcon, @NonNull MaterialTextView tvLabel,
      @NonNull MaterialTextView tvPercent) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogEuroNcapSheetMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogEuroNcapSheetMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly; false
    // leaves adding getRoot() to the caller.
    View root = inflater.inflate(R.layout.i_catalog_euro_ncap_sheet_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogEuroNcapSheetMetricBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.headerBarrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      MaterialTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step; a mismatched root type throws
      // ClassCastException, not the missing-view NullPointerException.
      return new ICatalogEuroNcapSheetMetricBinding((ConstraintLayout) rootView, headerBarrier,
          ivIcon, tvLabel, tvPercent);
    }
    // id holds the last id tried, which is the missing one, since every successful lookup moves it
    // on before the next check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
