/*
 * Binds the f_base_groupie_with_action layout, a ConstraintLayout root with an AppBarLayout, a
 * RecyclerView, a SwipeRefreshLayout, a MaterialToolbar and an included section bound by
 * LayoutBottomActionButtonBinding. inflate builds the tree, optionally attaches it, and passes it
 * to bind, which checks the children in order and binds the included section as soon as its root
 * view is found. Only after every lookup succeeds is the holder constructed.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alvetec.R;

public final class FBaseGroupieWithActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView items;

  /**
   * Nested binding for the included section, so its own views are reached through this field
   * rather than directly from this class.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FBaseGroupieWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView items,
      @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.items = items;
    this.layoutAction = layoutAction;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FBaseGroupieWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FBaseGroupieWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root.
    View root = inflater.inflate(R.layout.f_base_groupie_with_action, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FBaseGroupieWithActionBinding bind(@NonNull View rootView) {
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

      id = R.id.layoutAction;
      // Looked up as a plain View because only its id is checked here; the typed access comes from
      // the nested binding.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Runs before refreshLayout and toolbar are looked up, so any error raised while binding the
      // included section escapes before those two are checked and is not turned into this method's
      // missing-view message.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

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

      // Requires the root to be a ConstraintLayout.
      return new FBaseGroupieWithActionBinding((ConstraintLayout) rootView, appBar, items,
          binding_layoutAction, refreshLayout, toolbar);
    }
    // Names only views looked up in this method; for instance a missing toolbar gives
    // R.id.toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
