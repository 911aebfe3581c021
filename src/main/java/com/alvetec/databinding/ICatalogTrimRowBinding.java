/*
 * Binds the i_catalog_trim_row layout, a LinearLayoutCompat root with four text views and a
 * divider view. inflate produces the view tree and bind resolves all five children in a fixed
 * order, failing on the first one that is absent. The public final fields are assigned once in the
 * private constructor, so a binding either holds every view or is never created.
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

public final class ICatalogTrimRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvDrive;

  @NonNull
  public final MaterialTextView tvEngine;

  @NonNull
  public final MaterialTextView tvPower;

  @NonNull
  public final MaterialTextView tvTransmission;

  @NonNull
  public final View vDivider;

  private ICatalogTrimRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView tvDrive, @NonNull MaterialTextView tvEngine,
      @NonNull MaterialTextView tvPower, @NonNull MaterialTextView tvTransmission,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvDrive = tvDrive;
    this.tvEngine = tvEngine;
    this.tvPower = tvPower;
    this.tvTransmission = tvTransmission;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogTrimRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogTrimRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. The caller's flag
    // then decides whether addView runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.i_catalog_trim_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogTrimRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.tvDrive;
      MaterialTextView tvDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvDrive == null) {
        break missingId;
      }

      id = R.id.tvEngine;
      MaterialTextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tvPower;
      MaterialTextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tvTransmission;
      MaterialTextView tvTransmission = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmission == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is declared as a plain View, so any widget type with this id satisfies the
      // lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new ICatalogTrimRowBinding((LinearLayoutCompat) rootView, tvDrive, tvEngine, tvPower,
          tvTransmission, vDivider);
    }
    // Since id is reassigned before each lookup, the error names the earliest missing view in the
    // order tvDrive, tvEngine, tvPower, tvTransmission, vDivider. For example, a layout lacking
    // both tvPower and vDivider reports only tvPower.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
