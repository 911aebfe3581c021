/*
 * Holds typed references to the views of the d_logbook_review layout, built either by inflating
 * the layout or by binding an existing root. bind fills ten fields in turn: nine come from child
 * lookups and one from casting the root. It builds the holder only when every lookup succeeds, and
 * the first failed lookup stops the chain and raises an exception naming that id. Both inflate
 * overloads end in bind, so every path to an instance passes the same checks.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class DLogbookReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final LinearLayoutCompat buttonsContainer;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same object as rootView; bind fills it by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class that carries the vDragger id.
   */
  @NonNull
  public final View vDragger;

  private DLogbookReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrimary, @NonNull MaterialButton btnSecondary,
      @NonNull LinearLayoutCompat buttonsContainer, @NonNull FrameLayout flLoading,
      @NonNull RecyclerView items, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout root, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvTitle, @NonNull View vDragger) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.buttonsContainer = buttonsContainer;
    this.flLoading = flLoading;
    this.items = items;
    this.ivClose = ivClose;
    this.root = root;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vDragger = vDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DLogbookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DLogbookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d_logbook_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DLogbookReviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btnPrimary;
      // findChildViewById takes its return type from this variable. A child of another class under
      // btnPrimary's id therefore fails with ClassCastException at this assignment rather than
      // taking the null branch.
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      MaterialButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayoutCompat buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken between lookups by a cast, because findChildViewById does not match the root itself.
      // A root that is not a ConstraintLayout throws ClassCastException before toolbar is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDragger;
      View vDragger = ViewBindings.findChildViewById(rootView, id);
      if (vDragger == null) {
        break missingId;
      }

      // This cast of rootView repeats the one made for root, so both fields hold one object.
      return new DLogbookReviewBinding((ConstraintLayout) rootView, btnPrimary, btnSecondary,
          buttonsContainer, flLoading, items, ivClose, root, toolbar, tvTitle, vDragger);
    }
    // Reached only by a break, so id names the first missing view in lookup order. If both tvTitle
    // and vDragger are absent, only tvTitle is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
