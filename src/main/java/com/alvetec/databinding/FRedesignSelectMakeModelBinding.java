/*
 * Binds the f_redesign_select_make_model layout, which holds a RecyclerView, a SwipeRefreshLayout,
 * an app bar, a toolbar, a container and a divider. Callers either inflate the layout here or pass
 * an already inflated root to bind. Both paths end in one lookup pass that fills every public
 * field. The fields are final, so a binding reflects the view tree it was made from and is not
 * updated if views are replaced later.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alvetec.R;

public final class FRedesignSelectMakeModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayoutCompat otherContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so a caller needing a specific subtype must cast it.
   */
  @NonNull
  public final View vDivider;

  private FRedesignSelectMakeModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView items,
      @NonNull LinearLayoutCompat otherContainer, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.items = items;
    this.otherContainer = otherContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignSelectMakeModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the returned root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSelectMakeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is only consulted for layout params; attaching happens separately, so the method
    // can return the layout root.
    View root = inflater.inflate(R.layout.f_redesign_select_make_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSelectMakeModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out of the block, skipping the
    // constructor. id still holds that view's id for the message below.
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

      id = R.id.otherContainer;
      LinearLayoutCompat otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FRedesignSelectMakeModelBinding((ConstraintLayout) rootView, appBar, items,
          otherContainer, refreshLayout, toolbar, vDivider);
    }
    // getResourceName gives the id's package:type/name string, so for a missing otherContainer the
    // message ends with that full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
