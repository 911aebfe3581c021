/*
 * Gives typed access to the app bar, RecyclerView, bottom action area, SwipeRefreshLayout and
 * toolbar of the f_redesign_settings_personal_rv layout. The inflate overloads produce the view
 * tree and hand its root to bind. bind checks five child IDs in order and builds the binding only
 * when none is missing; otherwise it throws with the first absent ID. The action area is stored as
 * a LayoutBottomActionButtonBinding, so its inner views are reached through layoutAction.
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

public final class FRedesignSettingsPersonalRvBinding implements ViewBinding {
  /**
   * getRoot returns this view. The cast in bind requires a ConstraintLayout root, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignSettingsPersonalRvBinding(@NonNull ConstraintLayout rootView,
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
  public static FRedesignSettingsPersonalRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSettingsPersonalRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent used only for layout parameters; the
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.f_redesign_settings_personal_rv, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSettingsPersonalRvBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so on a break it names the missing view. If items is
    // absent, for instance, layoutAction, refreshLayout and toolbar are never searched for.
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
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets an existing view.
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

      return new FRedesignSettingsPersonalRvBinding((ConstraintLayout) rootView, appBar, items,
          binding_layoutAction, refreshLayout, toolbar);
    }
    // getResourceName renders the stored ID as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
