/*
 * Binds the item_post layout: a ConstraintLayout root holding header, text, list, container and
 * gallery views plus two included sub-layouts. The includes are not kept as raw views; bind finds
 * each include's root and passes it to LayoutPostItemBottomPanelBinding.bind or
 * IRedesignPostEditorBlockLinkPreviewBinding.bind, so callers reach their children through the
 * nested bindings. Both inflate overloads end in bind. Views are resolved in one fixed order, and
 * the first absent id ends the whole bind with an exception naming it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaGalleryView;
import com.alvetec.ui.views.posts.PostHeaderView;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom panel, built by that binding's own bind from the view
   * found under R.id.bottomPanel.
   */
  @NonNull
  public final LayoutPostItemBottomPanelBinding bottomPanel;

  @NonNull
  public final ConstraintLayout containerBody;

  /**
   * Nested binding for the included link preview, built from the view found under R.id.iLink by
   * the link preview binding's bind.
   */
  @NonNull
  public final IRedesignPostEditorBlockLinkPreviewBinding iLink;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final FrameLayout linkContainer;

  @NonNull
  public final PostHeaderView postHeader;

  @NonNull
  public final RecyclerView rvRepost;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final TextView tvLogbookCategory;

  @NonNull
  public final TextView tvLogbookCategoryTitle;

  @NonNull
  public final MaterialTextView tvSeeMore;

  @NonNull
  public final MaterialTextView tvSeeMoreBg;

  @NonNull
  public final MaterialTextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MotoMediaGalleryView vMotoGallery;

  /**
   * Takes the root and sixteen references; being private, it is reached only from bind, which has
   * null-checked every argument first.
   */
  private ItemPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPostItemBottomPanelBinding bottomPanel,
      @NonNull ConstraintLayout containerBody,
      @NonNull IRedesignPostEditorBlockLinkPreviewBinding iLink,
      @NonNull ConstraintLayout imageContainer, @NonNull FrameLayout linkContainer,
      @NonNull PostHeaderView postHeader, @NonNull RecyclerView rvRepost,
      @NonNull RecyclerView rvTags, @NonNull TextView tvAnnounce,
      @NonNull TextView tvLogbookCategory, @NonNull TextView tvLogbookCategoryTitle,
      @NonNull MaterialTextView tvSeeMore, @NonNull MaterialTextView tvSeeMoreBg,
      @NonNull MaterialTextView tvSource, @NonNull TextView tvTitle,
      @NonNull MotoMediaGalleryView vMotoGallery) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.containerBody = containerBody;
    this.iLink = iLink;
    this.imageContainer = imageContainer;
    this.linkContainer = linkContainer;
    this.postHeader = postHeader;
    this.rvRepost = rvRepost;
    this.rvTags = rvTags;
    this.tvAnnounce = tvAnnounce;
    this.tvLogbookCategory = tvLogbookCategory;
    this.tvLogbookCategoryTitle = tvLogbookCategoryTitle;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMoreBg = tvSeeMoreBg;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root parentless, with its XML layout params unresolved; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so the parent only supplies layout
    // params and bind gets the item_post root rather than the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing;
    // with several missing views only the first in this order is reported.
    missingId: {
      id = R.id.bottomPanel;
      // Looked up as a plain View because it is the root of an included layout; checking the views
      // inside it is left to the nested binding.
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // Binding the include here, before the later lookups, means any exception thrown by the
      // nested bind propagates out of this method before the remaining ids are checked.
      LayoutPostItemBottomPanelBinding binding_bottomPanel = LayoutPostItemBottomPanelBinding.bind(bottomPanel);

      id = R.id.containerBody;
      ConstraintLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.iLink;
      // Same include pattern as bottomPanel: found as a plain View, null-checked here, then bound
      // by the link preview binding's own bind.
      View iLink = ViewBindings.findChildViewById(rootView, id);
      if (iLink == null) {
        break missingId;
      }
      IRedesignPostEditorBlockLinkPreviewBinding binding_iLink = IRedesignPostEditorBlockLinkPreviewBinding.bind(iLink);

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.postHeader;
      PostHeaderView postHeader = ViewBindings.findChildViewById(rootView, id);
      if (postHeader == null) {
        break missingId;
      }

      id = R.id.rvRepost;
      RecyclerView rvRepost = ViewBindings.findChildViewById(rootView, id);
      if (rvRepost == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tvAnnounce;
      TextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tvLogbookCategory;
      TextView tvLogbookCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvLogbookCategory == null) {
        break missingId;
      }

      id = R.id.tvLogbookCategoryTitle;
      TextView tvLogbookCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogbookCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      MaterialTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSeeMoreBg;
      MaterialTextView tvSeeMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreBg == null) {
        break missingId;
      }

      id = R.id.tvSource;
      MaterialTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMotoGallery;
      MotoMediaGalleryView vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups have succeeded, so a different
      // root type fails with ClassCastException at this point.
      return new ItemPostBinding((ConstraintLayout) rootView, binding_bottomPanel, containerBody,
          binding_iLink, imageContainer, linkContainer, postHeader, rvRepost, rvTags, tvAnnounce,
          tvLogbookCategory, tvLogbookCategoryTitle, tvSeeMore, tvSeeMoreBg, tvSource, tvTitle,
          vMotoGallery);
    }
    // Example: if rvTags is missing, the break leaves id equal to R.id.rvTags, and its resource
    // name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
