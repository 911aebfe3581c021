/*
 * Wraps the inflated item_text_post_category layout and keeps direct references to its two text
 * views, so callers skip repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind checks that each required view is present and returns a binding whose fields
 * never change afterward, and it can also wrap a tree inflated elsewhere.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemTextPostCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLogbookCategory;

  @NonNull
  public final TextView tvLogbookCategoryTitle;

  private ItemTextPostCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLogbookCategory, @NonNull TextView tvLogbookCategoryTitle) {
    this.rootView = rootView;
    this.tvLogbookCategory = tvLogbookCategory;
    this.tvLogbookCategoryTitle = tvLogbookCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextPostCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false, so the parent only supplies layout
    // parameters, and attaching is done separately below. That means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_post_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextPostCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view not found.
    int id;
    // Lookups run in field order. If tvLogbookCategory exists but tvLogbookCategoryTitle does not,
    // id still holds R.id.tvLogbookCategoryTitle at the break, so the thrown message names that
    // view.
    missingId: {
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

      // The cast assumes the layout root is a ConstraintLayout. A different root type makes this
      // throw ClassCastException instead of the missing-view error.
      return new ItemTextPostCategoryBinding((ConstraintLayout) rootView, tvLogbookCategory,
          tvLogbookCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
