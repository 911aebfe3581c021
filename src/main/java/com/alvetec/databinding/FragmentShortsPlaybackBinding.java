/*
 * Wraps the views of the fragment_shorts_playback layout in one object, with a typed final field
 * per view, so callers can reach each view without their own id lookups. An instance comes from
 * inflate, which builds the tree and hands it to bind, or from bind directly when a tree already
 * exists. bind looks up twenty-six ids in a fixed order and builds the object only when all of
 * them are found. The first absent id ends the lookup with an exception naming it. Every field is
 * set once in the private constructor and never reassigned.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;
import com.alvetec.ui.views.ExpandableTextView;
import com.alvetec.ui.views.MotoMediaView;

/**
 * Holds no state beyond the view references, so one instance stays valid for as long as its view
 * tree is in use.
 */
public final class FragmentShortsPlaybackBinding implements ViewBinding {
  /**
   * Root of the tree that bind received; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are filled only from bind's lookups, so each one is non-null and lies under
   * rootView.
   */
  @NonNull
  public final AuthorNameView anRepostAuthorName;

  @NonNull
  public final AuthorNameView avAuthorName;

  @NonNull
  public final MaterialButton btPlayPauseFull;

  @NonNull
  public final MaterialButton btPlayPauseSmall;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ConstraintLayout lcGoToRecommendationsContainer;

  @NonNull
  public final LinearLayoutCompat llAuthorInfo;

  @NonNull
  public final LinearLayoutCompat llRepostContainer;

  /**
   * The guideline is looked up like the visible views, so bind fails if it is removed from the
   * layout, even though it only positions other views.
   */
  @NonNull
  public final Guideline repostGuideline;

  @NonNull
  public final MaterialTextView tvAuthorFollowStatus;

  @NonNull
  public final MaterialTextView tvCommentsCount;

  @NonNull
  public final MaterialTextView tvLikesCount;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvPromoted;

  @NonNull
  public final MaterialTextView tvSource;

  @NonNull
  public final ExpandableTextView tvText;

  @NonNull
  public final View vBackgroundGradientBot;

  @NonNull
  public final MotoMediaView vMedia;

  @NonNull
  public final View vShadowTop;

  /**
   * Looked up last in bind, so its absence is reported only when all twenty-five earlier views
   * were found.
   */
  @NonNull
  public final PlayerView videoFrame;

