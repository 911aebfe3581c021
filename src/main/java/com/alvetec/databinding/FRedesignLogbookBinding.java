/*
 * Binds the views of the f_redesign_logbook layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and then call bind, and a
 * caller holding an already inflated root can call bind directly. bind looks up each required
 * child by ID in a fixed order and builds the object only when every lookup succeeds. The first
 * missing ID stops the lookups with a NullPointerException that names it. The root must be a
 * CoordinatorLayout, and that same instance is exposed through both getRoot and the coordinator
 * field.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

/**
 * The constructor is private, so instances come only from bind, and each field is assigned once.
 */
public final class FRedesignLogbookBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clCoverContainer;

  @NonNull
  public final ConstraintLayout clInfoWithActionContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not found by ID: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView info;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverAdd;

  @NonNull
  public final RecyclerView logbookPictures;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCoverAdd;

  @NonNull
  public final AuthorNameView tvName;

  /**
   * This constructor only stores references; the null checks happen in bind first, so every field
   * is non-null as annotated.
   */
  private FRedesignLogbookBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView action, @NonNull AppBarLayout appBarLayout,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clCoverContainer,
      @NonNull ConstraintLayout clInfoWithActionContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView info,
      @NonNull RecyclerView items, @NonNull ImageView ivCover, @NonNull ImageView ivCoverAdd,
      @NonNull RecyclerView logbookPictures, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvCoverAdd,
      @NonNull AuthorNameView tvName) {
    this.rootView = rootView;
    this.action = action;
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.clCoverContainer = clCoverContainer;
    this.clInfoWithActionContainer = clInfoWithActionContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.icon = icon;
    this.info = info;
    this.items = items;
    this.ivCover = ivCover;
    this.ivCoverAdd = ivCoverAdd;
    this.logbookPictures = logbookPictures;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvCoverAdd = tvCoverAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays unattached;
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FRedesignLogbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignLogbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it can build layout params for
    // parent while the root stays detached until addView below. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.f_redesign_logbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required view, so a layout change that drops or
    // renames one of these IDs fails here at runtime.
    return bind(root);
  }

  @NonNull
  public static FRedesignLogbookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // not found. For example, if R.id.barrier is absent, action and appBarLayout are found and id
    // becomes R.id.barrier. The break then skips the return, the exception below names barrier,
    // and later IDs are never checked.
    missingId: {
      id = R.id.action;
      MaterialTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clCoverContainer;
      ConstraintLayout clCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCoverContainer == null) {
        break missingId;
      }

      id = R.id.clInfoWithActionContainer;
      ConstraintLayout clInfoWithActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInfoWithActionContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a CoordinatorLayout fails
      // here with a ClassCastException after the six lookups above succeed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverAdd;
      ImageView ivCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverAdd == null) {
        break missingId;
      }

      id = R.id.logbookPictures;
      RecyclerView logbookPictures = ViewBindings.findChildViewById(rootView, id);
      if (logbookPictures == null) {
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

      return new FRedesignLogbookBinding((CoordinatorLayout) rootView, action, appBarLayout,
          barrier, clCoverContainer, clInfoWithActionContainer, collapsingToolbar, coordinator,
          icon, info, items, ivCover, ivCoverAdd, logbookPictures, refreshLayout, toolbar,
          tvCoverAdd, tvName);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
