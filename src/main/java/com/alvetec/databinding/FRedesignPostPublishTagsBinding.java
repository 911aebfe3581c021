/*
 * Gives typed references to the publish tags screen: a tag input field, a list, a swipe-refresh
 * container, a toolbar, an app bar, and an included bottom action layout held as its own binding.
 * inflate builds the tree from R.layout.f_redesign_post_publish_tags and passes it to bind. bind
 * looks up each ID in order and binds the included layout with
 * LayoutBottomActionButtonBinding.bind. It then returns an instance, or throws naming the first
 * missing ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.alvetec.R;

public final class FRedesignPostPublishTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatEditText etTagsInput;

  @NonNull
  public final RecyclerView items;

  /**
   * Nested binding built from the view under R.id.layoutAction; the action button layout's views
   * are reached through it.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private FRedesignPostPublishTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatEditText etTagsInput,
      @NonNull RecyclerView items, @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etTagsInput = etTagsInput;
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
  public static FRedesignPostPublishTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignPostPublishTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated root, not parent, is what bind receives and what getRoot
    // later returns.
    View root = inflater.inflate(R.layout.f_redesign_post_publish_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignPostPublishTagsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // id tracks the lookup in progress; a break leaves it naming the null one for the message
    // after the block.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etTagsInput;
      AppCompatEditText etTagsInput = ViewBindings.findChildViewById(rootView, id);
      if (etTagsInput == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      // Only checked for presence here; typed access to its children comes from the nested bind on
      // the next line.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Runs before refreshLayout and toolbar are checked, so the nested binding exists even if
      // one of those then breaks out and bind throws.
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

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FRedesignPostPublishTagsBinding((ConstraintLayout) rootView, appBar, etTagsInput,
          items, binding_layoutAction, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
