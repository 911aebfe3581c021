/*
 * Binds a FrameLayout-rooted layout that wraps a single MotoRatingView, motoRating. inflate builds
 * the tree and passes it to bind, which returns the binding only if that child exists.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoRatingView;

public final class ICatalogEuroNcapSheetRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same id as the card's motoRating field; since lookups are scoped to each binding's own root,
   * the two do not interfere.
   */
  @NonNull
  public final MotoRatingView motoRating;

  private ICatalogEuroNcapSheetRatingBinding(@NonNull FrameLayout rootView,
      @NonNull MotoRatingView motoRating) {
    this.rootView = rootView;
    this.motoRating = motoRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogEuroNcapSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogEuroNcapSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the root is attached
    // separately so bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.i_catalog_euro_ncap_sheet_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogEuroNcapSheetRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.motoRating;
      MotoRatingView motoRating = ViewBindings.findChildViewById(rootView, id);
      if (motoRating == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after the lookup
      // succeeds.
      return new ICatalogEuroNcapSheetRatingBinding((FrameLayout) rootView, motoRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
