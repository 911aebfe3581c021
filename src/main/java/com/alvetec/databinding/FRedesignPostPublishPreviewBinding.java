/*
 * Gives typed references to the views of the publish preview screen, including two action buttons,
 * an action row, a divider and a list. Either inflate overload builds the tree from
 * R.layout.f_redesign_post_publish_preview and passes it to bind. bind resolves ten child IDs in a
 * fixed order. It either returns an instance whose fields all point into that tree, or throws
 * naming the first missing ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignPostPublishPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnAction2;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeableImageView ivNext;

  @NonNull
  public final ShapeableImageView ivPosterAvatar;

  /**
   * Typed here as LinearLayoutCompat, while the publish settings binding declares the same ID as a
   * ConstraintLayout, so code shared across both screens cannot rely on one container type.
   */
  @NonNull
  public final LinearLayoutCompat llLayoutAction;

  @NonNull
  public final MaterialTextView tvPosterName;

  /**
   * Declared as plain View, so no subtype is assumed and any widget with this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private; bind calls it only after all ten lookups have returned non-null views.
   */
  private FRedesignPostPublishPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAction,
      @NonNull MaterialButton btnAction2, @NonNull RecyclerView items,
      @NonNull AppCompatImageView ivBack, @NonNull ShapeableImageView ivNext,
      @NonNull ShapeableImageView ivPosterAvatar, @NonNull LinearLayoutCompat llLayoutAction,
      @NonNull MaterialTextView tvPosterName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.btnAction2 = btnAction2;
    this.items = items;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPosterAvatar = ivPosterAvatar;
    this.llLayoutAction = llLayoutAction;
    this.tvPosterName = tvPosterName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignPostPublishPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and the root's layout attributes have nothing to
    // resolve against; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignPostPublishPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root instead of parent. When
    // attachToParent is true, the addView below does the attaching, and bind then runs on a view
    // already in parent.
    View root = inflater.inflate(R.layout.f_redesign_post_publish_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignPostPublishPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // A break leaves this block with id naming the lookup that returned null; only the return at
    // its end avoids the throw.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      MaterialButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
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

      id = R.id.llLayoutAction;
      LinearLayoutCompat llLayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutAction == null) {
        break missingId;
      }

      id = R.id.tvPosterName;
      MaterialTextView tvPosterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterName == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Last check: if every earlier view exists but this ID is absent, the error names vDivider.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FRedesignPostPublishPreviewBinding((ConstraintLayout) rootView, appBar, btnAction,
          btnAction2, items, ivBack, ivNext, ivPosterAvatar, llLayoutAction, tvPosterName,
          vDivider);
    }
    // Turns the integer ID into its "package:id/entry" name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
