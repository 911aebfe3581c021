/*
 * Binds a ConstraintLayout row holding a guideline, two text views and a divider, and exposes each
 * child as a final public field. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, then call bind. bind looks up all four children by id before it
 * constructs anything, so an instance exists only when every child was found.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignTagSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView tvCount;

  @NonNull
  public final MaterialTextView tvTag;

  @NonNull
  public final MaterialDivider vDivider;

  private IRedesignTagSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MaterialTextView tvCount,
      @NonNull MaterialTextView tvTag, @NonNull MaterialDivider vDivider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignTagSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, with its id in `id`.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent child. If both tvCount and tvTag
      // are missing, the message names only tvCount.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvCount;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTag;
      MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.vDivider;
      MaterialDivider vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new IRedesignTagSelectBinding((ConstraintLayout) rootView, guideline, tvCount, tvTag,
          vDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
