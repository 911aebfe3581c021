/*
 * Gives typed access to the views of the f_chat_settings layout, whose root is a
 * CoordinatorLayout, so callers use fields instead of repeated findViewById calls. Instances come
 * only from bind: both inflate methods inflate the layout and pass its root to bind, and bind
 * alone is used when the view tree already exists. bind looks up each required id beneath the root
 * in a fixed order and throws at the first one that is absent, so a binding it returns has every
 * field set. The fields point at the live views, so changes made through them appear on screen.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FChatSettingsBinding implements ViewBinding {
  /**
   * Root of the layout. bind receives it as a plain View and casts it, and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View backgroundImage;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnNotifications;

  @NonNull
  public final MaterialButton btnProfile;

  @NonNull
  public final ChipGroup categoriesChips;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * bind takes this from rootView itself instead of a child lookup, so it and getRoot return the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flNotificationsContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMoreTile;

  @NonNull
  public final AppCompatImageView ivNotifications;

  @NonNull
  public final AppCompatImageView ivProfileTile;

  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvMoreTitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final MaterialTextView tvProfileTitle;

  private FChatSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View backgroundImage,
      @NonNull MaterialButton btnMore, @NonNull MaterialButton btnNotifications,
      @NonNull MaterialButton btnProfile, @NonNull ChipGroup categoriesChips,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout flNotificationsContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivMoreTile, @NonNull AppCompatImageView ivNotifications,
      @NonNull AppCompatImageView ivProfileTile, @NonNull ConstraintLayout profileHeader,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvItems,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvMoreTitle,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNickname,
      @NonNull MaterialTextView tvProfileTitle) {
    // Stores each reference as given. The @NonNull annotations are not checked at run time, so the
    // non-null fields depend on bind having checked every lookup first.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.btnMore = btnMore;
    this.btnNotifications = btnNotifications;
    this.btnProfile = btnProfile;
    this.categoriesChips = categoriesChips;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.flNotificationsContainer = flNotificationsContainer;
    this.ivAvatar = ivAvatar;
    this.ivMoreTile = ivMoreTile;
    this.ivNotifications = ivNotifications;
    this.ivProfileTile = ivProfileTile;
    this.profileHeader = profileHeader;
    this.refreshLayout = refreshLayout;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvMoreTitle = tvMoreTitle;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvProfileTitle = tvProfileTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance on every call; the binding never swaps it.
    return rootView;
  }

  @NonNull
  public static FChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from. The
    // XML root's layout_ attributes then have no effect until the caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachToRoot stays
    // false so that attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.f_chat_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the inflated root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FChatSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups follow the field order, which is alphabetical by id name. If profileHeader and
    // toolbar were both absent, the checks would stop at profileHeader and the exception would
    // name only that view, because toolbar is never reached.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views beneath rootView and returns the match with the
      // declared type. A view that has this id but belongs to another class fails the cast with a
      // ClassCastException instead of reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      View backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnMore;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      MaterialButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      MaterialButton btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.categoriesChips;
      ChipGroup categoriesChips = ViewBindings.findChildViewById(rootView, id);
      if (categoriesChips == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout. This cast runs after the first seven lookups,
      // so a root of another type fails here with a ClassCastException once those views have been
      // found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.flNotificationsContainer;
      FrameLayout flNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMoreTile;
      AppCompatImageView ivMoreTile = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTile == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      AppCompatImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.ivProfileTile;
      AppCompatImageView ivProfileTile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileTile == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      ConstraintLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMoreTitle;
      MaterialTextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvProfileTitle;
      MaterialTextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the first argument, so the same CoordinatorLayout is
      // passed both as rootView and as coordinator.
      return new FChatSettingsBinding((CoordinatorLayout) rootView, appBarLayout, backgroundImage,
          btnMore, btnNotifications, btnProfile, categoriesChips, collapsingToolbar, coordinator,
          flNotificationsContainer, ivAvatar, ivMoreTile, ivNotifications, ivProfileTile,
          profileHeader, refreshLayout, rvItems, toolbar, tvMoreTitle, tvName, tvNickname,
          tvProfileTitle);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.alvetec:id/btnMore". This local shares its name with the block label, which Java keeps
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though nothing is dereferenced. Callers that
    // catch it get the view's full resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
