/*
 * Binds a counters row: comment and share buttons, comment, repost and date text, and an embedded
 * vote block. bind finds each child under the root in declaration order. It hands the vote block's
 * view to LayoutVoteBinding.bind, so this holder exposes the vote widgets through a nested binding
 * rather than as direct fields. Construction happens only after every lookup and the nested bind
 * succeed.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class LayoutPostCountersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibComments;

  @NonNull
  public final ImageButton ibShare;

  /**
   * This nested holder owns its own root, ivLike and tvLikesCount. Reach the like views as
   * layoutVote.ivLike rather than through this class.
   */
  @NonNull
  public final LayoutVoteBinding layoutVote;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvRepostsCount;

  private LayoutPostCountersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibComments, @NonNull ImageButton ibShare,
      @NonNull LayoutVoteBinding layoutVote, @NonNull TextView tvCommentsCount,
      @NonNull TextView tvCreateDate, @NonNull TextView tvRepostsCount) {
    this.rootView = rootView;
    this.ibComments = ibComments;
    this.ibShare = ibShare;
    this.layoutVote = layoutVote;
    this.tvCommentsCount = tvCommentsCount;
    this.tvCreateDate = tvCreateDate;
    this.tvRepostsCount = tvRepostsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostCountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostCountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_post_counters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostCountersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups assign id first, so a break reports the first absent view in this order: ibComments,
    // ibShare, layout_vote, tvCommentsCount, tvCreateDate, tvRepostsCount.
    missingId: {
      id = R.id.ibComments;
      ImageButton ibComments = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibComments == null) {
        break missingId;
      }

      id = R.id.ibShare;
      ImageButton ibShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.layout_vote;
      View layoutVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutVote == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the vote layout lacks ivLike or
      // tvLikesCount, its own NullPointerException escapes with that inner ID, even when later
      // views here are also absent.
      LayoutVoteBinding layoutVoteBinding = LayoutVoteBinding.bind(layoutVote);

      id = R.id.tvCommentsCount;
      TextView tvCommentsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvRepostsCount;
      TextView tvRepostsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRepostsCount == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A root of the wrong type
      // therefore surfaces as ClassCastException only when no ID is missing.
      return new LayoutPostCountersBinding((ConstraintLayout) rootView, ibComments, ibShare,
          layoutVoteBinding, tvCommentsCount, tvCreateDate, tvRepostsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
