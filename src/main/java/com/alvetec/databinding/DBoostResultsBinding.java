/*
 * Gives typed access to the d_boost_results layout: a see-more button, a loading frame, a
 * RecyclerView and a close image under a ConstraintLayout root. Callers either inflate the layout,
 * which passes through bind, or call bind on a root they already inflated. bind resolves all four
 * child views before it builds the instance, so once a binding exists every public field is set
 * and non-null.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of the d_boost_results layout.
 */
public final class DBoostResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSeeMore;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivClose;

  private DBoostResultsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSeeMore, @NonNull FrameLayout flLoading, @NonNull RecyclerView items, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.flLoading = flLoading;
    this.items = items;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DBoostResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the returned view is the layout's own root,
   * which bind then casts to ConstraintLayout; parent is still passed so the root gets layout
   * params built by it, and it is added to parent by hand only when attachToParent is true.
   */
  @NonNull
  public static DBoostResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_boost_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DBoostResultsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found, so the exception names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.btnSeeMore;
      MaterialButton btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DBoostResultsBinding((ConstraintLayout) rootView, btnSeeMore, flLoading, items, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
