/*
 * Exposes the eleven child views of a tree whose root is a CoordinatorLayout. These include an
 * AppBarLayout with a CollapsingToolbarLayout and toolbar, two ShapeableImageView images, text
 * views including the app's AuthorNameView, a SwipeRefreshLayout and a list. Both inflate
 * overloads funnel into bind, which searches for each id in turn and builds the instance only
 * after every lookup succeeds. The first missing id stops the search, and its resource name is
 * reported in a NullPointerException. The private constructor only copies the found views into
 * final fields.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the f_redesign_channel layout.
 */
public final class FRedesignChannelBinding implements ViewBinding {
  /**
   * Declared as CoordinatorLayout, unlike the ConstraintLayout roots in the sibling bindings, so
   * getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView items;

  /**
   * ivAvatar and ivCover share the type ShapeableImageView and differ only by id, so swapping the
   * ids in the layout would swap them here without any error.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverAdd;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCoverAdd;

  /**
   * Typed as the app's AuthorNameView; the view found under tvName must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AuthorNameView tvName;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Receives all eleven views already checked for null by bind; it does no lookups of its own.
   */
  private FRedesignChannelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView items, @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivCoverAdd, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvCoverAdd, @NonNull AuthorNameView tvName, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.items = items;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivCoverAdd = ivCoverAdd;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvCoverAdd = tvCoverAdd;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params, then attaches by hand when asked; a null parent
    // with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.f_redesign_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignChannelBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so the error path names exactly the first view not
    // found; later missing views are not reported until that one exists.
    int id;
    missingId: {
      // findChildViewById searches the subtree under rootView's children, so a view such as items
      // can be nested inside the refresh or app bar containers and still be found.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverAdd;
      AppCompatImageView ivCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverAdd == null) {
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

      id = R.id.tvCoverAdd;
      MaterialTextView tvCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverAdd == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuthorNameView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All eleven lookups succeeded at this point; only now is rootView cast to
      // CoordinatorLayout, which throws ClassCastException if the layout root is of another type.
      return new FRedesignChannelBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, items, ivAvatar, ivCover, ivCoverAdd, refreshLayout, toolbar, tvCoverAdd, tvName, tvNickname);
    }
    // For example, if every view up to toolbar is found but tvCoverAdd is absent, id is
    // R.id.tvCoverAdd here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
