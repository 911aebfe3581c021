/*
 * Binds a replies row with a toggle icon and a replies count text under a ConstraintLayout root.
 * inflate loads the layout and calls bind, which finds both views or throws naming the first
 * missing one; the private constructor runs only after both lookups succeed.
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

public final class IRedesignCommentRepliesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivToggle;

  @NonNull
  public final MaterialTextView tvRepliesCount;

  private IRedesignCommentRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivToggle, @NonNull MaterialTextView tvRepliesCount) {
    this.rootView = rootView;
    this.ivToggle = ivToggle;
    this.tvRepliesCount = tvRepliesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignCommentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the inflater never attaches the view,
   * and addView here does so when asked.
   */
  @NonNull
  public static IRedesignCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_comment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignCommentRepliesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ivToggle is looked up before tvRepliesCount, so when both are missing the message names
    // ivToggle.
    missingId: {
      id = R.id.ivToggle;
      AppCompatImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.tvRepliesCount;
      MaterialTextView tvRepliesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepliesCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes the cast throw ClassCastException.
      return new IRedesignCommentRepliesBinding((ConstraintLayout) rootView, ivToggle,
          tvRepliesCount);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
