/*
 * Holds direct references to the views of the item_media_list_item layout so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind resolves the thumbnail, duration text, video group and play button by id and wraps
 * them together with the root. A binding is only built once all four views were found, so its
 * fields are never null afterwards.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class ItemMediaListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivMediaThumbnail;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final Group videoGroup;

  @NonNull
  public final ImageView videoPlayButton;

  private ItemMediaListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivMediaThumbnail, @NonNull TextView tvDuration,
      @NonNull Group videoGroup, @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.ivMediaThumbnail = ivMediaThumbnail;
    this.tvDuration = tvDuration;
    this.videoGroup = videoGroup;
    this.videoPlayButton = videoPlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container and the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching happens below, so the parent only supplies
    // layout params; with attachToParent true the parent must not be null, since addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.item_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id holding exactly that view's id for the code after the block.
    missingId: {
      id = R.id.ivMediaThumbnail;
      ShapeableImageView ivMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.videoGroup;
      Group videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ItemMediaListItemBinding((ConstraintLayout) rootView, ivMediaThumbnail, tvDuration,
          videoGroup, videoPlayButton);
    }
    // Reached only through a break: for example, if tvDuration is absent, id still equals
    // R.id.tvDuration and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
