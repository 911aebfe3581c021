/*
 * Holds typed references to the draft preview row: a ConstraintLayout root with a delete icon and
 * date, paragraph and title text views. inflate builds the tree from i_redesign_post_draft_preview
 * and hands it to bind. bind resolves the four children in a fixed order and constructs the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignPostDraftPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers read the view directly without another lookup, and it cannot be
   * reassigned after construction.
   */
  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvParagraph;

  @NonNull
  public final MaterialTextView tvTitle;

  private IRedesignPostDraftPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvParagraph, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDate = tvDate;
    this.tvParagraph = tvParagraph;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostDraftPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostDraftPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the item root itself; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.i_redesign_post_draft_preview, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostDraftPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Each lookup stores its id before searching so that a break reports the view that failed.
      // For example, if tvDate and tvParagraph are both missing, the break happens here with id
      // set to R.id.tvDate, so only tvDate is named.
      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvParagraph;
      MaterialTextView tvParagraph = ViewBindings.findChildViewById(rootView, id);
      if (tvParagraph == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new IRedesignPostDraftPreviewBinding((ConstraintLayout) rootView, ivDelete, tvDate,
          tvParagraph, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
