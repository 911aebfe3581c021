/*
 * Wraps the fragment_global_search layout, whose CoordinatorLayout root holds an app bar, a back
 * icon, a text field, a chip group, two chips, a swipe-refresh layout and a list. Either inflate
 * call loads that layout and passes its root to bind. bind looks up the eight views one after
 * another and returns a binding only when all of them are present. Otherwise it throws before any
 * binding exists.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alvetec.R;

public final class FragmentGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Chip chipAuthors;

  @NonNull
  public final Chip chipPosts;

  @NonNull
  public final ChipGroup chipsMode;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSearch;

  private FragmentGlobalSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Chip chipAuthors, @NonNull Chip chipPosts,
      @NonNull ChipGroup chipsMode, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivBack, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chipAuthors = chipAuthors;
    this.chipPosts = chipPosts;
    this.chipsMode = chipsMode;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params, but attaching is left to the check below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: every null lookup breaks out with id
    // still holding that view's id, while the success path returns from inside the block. If
    // chipsMode were absent, for example, appBar and both chips would be found first and the
    // message would name chipsMode.
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but of another class fails with ClassCastException rather than giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chipAuthors;
      Chip chipAuthors = ViewBindings.findChildViewById(rootView, id);
      if (chipAuthors == null) {
        break missingId;
      }

      id = R.id.chipPosts;
      Chip chipPosts = ViewBindings.findChildViewById(rootView, id);
      if (chipPosts == null) {
        break missingId;
      }

      id = R.id.chipsMode;
      ChipGroup chipsMode = ViewBindings.findChildViewById(rootView, id);
      if (chipsMode == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new FragmentGlobalSearchBinding((CoordinatorLayout) rootView, appBar, chipAuthors,
          chipPosts, chipsMode, etSearch, ivBack, refreshLayout, rvSearch);
    }
    // getResourceName turns the int id back into its full name, in the form package:id/chipsMode,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
