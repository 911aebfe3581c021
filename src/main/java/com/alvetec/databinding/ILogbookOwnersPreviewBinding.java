/*
 * Binds a layout whose ConstraintLayout root contains three ShapeableImageViews, a LinearLayout
 * and two MaterialTextViews, exposing them as public final fields. inflate creates the tree and
 * forwards it to bind, and bind can also wrap a tree built elsewhere. Lookups run in a fixed order
 * and stop at the first id not found, so either all six fields are set or no instance is made.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ILogbookOwnersPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final LinearLayout llAvatars;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this constructor, after checking that every argument it passes is non-null.
   */
  private ILogbookOwnersPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iv1, @NonNull ShapeableImageView iv2,
      @NonNull ShapeableImageView iv3, @NonNull LinearLayout llAvatars,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llAvatars = llAvatars;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ILogbookOwnersPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and nothing is added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ILogbookOwnersPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches by itself; attaching happens
    // once, below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.i_logbook_owners_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ILogbookOwnersPreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; for example if llAvatars and tvTitle are both absent,
    // the checks break at llAvatars, so the exception names that one and tvTitle is never looked
    // up.
    int id;
    missingId: {
      id = R.id.iv1;
      ShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ShapeableImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ShapeableImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.llAvatars;
      LinearLayout llAvatars = ViewBindings.findChildViewById(rootView, id);
      if (llAvatars == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ILogbookOwnersPreviewBinding((ConstraintLayout) rootView, iv1, iv2, iv3, llAvatars,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
