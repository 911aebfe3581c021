/*
 * Binds one statistic row, a LinearLayoutCompat with a name text, a percent text and a divider
 * view. Rows are created with inflate or bound to existing views with bind. bind resolves divider,
 * tvName and tvPercent in that order and throws on the first one that is absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICatalogStatRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Kept as a plain View because only its presence is checked; bind accepts any widget class the
   * layout uses for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPercent;

  private ICatalogStatRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPercent) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogStatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogStatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the row itself is returned; the parent only supplies layout params
    // unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.i_catalog_stat_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogStatRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      MaterialTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // If a row layout lacks tvPercent, divider and tvName are still found, but this line is
      // skipped and the message names tvPercent.
      return new ICatalogStatRowBinding((LinearLayoutCompat) rootView, divider, tvName, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
