/*
 * Gives typed, non-null references to the fourteen named child views of the post editor screen,
 * plus its ConstraintLayout root. Either inflate overload builds the view tree from
 * R.layout.f_redesign_post_editor and hands it to bind. bind looks up each child by ID in a fixed
 * order and either returns a fully populated instance or throws, naming the first ID it could not
 * find. An instance holds only final fields set once, so a binding stays tied to the exact view
 * tree it was built from.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignPostEditorBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clActionsContainer;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivActionAddMedia;

  @NonNull
  public final AppCompatImageView ivActionAddTitle;

  @NonNull
  public final AppCompatImageView ivActionAddVideo;

  @NonNull
  public final AppCompatImageView ivActionDrafts;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeableImageView ivNext;

  @NonNull
  public final ShapeableImageView ivPosterAvatar;

  @NonNull
  public final ShapeableImageView ivPosterExplore;

  @NonNull
  public final MaterialTextView tvDrafts;

  @NonNull
  public final MaterialTextView tvPosterName;

  @NonNull
  public final MaterialTextView tvShortsSymbolsLeft;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FRedesignPostEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clActionsContainer,
      @NonNull RecyclerView items, @NonNull AppCompatImageView ivActionAddMedia,
      @NonNull AppCompatImageView ivActionAddTitle, @NonNull AppCompatImageView ivActionAddVideo,
      @NonNull AppCompatImageView ivActionDrafts, @NonNull AppCompatImageView ivBack,
      @NonNull ShapeableImageView ivNext, @NonNull ShapeableImageView ivPosterAvatar,
      @NonNull ShapeableImageView ivPosterExplore, @NonNull MaterialTextView tvDrafts,
      @NonNull MaterialTextView tvPosterName, @NonNull MaterialTextView tvShortsSymbolsLeft) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clActionsContainer = clActionsContainer;
    this.items = items;
    this.ivActionAddMedia = ivActionAddMedia;
    this.ivActionAddTitle = ivActionAddTitle;
    this.ivActionAddVideo = ivActionAddVideo;
    this.ivActionDrafts = ivActionDrafts;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPosterAvatar = ivPosterAvatar;
    this.ivPosterExplore = ivPosterExplore;
    this.tvDrafts = tvDrafts;
    this.tvPosterName = tvPosterName;
    this.tvShortsSymbolsLeft = tvShortsSymbolsLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignPostEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is detached and its layout attributes have no
    // container to resolve against; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignPostEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because LayoutInflater
    // would otherwise return the parent rather than the new root. The view is added by hand below
    // instead, so root stays the layout's own top view while parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.f_redesign_post_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so when an ID is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FRedesignPostEditorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // Each lookup writes id before searching, so when a break leaves this labeled block, id still
    // names the view that was null. The block can only be left by a break, because its last
    // statement returns.
    missingId: {
      // Checks run in this order and stop at the first miss: if ivBack and tvDrafts were both
      // absent, the error would name ivBack.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clActionsContainer;
      ConstraintLayout clActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clActionsContainer == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivActionAddMedia;
      AppCompatImageView ivActionAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivActionAddMedia == null) {
        break missingId;
      }

      id = R.id.ivActionAddTitle;
      AppCompatImageView ivActionAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivActionAddTitle == null) {
        break missingId;
      }

      id = R.id.ivActionAddVideo;
      AppCompatImageView ivActionAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivActionAddVideo == null) {
        break missingId;
      }

      id = R.id.ivActionDrafts;
      AppCompatImageView ivActionDrafts = ViewBindings.findChildViewById(rootView, id);
      if (ivActionDrafts == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ShapeableImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPosterAvatar;
      ShapeableImageView ivPosterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterAvatar == null) {
        break missingId;
      }

      id = R.id.ivPosterExplore;
      ShapeableImageView ivPosterExplore = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterExplore == null) {
        break missingId;
      }

      id = R.id.tvDrafts;
      MaterialTextView tvDrafts = ViewBindings.findChildViewById(rootView, id);
      if (tvDrafts == null) {
        break missingId;
      }

      id = R.id.tvPosterName;
      MaterialTextView tvPosterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterName == null) {
        break missingId;
      }

      id = R.id.tvShortsSymbolsLeft;
      MaterialTextView tvShortsSymbolsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShortsSymbolsLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // fourteen lookups succeeded.
      return new FRedesignPostEditorBinding((ConstraintLayout) rootView, appBar, clActionsContainer,
          items, ivActionAddMedia, ivActionAddTitle, ivActionAddVideo, ivActionDrafts, ivBack,
          ivNext, ivPosterAvatar, ivPosterExplore, tvDrafts, tvPosterName, tvShortsSymbolsLeft);
    }
    // getResourceName gives the full "package:id/entry" form, so the message shows which layout ID
    // was missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
