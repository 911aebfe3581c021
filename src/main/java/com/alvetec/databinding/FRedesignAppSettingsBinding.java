/*
 * Exposes the views of the f_redesign_app_settings layout as typed fields: an app bar, a toolbar,
 * a RecyclerView and a SwipeRefreshLayout. Inflating always goes through bind, which checks the
 * four IDs in the order appBar, items, refreshLayout, toolbar. It either builds the instance from
 * all of them or throws a NullPointerException for the first one missing. Fields are final and set
 * once in the private constructor.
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

public final class FRedesignAppSettingsBinding implements ViewBinding {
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

  /**
   * Only bind calls this, so every view passed in has already been checked for null.
   */
  private FRedesignAppSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView items,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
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
  public static FRedesignAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; the addView below does, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.f_redesign_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the missing view's ID.
    // For example, a layout lacking refreshLayout is reported by that name, and toolbar is never
    // searched.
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FRedesignAppSettingsBinding((CoordinatorLayout) rootView, appBar, items,
          refreshLayout, toolbar);
    }
    // getResourceName maps the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
