/*
 * Exposes the item_tag layout as a ConstraintLayout root plus two MaterialTextViews for the post
 * count and the tag name. Callers either inflate, which hands the new root to bind, or call bind
 * on an existing view. bind resolves each child by id, and a missing one stops construction with
 * an exception naming it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the item_tag layout.
 */
public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvPostsCount;

  @NonNull
  public final MaterialTextView tvTagName;

  private ItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvPostsCount, @NonNull MaterialTextView tvTagName) {
    this.rootView = rootView;
    this.tvPostsCount = tvPostsCount;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root itself. Attaching is done by
    // hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out reports exactly that view.
    // tvPostsCount is checked first, so if both views are absent the message names it.
    missingId: {
      id = R.id.tvPostsCount;
      MaterialTextView tvPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostsCount == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      MaterialTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTagBinding((ConstraintLayout) rootView, tvPostsCount, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
