/*
 * Binds the f_redesign_profile_my layout, exposing a list, refresh wrapper, toolbar and user name
 * view as typed fields. inflate creates the root and passes it to bind, and bind also accepts a
 * root inflated elsewhere. bind checks the four IDs in order, casts the root to ConstraintLayout
 * and returns the instance, or throws naming the first ID that was not found.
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
import com.alvetec.ui.views.AuthorNameView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the views of the f_redesign_profile_my layout.
 */
public final class FRedesignProfileMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as AuthorNameView; bind assigns whatever view carries this ID to that class, so the
   * layout must declare it with that type.
   */
  @NonNull
  public final AuthorNameView tvUserName;

  /**
   * Reachable only from bind, which has verified that every argument is non-null.
   */
  private FRedesignProfileMyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView items, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar, @NonNull AuthorNameView tvUserName) {
    this.rootView = rootView;
    this.items = items;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignProfileMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignProfileMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent only provides layout parameters here.
    View root = inflater.inflate(R.layout.f_redesign_profile_my, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignProfileMyBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the exception after the block names the missing view.
    int id;
    missingId: {
      // The first missing ID in this order ends the search; later IDs are not looked up.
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

      id = R.id.tvUserName;
      AuthorNameView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FRedesignProfileMyBinding((ConstraintLayout) rootView, items, refreshLayout, toolbar, tvUserName);
    }
    // Only a break reaches here; if tvUserName alone is missing, the message ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