  /**
   * Private, so instances come only from bind, which has already found every argument under
   * rootView; the arguments are stored without further checks.
   */
  private FragmentShortsPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthorNameView anRepostAuthorName, @NonNull AuthorNameView avAuthorName,
      @NonNull MaterialButton btPlayPauseFull, @NonNull MaterialButton btPlayPauseSmall,
      @NonNull MaterialButton btnAction, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivShare,
      @NonNull ConstraintLayout lcGoToRecommendationsContainer,
      @NonNull LinearLayoutCompat llAuthorInfo, @NonNull LinearLayoutCompat llRepostContainer,
      @NonNull Guideline repostGuideline, @NonNull MaterialTextView tvAuthorFollowStatus,
      @NonNull MaterialTextView tvCommentsCount, @NonNull MaterialTextView tvLikesCount,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvPromoted,
      @NonNull MaterialTextView tvSource, @NonNull ExpandableTextView tvText,
      @NonNull View vBackgroundGradientBot, @NonNull MotoMediaView vMedia,
      @NonNull View vShadowTop, @NonNull PlayerView videoFrame) {
    this.rootView = rootView;
    this.anRepostAuthorName = anRepostAuthorName;
    this.avAuthorName = avAuthorName;
    this.btPlayPauseFull = btPlayPauseFull;
    this.btPlayPauseSmall = btPlayPauseSmall;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.lcGoToRecommendationsContainer = lcGoToRecommendationsContainer;
    this.llAuthorInfo = llAuthorInfo;
    this.llRepostContainer = llRepostContainer;
    this.repostGuideline = repostGuideline;
    this.tvAuthorFollowStatus = tvAuthorFollowStatus;
    this.tvCommentsCount = tvCommentsCount;
    this.tvLikesCount = tvLikesCount;
    this.tvMessage = tvMessage;
    this.tvPromoted = tvPromoted;
    this.tvSource = tvSource;
    this.tvText = tvText;
    this.vBackgroundGradientBot = vBackgroundGradientBot;
    this.vMedia = vMedia;
    this.vShadowTop = vShadowTop;
    this.videoFrame = videoFrame;
  }

  /**
   * Returns the stored root; its type is ConstraintLayout because bind casts the root to that
   * class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; this is the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static FragmentShortsPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because it is used
   * directly for addView.
   */
  @NonNull
  public static FragmentShortsPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the new root. With attach set to true, LayoutInflater
    // would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_shorts_playback, parent, false);
    // Attaching here, after inflation, keeps root as the value given to bind however
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout and holds all twenty-six ids. Each
   * lookup is assigned to a variable of the expected class, so a view of another class under one
   * of these ids fails with ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentShortsPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it holds exactly the id that was not
    // found. Lookups stop at the first miss: if both ivLike and tvText were absent, only ivLike
    // would be named.
    missingId: {
      id = R.id.anRepostAuthorName;
      AuthorNameView anRepostAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (anRepostAuthorName == null) {
        break missingId;
      }

      id = R.id.avAuthorName;
      AuthorNameView avAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (avAuthorName == null) {
        break missingId;
      }

      id = R.id.bt_play_pause_full;
      MaterialButton btPlayPauseFull = ViewBindings.findChildViewById(rootView, id);
      if (btPlayPauseFull == null) {
        break missingId;
      }

      id = R.id.bt_play_pause_small;
      MaterialButton btPlayPauseSmall = ViewBindings.findChildViewById(rootView, id);
      if (btPlayPauseSmall == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivComment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lcGoToRecommendationsContainer;
      ConstraintLayout lcGoToRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lcGoToRecommendationsContainer == null) {
        break missingId;
      }

      id = R.id.llAuthorInfo;
      LinearLayoutCompat llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfo == null) {
        break missingId;
      }

      id = R.id.llRepostContainer;
      LinearLayoutCompat llRepostContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRepostContainer == null) {
        break missingId;
      }

      id = R.id.repostGuideline;
      Guideline repostGuideline = ViewBindings.findChildViewById(rootView, id);
      if (repostGuideline == null) {
        break missingId;
      }

      id = R.id.tvAuthorFollowStatus;
      MaterialTextView tvAuthorFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorFollowStatus == null) {
        break missingId;
      }

      id = R.id.tvCommentsCount;
      MaterialTextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tvLikesCount;
      MaterialTextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPromoted;
      MaterialTextView tvPromoted = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoted == null) {
        break missingId;
      }

      id = R.id.tvSource;
      MaterialTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvText;
      ExpandableTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vBackgroundGradientBot;
      View vBackgroundGradientBot = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundGradientBot == null) {
        break missingId;
      }

      id = R.id.vMedia;
      MotoMediaView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      id = R.id.vShadowTop;
      View vShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (vShadowTop == null) {
        break missingId;
      }

      id = R.id.video_frame;
      PlayerView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast of rootView comes after the lookups, so
      // a root of another class surfaces as ClassCastException only if every child id was present.
      return new FragmentShortsPlaybackBinding((ConstraintLayout) rootView, anRepostAuthorName,
          avAuthorName, btPlayPauseFull, btPlayPauseSmall, btnAction, ivAvatar, ivComment, ivLike,
          ivMore, ivPlayPause, ivShare, lcGoToRecommendationsContainer, llAuthorInfo,
          llRepostContainer, repostGuideline, tvAuthorFollowStatus, tvCommentsCount, tvLikesCount,
          tvMessage, tvPromoted, tvSource, tvText, vBackgroundGradientBot, vMedia, vShadowTop,
          videoFrame);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
