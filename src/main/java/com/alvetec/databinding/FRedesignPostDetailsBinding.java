/*
 * Binds the f_redesign_post_details layout, exposing a list, a back icon, a post header view, a
 * refresh wrapper and a comment input view as typed fields. The inflate overloads create the root
 * and pass it to bind; callers with an existing root call bind directly. bind resolves the five
 * children in a fixed order, casts the root to ConstraintLayout and returns the instance, or
 * throws on the first missing ID. Instances hold only these view references and are created solely
 * through the static methods.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoCommentInputVew;
import com.alvetec.ui.views.posts.PostHeaderView;

/**
 * Holds typed references to the views of the f_redesign_post_details layout.
 */
public final class FRedesignPostDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind ties the layout's root to ConstraintLayout and fails
   * with a ClassCastException otherwise.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final PostHeaderView postHeader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MotoCommentInputVew vMotoCommentInput;

  /**
   * Called only from bind once each view has been found, so every field is non-null.
   */
  private FRedesignPostDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView items, @NonNull AppCompatImageView ivBack, @NonNull PostHeaderView postHeader, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MotoCommentInputVew vMotoCommentInput) {
    this.rootView = rootView;
    this.items = items;
    this.ivBack = ivBack;
    this.postHeader = postHeader;
    this.refreshLayout = refreshLayout;
    this.vMotoCommentInput = vMotoCommentInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the parent from receiving the root here; the parent, if any, only
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.f_redesign_post_details, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignPostDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it pointing at the view that was not found.
    int id;
    missingId: {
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

      id = R.id.postHeader;
      // Found by ID and assigned as PostHeaderView; the layout must declare this ID on a view of
      // that class for the assignment to hold.
      PostHeaderView postHeader = ViewBindings.findChildViewById(rootView, id);
      if (postHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vMotoCommentInput;
      MotoCommentInputVew vMotoCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (vMotoCommentInput == null) {
        break missingId;
      }

      return new FRedesignPostDetailsBinding((ConstraintLayout) rootView, items, ivBack, postHeader, refreshLayout, vMotoCommentInput);
    }
    // Reached only after a break; for example, if only vMotoCommentInput is missing, id is
    // R.id.vMotoCommentInput and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
