/*
 * Binds the primary block of a trim detail view, a LinearLayoutCompat root with a vehicle title
 * text and a RecyclerView for the primary specs. inflate creates the block, and bind resolves
 * rvPrimarySpecs and then tvVehicleTitle before constructing the binding.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICatalogTrimDetailPrimaryBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * bind only finds the RecyclerView and sets no adapter, so items appear only after the caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView rvPrimarySpecs;

  @NonNull
  public final MaterialTextView tvVehicleTitle;

  private ICatalogTrimDetailPrimaryBlockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvPrimarySpecs, @NonNull MaterialTextView tvVehicleTitle) {
    this.rootView = rootView;
    this.rvPrimarySpecs = rvPrimarySpecs;
    this.tvVehicleTitle = tvVehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogTrimDetailPrimaryBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogTrimDetailPrimaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the block root; the parent, if any, supplies layout params, and
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.i_catalog_trim_detail_primary_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogTrimDetailPrimaryBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rvPrimarySpecs;
      RecyclerView rvPrimarySpecs = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimarySpecs == null) {
        break missingId;
      }

      id = R.id.tvVehicleTitle;
      MaterialTextView tvVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTitle == null) {
        break missingId;
      }

      return new ICatalogTrimDetailPrimaryBlockBinding((LinearLayoutCompat) rootView, rvPrimarySpecs,
          tvVehicleTitle);
    }
    // A layout with the title but no list stops at the first check, so the message reports
    // rvPrimarySpecs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
