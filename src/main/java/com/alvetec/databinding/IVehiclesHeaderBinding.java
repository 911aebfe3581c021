/*
 * Holds direct references to the views of one inflated header layout: a ConstraintLayout root and
 * three text views. Both inflate methods build the view tree and pass it to bind. bind finds each
 * child by id and either returns a new binding or throws, naming the first id it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IVehiclesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView count;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView seeAll;

  private IVehiclesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView count, @NonNull MaterialTextView name,
      @NonNull MaterialTextView seeAll) {
    this.rootView = rootView;
    this.count = count;
    this.name = name;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IVehiclesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IVehiclesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that match that
    // parent. Attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.i_vehicles_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IVehiclesHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed. If count
    // is present but name is absent, the error names the name id and seeAll is never searched.
    missingId: {
      id = R.id.count;
      MaterialTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seeAll;
      MaterialTextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new IVehiclesHeaderBinding((ConstraintLayout) rootView, count, name, seeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
