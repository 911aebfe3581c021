/*
 * Gives typed access to the f_crossposting_connected_details layout, which has a ConstraintLayout
 * root. It holds the app bar with its toolbar, a RecyclerView under a SwipeRefreshLayout, a
 * divider and a bottom container with three buttons. The inflate methods create the view tree and
 * hand its root to bind. bind checks every required id in a fixed order and builds the binding
 * only when all nine are found, and otherwise throws naming the first absent one.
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
import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class FCrosspostingConnectedDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppBarLayout and found under the id appBar, not appBarLayout. Code that moves between
   * this binding and the chat settings binding must use the field name each one declares.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnDeleteOther;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * The list view is named items here, while the other bindings shown name their RecyclerView
   * rvItems.
   */
  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayoutCompat llBottomActionContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View vDivider;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private FCrosspostingConnectedDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnDeleteOther, @NonNull MaterialButton btnSave,
      @NonNull RecyclerView items, @NonNull LinearLayoutCompat llBottomActionContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDelete = btnDelete;
    this.btnDeleteOther = btnDeleteOther;
    this.btnSave = btnSave;
    this.items = items;
    this.llBottomActionContainer = llBottomActionContainer;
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
  public static FCrosspostingConnectedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FCrosspostingConnectedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. Adding it is left to the branch below.
    View root = inflater.inflate(R.layout.f_crossposting_connected_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a binding failure leaves an already attached root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FCrosspostingConnectedDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Checks run appBar, btnDelete, btnDeleteOther, btnSave, items, llBottomActionContainer,
    // refreshLayout, toolbar, vDivider. If btnSave and toolbar were both absent, the exception
    // would name btnSave alone.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteOther;
      MaterialButton btnDeleteOther = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOther == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.llBottomActionContainer;
      LinearLayoutCompat llBottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActionContainer == null) {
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

      // The root must be a ConstraintLayout. Any other type passes every lookup and then fails
      // here with a ClassCastException, not the missing-view exception.
      return new FCrosspostingConnectedDetailsBinding((ConstraintLayout) rootView, appBar,
          btnDelete, btnDeleteOther, btnSave, items, llBottomActionContainer, refreshLayout,
          toolbar, vDivider);
    }
    // The resulting message names the failed view in full, for example "com.alvetec:id/items"
    // when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing is dereferenced. Callers tell
    // a missing view apart by this message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
