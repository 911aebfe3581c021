/*
 * Holds typed references to the views of the handbook preview card: a MaterialCardView root with a
 * cover container, a cover image, a stats grid and four stat children. Both inflate overloads
 * build the view tree and hand it to bind. bind resolves each required child by id and wraps each
 * stat child in its own ICatalogHandbookPreviewStatBinding. Only after every lookup succeeds does
 * it call the private constructor. Every field is final and set once there, so a returned binding
 * never holds a null view, and any absent id fails the whole bind instead.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class ICatalogHandbookPreviewCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout coverContainer;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ICatalogHandbookPreviewStatBinding statEnd;

  @NonNull
  public final ICatalogHandbookPreviewStatBinding statLogbooks;

  @NonNull
  public final ICatalogHandbookPreviewStatBinding statRating;

  @NonNull
  public final ICatalogHandbookPreviewStatBinding statStart;

  @NonNull
  public final LinearLayoutCompat statsGrid;

  private ICatalogHandbookPreviewCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout coverContainer, @NonNull ShapeableImageView ivCover,
      @NonNull ICatalogHandbookPreviewStatBinding statEnd,
      @NonNull ICatalogHandbookPreviewStatBinding statLogbooks,
      @NonNull ICatalogHandbookPreviewStatBinding statRating,
      @NonNull ICatalogHandbookPreviewStatBinding statStart,
      @NonNull LinearLayoutCompat statsGrid) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.ivCover = ivCover;
    this.statEnd = statEnd;
    this.statLogbooks = statLogbooks;
    this.statRating = statRating;
    this.statStart = statStart;
    this.statsGrid = statsGrid;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogHandbookPreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogHandbookPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false whatever the argument, so the returned view is the layout
    // root and not the parent, while a non-null parent still supplies layout params. Attaching
    // happens just below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.i_catalog_handbook_preview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogHandbookPreviewCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.coverContainer;
      ConstraintLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.statEnd;
      // Looked up as a plain View because the nested binding checks the stat's type and children,
      // not this class.
      View statEnd = ViewBindings.findChildViewById(rootView, id);
      if (statEnd == null) {
        break missingId;
      }
      // A stat child that exists but lacks tvLabel or tvValue makes the nested bind throw, so the
      // message names that inner id rather than statEnd.
      ICatalogHandbookPreviewStatBinding binding_statEnd = ICatalogHandbookPreviewStatBinding.bind(statEnd);

      id = R.id.statLogbooks;
      View statLogbooks = ViewBindings.findChildViewById(rootView, id);
      if (statLogbooks == null) {
        break missingId;
      }
      ICatalogHandbookPreviewStatBinding binding_statLogbooks = ICatalogHandbookPreviewStatBinding.bind(statLogbooks);

      id = R.id.statRating;
      View statRating = ViewBindings.findChildViewById(rootView, id);
      if (statRating == null) {
        break missingId;
      }
      ICatalogHandbookPreviewStatBinding binding_statRating = ICatalogHandbookPreviewStatBinding.bind(statRating);

      id = R.id.statStart;
      View statStart = ViewBindings.findChildViewById(rootView, id);
      if (statStart == null) {
        break missingId;
      }
      ICatalogHandbookPreviewStatBinding binding_statStart = ICatalogHandbookPreviewStatBinding.bind(statStart);

      id = R.id.statsGrid;
      LinearLayoutCompat statsGrid = ViewBindings.findChildViewById(rootView, id);
      if (statsGrid == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; a different root type throws
      // ClassCastException here instead of being reported as a missing id.
      return new ICatalogHandbookPreviewCardBinding((MaterialCardView) rootView, coverContainer,
          ivCover, binding_statEnd, binding_statLogbooks, binding_statRating, binding_statStart,
          statsGrid);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into package:id/name form: if coverContainer is found but ivCover is not, the
    // message ends in id/ivCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
