/*
 * Gives typed references to the publish settings screen: an app bar, a toolbar, a swipe-refresh
 * container, a list, two action buttons in an action row, and a divider. inflate builds the tree
 * from R.layout.f_redesign_post_publish_settings and passes it to bind. bind resolves the eight
 * child IDs in order and returns an instance, or throws naming the first one missing.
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
import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class FRedesignPostPublishSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnAction2;

  @NonNull
  public final RecyclerView items;

  /**
   * Shares its ID with the preview screen's LinearLayoutCompat, but here the lookup expects a
   * ConstraintLayout, so changing this container's type in the layout must be matched in this
   * field.
   */
  @NonNull
  public final ConstraintLayout llLayoutAction;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View vDivider;

  /**
   * Private; only bind builds instances, and only after all eight views were found.
   */
  private FRedesignPostPublishSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAction,
      @NonNull MaterialButton btnAction2, @NonNull RecyclerView items,
      @NonNull ConstraintLayout llLayoutAction, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.btnAction2 = btnAction2;
    this.items = items;
    this.llLayoutAction = llLayoutAction;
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
  public static FRedesignPostPublishSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignPostPublishSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value. Attaching happens in the next
    // step, before bind, so a failing bind still leaves the view in parent.
    View root = inflater.inflate(R.layout.f_redesign_post_publish_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignPostPublishSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // Each id assignment precedes its lookup, so after a break id identifies the missing view.
    // Falling through without a break is impossible, because the block ends in return.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      MaterialButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.llLayoutAction;
      // Resolved with the generic lookup, so a view with this ID but of another type fails at the
      // assignment with ClassCastException rather than yielding null.
      ConstraintLayout llLayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutAction == null) {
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

      // Cast to ConstraintLayout, which throws if the layout's top view is of another type.
      return new FRedesignPostPublishSettingsBinding((ConstraintLayout) rootView, appBar, btnAction,
          btnAction2, items, llLayoutAction, refreshLayout, toolbar, vDivider);
    }
    // The resource name has the form "package:id/entry", so the message names the view instead of
    // giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
