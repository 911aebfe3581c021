/*
 * Binds the main screen's layout to typed fields. inflate builds the view tree from the
 * activity_main layout and passes it to bind. bind looks up twelve required views, in declaration
 * order, before building the instance through the private constructor. A failed lookup aborts with
 * an exception naming the missing ID, so callers get either a complete binding or no binding. The
 * mainView and rootView fields hold the same ConstraintLayout.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alvetec.R;
import com.alvetec.ui.views.BottomNavigationViewNoInsets;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationViewNoInsets bottomNavigation;

  @NonNull
  public final ConstraintLayout bottomNavigationContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flSnackBar;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final AppCompatImageView navAdd;

  @NonNull
  public final FrameLayout navHostFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarHeader;

  @NonNull
  public final View vBottomNavigationDivider;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationViewNoInsets bottomNavigation,
      @NonNull ConstraintLayout bottomNavigationContainer,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout flSnackBar,
      @NonNull ImageView ivLogo, @NonNull ConstraintLayout mainView,
      @NonNull AppCompatImageView navAdd, @NonNull FrameLayout navHostFragmentContainer,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarHeader,
      @NonNull View vBottomNavigationDivider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.coordinator = coordinator;
    this.flSnackBar = flSnackBar;
    this.ivLogo = ivLogo;
    this.mainView = mainView;
    this.navAdd = navAdd;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
    this.vBottomNavigationDivider = vBottomNavigationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree unattached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. The root is added to parent by hand only when
   * attachToParent is true, which requires a non-null parent or addView throws.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the first missing view in the
    // order appBarLayout through vBottomNavigationDivider.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // findChildViewById returns whatever type is inferred here. If a view carries the ID but is
      // of another class, the failure is a ClassCastException at this assignment, not the
      // missing-ID exception.
      BottomNavigationViewNoInsets bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationContainer;
      ConstraintLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.flSnackBar;
      FrameLayout flSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (flSnackBar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, and the later lookups never run.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.navAdd;
      AppCompatImageView navAdd = ViewBindings.findChildViewById(rootView, id);
      if (navAdd == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FrameLayout navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarHeader;
      ConstraintLayout toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.vBottomNavigationDivider;
      View vBottomNavigationDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomNavigationDivider == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as mainView.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBarLayout, bottomNavigation,
          bottomNavigationContainer, coordinator, flSnackBar, ivLogo, mainView, navAdd,
          navHostFragmentContainer, toolbar, toolbarHeader, vBottomNavigationDivider);
    }
    // Reached only through a break. The numeric ID is turned into its package:type/entry resource
    // name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
