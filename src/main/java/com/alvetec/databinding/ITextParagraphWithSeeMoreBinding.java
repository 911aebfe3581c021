/*
 * Binds the i_text_paragraph_with_see_more layout: a ConstraintLayout root with three
 * MaterialTextViews found by ID and exposed as text, tvSeeMore and tvSeeMoreBg. inflate inflates
 * the layout and calls bind. bind resolves all three views before building the object, so each
 * public field is non-null once construction succeeds.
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

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ITextParagraphWithSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView tvSeeMore;

  @NonNull
  public final MaterialTextView tvSeeMoreBg;

  private ITextParagraphWithSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView text, @NonNull MaterialTextView tvSeeMore,
      @NonNull MaterialTextView tvSeeMoreBg) {
    this.rootView = rootView;
    this.text = text;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMoreBg = tvSeeMoreBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ITextParagraphWithSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ITextParagraphWithSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at this step. The view is attached by the addView
    // below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.i_text_paragraph_with_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ITextParagraphWithSeeMoreBinding bind(@NonNull View rootView) {
    // Lookups run text, tvSeeMore, tvSeeMoreBg, and id keeps the one being searched. If, say, text
    // is present but tvSeeMore is not, the break leaves id at R.id.tvSeeMore and the message names
    // that ID.
    int id;
    missingId: {
      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ITextParagraphWithSeeMoreBinding((ConstraintLayout) rootView, text, tvSeeMore,
          tvSeeMoreBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
