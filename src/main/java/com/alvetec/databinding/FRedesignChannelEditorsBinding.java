/*
 * Binds a list, a SwipeRefreshLayout and a toolbar inside a ConstraintLayout root. Inflation
 * creates the tree, optionally attaches it to a parent, and passes it to bind. bind looks the
 * three ids up in order and returns an instance only when all three exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the views of the f_redesign_channel_editors layout.
 */
public final class FRedesignChannelEditorsBinding implements ViewBinding {
  /**
   * The root returned by getRoot, taken from bind's argument after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignChannelEditorsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView items, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.items = items;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignChannelEditorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignChannelEditorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs as
    // rootView; attaching happens separately below.
    View root = inflater.inflate(R.layout.f_redesign_channel_editors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignChannelEditorsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run items, refreshLayout, toolbar; a null from any of them breaks out with id still
    // set to that view's id.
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

      // Reached only when all three views are present; the root cast may still throw
      // ClassCastException for a non-ConstraintLayout root.
      return new FRedesignChannelEditorsBinding((ConstraintLayout) rootView, items, refreshLayout, toolbar);
    }
    // Builds the readable resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
