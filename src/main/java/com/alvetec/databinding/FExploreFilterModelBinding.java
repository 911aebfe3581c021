/*
 * Gives typed access to the f_explore_filter_model layout: an all-makes button, a choose-model
 * button, a RecyclerView, a SwipeRefreshLayout and a toolbar under a ConstraintLayout root.
 * Callers reach an instance through inflate, which ends in bind, or through bind directly. bind
 * checks each of the five children in turn and either builds the binding or throws, naming the
 * view it could not find.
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
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of the f_explore_filter_model layout.
 */
public final class FExploreFilterModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAllMakes;

  @NonNull
  public final MaterialButton btnChooseModel;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FExploreFilterModelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAllMakes, @NonNull MaterialButton btnChooseModel, @NonNull RecyclerView items, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAllMakes = btnAllMakes;
    this.btnChooseModel = btnChooseModel;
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
  public static FExploreFilterModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FExploreFilterModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of parent because attachToRoot is false, which is what
    // bind's cast relies on; parent still shapes its layout params, and attachToParent is honoured
    // through addView.
    View root = inflater.inflate(R.layout.f_explore_filter_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FExploreFilterModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnAllMakes, btnChooseModel, items, refreshLayout, toolbar; a missing
    // btnChooseModel breaks out with id equal to R.id.btnChooseModel, and later views are not
    // looked up at all.
    missingId: {
      id = R.id.btnAllMakes;
      MaterialButton btnAllMakes = ViewBindings.findChildViewById(rootView, id);
      if (btnAllMakes == null) {
        break missingId;
      }

      id = R.id.btnChooseModel;
      MaterialButton btnChooseModel = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseModel == null) {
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

      // Succeeds only when the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FExploreFilterModelBinding((ConstraintLayout) rootView, btnAllMakes, btnChooseModel, items, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
