/*
 * Wraps the fragment_short_preview layout, whose ConstraintLayout root holds author names, an
 * avatar, like, comment, share and play-pause controls, count texts, a media view and a video
 * player. Either inflate call loads that layout and hands its root to bind. bind looks up all 24
 * child views in a fixed order and returns a binding holding them only when every one is found.
 * The first lookup that returns null ends the search and throws with that view's resource name, so
 * a layout change that drops or renames any of these ids breaks binding at runtime.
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

public final class FragmentShortPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both author-name fields use the same custom view type and differ only by id,
   * anRepostAuthorName versus avAuthorName. Swapping those ids in the layout would swap which view
   * each field points to.
   */
  @NonNull
  public final AuthorNameView anRepostAuthorName;

  @NonNull
  public final AuthorNameView avAuthorName;

  /**
   * The field name is camel case while its id is bt_play_pause_small. ivPlayPause and videoFrame
   * map from snake-case ids the same way, so search the layout by the id, not the field name.
   */
  @NonNull
  public final MaterialButton btPlayPauseSmall;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivAccept;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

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

  /**
   * This is a ConstraintLayout nested inside the root ConstraintLayout, and bind casts the view
   * found under this id to that class.
   */
  @NonNull
  public final ConstraintLayout lcGoToRecommendationsContainer;

  @NonNull
  public final LinearLayoutCompat llRepostContainer;

  /**
   * A Guideline is a view too, so it carries an id and is checked like every other child. Removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline repostGuideline;

  @NonNull
  public final MaterialTextView tvAuthorFollowStatus;

  /**
   * tvCommentsCount and tvLikesCount are ordinary MaterialTextViews; bind checks only that they
   * exist, not what they show.
   */
  @NonNull
  public final MaterialTextView tvCommentsCount;

  @NonNull
  public final MaterialTextView tvLikesCount;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final ExpandableTextView tvText;

  /**
   * vBackgroundGradientBot and vShadowTop are plain View fields, so only their presence is
   * checked, and any View subclass with these ids binds.
   */
  @NonNull
  public final View vBackgroundGradientBot;

  @NonNull
  public final MotoMediaView vMedia;

  @NonNull
  public final View vShadowTop;

  /**
   * PlayerView here comes from the media3 UI library, so the layout must use that class under
   * video_frame.
   */
  @NonNull
  public final PlayerView videoFrame;

  /**
   * Private so that instances come only from bind, which ensures every field is non-null.
   */
  private FragmentShortPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthorNameView anRepostAuthorName, @NonNull AuthorNameView avAuthorName,
      @NonNull MaterialButton btPlayPauseSmall, @NonNull MaterialButton btnAction,
      @NonNull AppCompatImageView ivAccept, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivPlayPause, @NonNull AppCompatImageView ivShare,
      @NonNull ConstraintLayout lcGoToRecommendationsContainer,
      @NonNull LinearLayoutCompat llRepostContainer, @NonNull Guideline repostGuideline,
      @NonNull MaterialTextView tvAuthorFollowStatus, @NonNull MaterialTextView tvCommentsCount,
      @NonNull MaterialTextView tvLikesCount, @NonNull MaterialTextView tvMessage,
      @NonNull ExpandableTextView tvText, @NonNull View vBackgroundGradientBot,
      @NonNull MotoMediaView vMedia, @NonNull View vShadowTop, @NonNull PlayerView videoFrame) {
    this.rootView = rootView;
    this.anRepostAuthorName = anRepostAuthorName;
    this.avAuthorName = avAuthorName;
    this.btPlayPauseSmall = btPlayPauseSmall;
    this.btnAction = btnAction;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.lcGoToRecommendationsContainer = lcGoToRecommendationsContainer;
    this.llRepostContainer = llRepostContainer;
    this.repostGuideline = repostGuideline;
    this.tvAuthorFollowStatus = tvAuthorFollowStatus;
    this.tvCommentsCount = tvCommentsCount;
    this.tvLikesCount = tvLikesCount;
    this.tvMessage = tvMessage;
    this.tvText = tvText;
    this.vBackgroundGradientBot = vBackgroundGradientBot;
    this.vMedia = vMedia;
    this.vShadowTop = vShadowTop;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the check below, so bind gets the
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_short_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If ivLike were missing, the eight
    // views before it would be found, the rest would never be searched, and id would still hold
    // R.id.ivLike when the block breaks.
    missingId: {
      id = R.id.anRepostAuthorName;
      // findChildViewById is generic, so a view with the right id but of another class fails here
      // with ClassCastException instead of returning null.
      AuthorNameView anRepostAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (anRepostAuthorName == null) {
        break missingId;
      }

      id = R.id.avAuthorName;
      AuthorNameView avAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (avAuthorName == null) {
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

      id = R.id.ivAccept;
      AppCompatImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Argument order must match the constructor's 25 parameters. Several share a type: two
      // AuthorNameView, seven AppCompatImageView and four MaterialTextView. A swap among those
      // still compiles but wires the wrong view to a field. The root cast also requires a
      // ConstraintLayout.
      return new FragmentShortPreviewBinding((ConstraintLayout) rootView, anRepostAuthorName,
          avAuthorName, btPlayPauseSmall, btnAction, ivAccept, ivAvatar, ivBack, ivComment, ivLike,
          ivMore, ivPlayPause, ivShare, lcGoToRecommendationsContainer, llRepostContainer,
          repostGuideline, tvAuthorFollowStatus, tvCommentsCount, tvLikesCount, tvMessage, tvText,
          vBackgroundGradientBot, vMedia, vShadowTop, videoFrame);
    }
    // getResourceName turns the int id back into a readable name, such as package:id/ivLike, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException at bind time, so callers see which view is missing
    // instead of meeting a null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
