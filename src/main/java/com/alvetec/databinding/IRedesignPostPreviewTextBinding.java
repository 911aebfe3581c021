/*
 * Binds the post preview text block: a ConstraintLayout root with the main text view and a
 * see-more text view. inflate builds the tree and passes it to bind. bind looks up both children
 * and returns a binding only if both exist; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class IRedesignPostPreviewTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvSeeMore;

  @NonNull
  public final MaterialTextView tvText;

  private IRedesignPostPreviewTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvSeeMore, @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.tvSeeMore = tvSeeMore;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostPreviewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostPreviewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the block root is returned; the parent supplies layout params
    // only.
    View root = inflater.inflate(R.layout.i_redesign_post_preview_text, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostPreviewTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // tvSeeMore is checked before tvText, so if both are missing, the message names tvSeeMore.
      id = R.id.tvSeeMore;
      MaterialTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast requires a ConstraintLayout root.
      return new IRedesignPostPreviewTextBinding((ConstraintLayout) rootView, tvSeeMore, tvText);
    }
    // id holds whichever lookup broke out, so the name matches the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
