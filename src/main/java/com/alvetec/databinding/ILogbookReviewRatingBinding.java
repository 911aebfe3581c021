/*
 * Binds a layout whose root is a MaterialCardView, exposing five AppCompatImageViews, a
 * LinearLayoutCompat and two MaterialTextViews as public final fields. inflate builds the view
 * tree and hands it to bind, and bind can also be called on an existing tree. bind checks the
 * eight ids in a fixed order and either passes all eight views to the private constructor or
 * throws, so no instance holds a null view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ILogbookReviewRatingBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivStar4;

  @NonNull
  public final AppCompatImageView ivStar5;

  @NonNull
  public final LinearLayoutCompat llStars;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private ILogbookReviewRatingBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivStar1, @NonNull AppCompatImageView ivStar2,
      @NonNull AppCompatImageView ivStar3, @NonNull AppCompatImageView ivStar4,
      @NonNull AppCompatImageView ivStar5, @NonNull LinearLayoutCompat llStars,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llStars = llStars;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ILogbookReviewRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ILogbookReviewRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here even when attachToParent is true, so the parent only supplies layout
    // params; the explicit addView below does the attaching and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.i_logbook_review_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ILogbookReviewRatingBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup and read after the block, so the reported id is the
    // first one not found; for example if ivStar3 and tvTitle are both missing, the break at
    // ivStar3 ends the checks and tvTitle is never searched.
    int id;
    missingId: {
      id = R.id.ivStar1;
      AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      AppCompatImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      AppCompatImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.llStars;
      LinearLayoutCompat llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views are non-null here; the cast throws ClassCastException if rootView is not a
      // MaterialCardView.
      return new ILogbookReviewRatingBinding((MaterialCardView) rootView, ivStar1, ivStar2, ivStar3,
          ivStar4, ivStar5, llStars, tvDescription, tvTitle);
    }
    // Reached only by a break; getResourceName resolves the saved numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
