/*
 * Binds one owner rating row, a LinearLayoutCompat with three text views: tvLabel, tvLabelMinWidth
 * and tvValue. inflate builds the row detached, optionally adds it to a parent and passes it on.
 * bind resolves the three text views in order and only then creates the instance.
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

public final class ICatalogOwnerRatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final MaterialTextView tvLabelMinWidth;

  @NonNull
  public final MaterialTextView tvValue;

  private ICatalogOwnerRatingItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView tvLabel, @NonNull MaterialTextView tvLabelMinWidth,
      @NonNull MaterialTextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvLabelMinWidth = tvLabelMinWidth;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogOwnerRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogOwnerRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; attaching in the next step, rather than inside inflate, keeps the
    // returned view the row root instead of the parent.
    View root = inflater.inflate(R.layout.i_catalog_owner_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogOwnerRatingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvLabel;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // All three text views are required: a layout without tvLabelMinWidth makes bind throw even
      // when tvLabel and tvValue are present.
      id = R.id.tvLabelMinWidth;
      MaterialTextView tvLabelMinWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMinWidth == null) {
        break missingId;
      }

      id = R.id.tvValue;
      MaterialTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ICatalogOwnerRatingItemBinding((LinearLayoutCompat) rootView, tvLabel,
          tvLabelMinWidth, tvValue);
    }
    // The message uses the resource name, not the raw integer id; a missing tvValue gives one
    // ending in id/tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
