/*
 * Binds the f_boost_list layout, a CoordinatorLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a MaterialToolbar. inflate builds the tree, optionally attaches it to a
 * parent, and delegates to bind, which requires all three children and constructs the holder only
 * when each is found. The first missing child is reported by resource name in a
 * NullPointerException.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.alvetec.R;

/**
 * Instances are created only by bind, so every field is guaranteed non-null.
 */
public final class FBoostListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FBoostListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView items,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.items = items;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FBoostListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FBoostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout parameters.
    View root = inflater.inflate(R.layout.f_boost_list, parent, false);
    if (attachToParent) {
      // A null parent here throws if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks items, then refreshLayout, then toolbar; if items and toolbar are both missing, only
   * items is reported.
   */
  @NonNull
  public static FBoostListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id naming it.
    int id;
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FBoostListBinding((CoordinatorLayout) rootView, items, refreshLayout, toolbar);
    }
    // id still holds the failed lookup's value and is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
