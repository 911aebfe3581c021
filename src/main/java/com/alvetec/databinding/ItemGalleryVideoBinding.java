/*
 * Binds the item_gallery_video layout: a ConstraintLayout root with a VideoView in a FrameLayout
 * container, a control container with back, forward and play/pause image views, a seek bar, two
 * text views and a progress bar. The inflate overloads funnel into bind. bind resolves all ten
 * children by id in a fixed order and only then builds the instance, so a constructed binding
 * never lacks a view. Callers drive the playback UI through the public final fields; the binding
 * holds no state beyond these references and adds no listeners.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemGalleryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlContainer;

  @NonNull
  public final ImageView ibFastBack;

  @NonNull
  public final ImageView ibFastForward;

  @NonNull
  public final ImageView ibPlayPause;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SeekBar sbVideoProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView videoView;

  /**
   * Takes the root and then the ten children in the same order bind finds them. Several parameters
   * share a type (three ImageViews, two TextViews), so a swapped argument would still compile and
   * silently bind the wrong view.
   */
  private ItemGalleryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlContainer, @NonNull ImageView ibFastBack,
      @NonNull ImageView ibFastForward, @NonNull ImageView ibPlayPause,
      @NonNull ProgressBar pbLoading, @NonNull SeekBar sbVideoProgress, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress, @NonNull FrameLayout videoContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.ibFastBack = ibFastBack;
    this.ibFastForward = ibFastForward;
    this.ibPlayPause = ibPlayPause;
    this.pbLoading = pbLoading;
    this.sbVideoProgress = sbVideoProgress;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only shapes the layout params here; with attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_gallery_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: each null check breaks to the throw below with id
    // still set to the view just looked up. For example, if videoContainer is absent, the eight
    // earlier lookups have succeeded and the message names id/videoContainer.
    missingId: {
      id = R.id.controlContainer;
      ConstraintLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.ibFastBack;
      ImageView ibFastBack = ViewBindings.findChildViewById(rootView, id);
      if (ibFastBack == null) {
        break missingId;
      }

      id = R.id.ibFastForward;
      ImageView ibFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ibFastForward == null) {
        break missingId;
      }

      id = R.id.ibPlayPause;
      ImageView ibPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayPause == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sbVideoProgress;
      SeekBar sbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbVideoProgress == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if bind
      // is given a view whose root is not a ConstraintLayout.
      return new ItemGalleryVideoBinding((ConstraintLayout) rootView, controlContainer, ibFastBack,
          ibFastForward, ibPlayPause, pbLoading, sbVideoProgress, tvDuration, tvProgress,
          videoContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
