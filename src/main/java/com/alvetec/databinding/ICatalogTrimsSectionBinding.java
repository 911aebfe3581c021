/*
 * Binds the i_catalog_trims_section layout, a LinearLayoutCompat root that holds two nested
 * LinearLayoutCompat containers and a MotoCounterButton. inflate builds the tree and delegates to
 * bind, which looks up the three children by id and builds the binding only when all of them are
 * found. The fields are public final, so callers work with the containers and the button directly.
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

import com.alvetec.R;
import com.alvetec.ui.views.MotoCounterButton;

public final class ICatalogTrimsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat cardContainer;

  @NonNull
  public final LinearLayoutCompat rowsContainer;

  @NonNull
  public final MotoCounterButton seeAllTrimsButton;

  private ICatalogTrimsSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat cardContainer, @NonNull LinearLayoutCompat rowsContainer,
      @NonNull MotoCounterButton seeAllTrimsButton) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.rowsContainer = rowsContainer;
    this.seeAllTrimsButton = seeAllTrimsButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogTrimsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogTrimsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.i_catalog_trims_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogTrimsSectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.cardContainer;
      LinearLayoutCompat cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.rowsContainer;
      LinearLayoutCompat rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.seeAllTrimsButton;
      // The lookup result is assigned as a MotoCounterButton, so a view of a different class
      // carrying this id throws ClassCastException at this assignment rather than reaching the
      // missing-view error.
      MotoCounterButton seeAllTrimsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTrimsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new ICatalogTrimsSectionBinding((LinearLayoutCompat) rootView, cardContainer,
          rowsContainer, seeAllTrimsButton);
    }
    // id is set before each lookup, so it holds the failing one. The report names the first absent
    // view in the order cardContainer, rowsContainer, seeAllTrimsButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
