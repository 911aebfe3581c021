/*
 * Binds a horizontally scrolling row whose root is a HorizontalScrollView holding a cardsContainer
 * layout. bind needs only that single child, and inflate builds the tree and delegates to it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ICatalogStatisticsRowBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * A HorizontalScrollView allows only one direct child, so further views go into this container
   * rather than into getRoot().
   */
  @NonNull
  public final LinearLayoutCompat cardsContainer;

  private ICatalogStatisticsRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayoutCompat cardsContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogStatisticsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogStatisticsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the scroll view is returned, not the parent; a true flag requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.i_catalog_statistics_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogStatisticsRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardsContainer;
      LinearLayoutCompat cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a HorizontalScrollView; any other root class throws
      // ClassCastException here.
      return new ICatalogStatisticsRowBinding((HorizontalScrollView) rootView, cardsContainer);
    }
    // With only one lookup, every failure here reports cardsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
