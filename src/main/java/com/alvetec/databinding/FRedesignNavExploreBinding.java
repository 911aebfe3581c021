/*
 * Wraps the inflated f_redesign_nav_explore view tree and exposes its eight required child views
 * as typed final fields. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child in a fixed order and either returns a fully populated instance or throws, so
 * a caller never receives a binding with a missing view. The private constructor means instances
 * come only from these static factories, and an instance holds no state beyond the view
 * references.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds typed references to the views of the f_redesign_nav_explore layout.
 */
public final class FRedesignNavExploreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup categoriesChips;

  @NonNull
  public final FrameLayout flLogoContainer;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivChats;

  @NonNull
  public final AppCompatImageView ivNotifications;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that every instance is built by bind, which has already checked each argument
   * against null.
   */
  private FRedesignNavExploreBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup categoriesChips, @NonNull FrameLayout flLogoContainer, @NonNull RecyclerView items, @NonNull AppCompatImageView ivChats, @NonNull AppCompatImageView ivNotifications, @NonNull AppCompatImageView ivSearch, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.categoriesChips = categoriesChips;
    this.flLogoContainer = flLogoContainer;
    this.items = items;
    this.ivChats = ivChats;
    this.ivNotifications = ivNotifications;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the root gets no parent layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static FRedesignNavExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignNavExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters for the root while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.f_redesign_nav_explore, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; the one-argument overload passes null with false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignNavExploreBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so after a break out of the labeled block it names the
    // first view that was not found.
    int id;
    missingId: {
      // Lookups run in this order; if several views are missing, only the first in the sequence is
      // reported, for example categoriesChips ahead of toolbar.
      id = R.id.categoriesChips;
      ChipGroup categoriesChips = ViewBindings.findChildViewById(rootView, id);
      if (categoriesChips == null) {
        break missingId;
      }

      id = R.id.flLogoContainer;
      FrameLayout flLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLogoContainer == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivChats;
      AppCompatImageView ivChats = ViewBindings.findChildViewById(rootView, id);
      if (ivChats == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      AppCompatImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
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

      return new FRedesignNavExploreBinding((ConstraintLayout) rootView, categoriesChips, flLogoContainer, items, ivChats, ivNotifications, ivSearch, refreshLayout, toolbar);
    }
    // Reached only through a break; if the toolbar alone is absent, id still equals R.id.toolbar
    // and the message ends with its resource name in package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
