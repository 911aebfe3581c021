/*
 * Binds the views of the f_redesign_logbook_cover layout, whose root is a ConstraintLayout, to
 * typed final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up fourteen required views by ID in a fixed order and builds the binding only if every
 * lookup succeeds. A missing view stops the remaining lookups and raises a NullPointerException
 * naming the first absent ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

/**
 * Only bind can create instances, because the constructor is private, and no field is reassigned
 * after construction.
 */
public final class FRedesignLogbookCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddCover;

  @NonNull
  public final MaterialButton btnAddImages;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final MaterialTextView coverSectionTitle;

  @NonNull
  public final MaterialTextView fallerySectionTitle;

  /**
   * Groups are ConstraintLayout helper views; bind finds them by ID like visible views, and they
   * are just as required.
   */
  @NonNull
  public final Group groupCoverExits;

  @NonNull
  public final Group groupCoverExitsNot;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverEdit;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvAddCover;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vAvatarDivider;

  /**
   * Stores references that bind has already checked; nothing here validates them again.
   */
  private FRedesignLogbookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAddCover,
      @NonNull MaterialButton btnAddImages, @NonNull ConstraintLayout clCover,
      @NonNull MaterialTextView coverSectionTitle, @NonNull MaterialTextView fallerySectionTitle,
      @NonNull Group groupCoverExits, @NonNull Group groupCoverExitsNot,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivCoverEdit,
      @NonNull RecyclerView rvImages, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvAddCover, @NonNull View vAvatarDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddCover = btnAddCover;
    this.btnAddImages = btnAddImages;
    this.clCover = clCover;
    this.coverSectionTitle = coverSectionTitle;
    this.fallerySectionTitle = fallerySectionTitle;
    this.groupCoverExits = groupCoverExits;
    this.groupCoverExitsNot = groupCoverExitsNot;
    this.ivCover = ivCover;
    this.ivCoverEdit = ivCoverEdit;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
    this.tvAddCover = tvAddCover;
    this.vAvatarDivider = vAvatarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignLogbookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the null is never dereferenced by
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignLogbookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; attaching happens
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.f_redesign_logbook_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignLogbookCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break carries the failing ID out of the block. If
    // ivCover is missing, the first eight lookups succeed and id becomes R.id.ivCover. The message
    // then names ivCover, and ivCoverEdit and later IDs are never looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAddCover;
      MaterialButton btnAddCover = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCover == null) {
        break missingId;
      }

      id = R.id.btnAddImages;
      MaterialButton btnAddImages = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImages == null) {
        break missingId;
      }

      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.coverSectionTitle;
      MaterialTextView coverSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverSectionTitle == null) {
        break missingId;
      }

      id = R.id.fallerySectionTitle;
      MaterialTextView fallerySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallerySectionTitle == null) {
        break missingId;
      }

      id = R.id.groupCoverExits;
      Group groupCoverExits = ViewBindings.findChildViewById(rootView, id);
      if (groupCoverExits == null) {
        break missingId;
      }

      id = R.id.groupCoverExitsNot;
      Group groupCoverExitsNot = ViewBindings.findChildViewById(rootView, id);
      if (groupCoverExitsNot == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverEdit;
      AppCompatImageView ivCoverEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverEdit == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddCover;
      MaterialTextView tvAddCover = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCover == null) {
        break missingId;
      }

      id = R.id.vAvatarDivider;
      View vAvatarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarDivider == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-ID error.
      return new FRedesignLogbookCoverBinding((ConstraintLayout) rootView, appBar, btnAddCover,
          btnAddImages, clCover, coverSectionTitle, fallerySectionTitle, groupCoverExits,
          groupCoverExitsNot, ivCover, ivCoverEdit, rvImages, toolbar, tvAddCover, vAvatarDivider);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
