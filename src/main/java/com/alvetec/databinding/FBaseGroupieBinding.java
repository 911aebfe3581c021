/*
 * Binds the f_base_groupie layout, a CoordinatorLayout root with four required children: an
 * AppBarLayout, a RecyclerView, a SwipeRefreshLayout and a MaterialToolbar. inflate creates the
 * tree, optionally attaches it, and calls bind, which looks up the children by id in that order
 * and builds the holder only when all four exist. The first child not found is named in a
 * NullPointerException and the remaining children are not checked.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alvetec.R;

/**
 * Holds final references; no setter exists, so each instance keeps the views it was built with.
 */
public final class FBaseGroupieBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FBaseGroupieBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView items, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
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
  public static FBaseGroupieBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FBaseGroupieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the optional attach happens after inflation.
    View root = inflater.inflate(R.layout.f_base_groupie, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups find views anywhere below rootView, so nesting, such as items sitting inside
   * refreshLayout, does not stop them from being found.
   */
  @NonNull
  public static FBaseGroupieBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id naming it.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      // The root itself must be a CoordinatorLayout; otherwise this cast throws
      // ClassCastException.
      return new FBaseGroupieBinding((CoordinatorLayout) rootView, appBar, items, refreshLayout,
          toolbar);
    }
    // Example: if refreshLayout is absent, appBar and items were found, id is R.id.refreshLayout,
    // and toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
