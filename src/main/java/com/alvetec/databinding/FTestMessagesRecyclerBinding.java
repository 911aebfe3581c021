/*
 * Holds the views of the f_test_messages_recycler layout, whose root is a CoordinatorLayout rather
 * than a ConstraintLayout. Inflation produces the root first, and then bind finds the button, the
 * SwipeRefreshLayout, the RecyclerView and the toolbar by id. If any of them is absent, bind
 * throws before an instance exists, so every instance carries four non-null views.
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
import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class FTestMessagesRecyclerBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, matching what getRoot returns and what bind casts the root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAddItems;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  private FTestMessagesRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAddItems, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddItems = btnAddItems;
    this.refreshLayout = refreshLayout;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FTestMessagesRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FTestMessagesRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the layout root; the attach flag is honoured by
    // the addView call below.
    View root = inflater.inflate(R.layout.f_test_messages_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FTestMessagesRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnAddItems, refreshLayout, rvItems, toolbar, and the first one
    // that returns null is what the exception reports.
    missingId: {
      id = R.id.btnAddItems;
      MaterialButton btnAddItems = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItems == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FTestMessagesRecyclerBinding((CoordinatorLayout) rootView, btnAddItems,
          refreshLayout, rvItems, toolbar);
    }
    // Example: with refreshLayout absent, id holds R.id.refreshLayout and the message ends with
    // its package:id/refreshLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
