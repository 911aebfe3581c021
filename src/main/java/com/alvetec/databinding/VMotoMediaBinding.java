/*
 * Binds a media layout rooted in a ConstraintLayout to typed fields: a main image, a play icon, a
 * logo icon and two guidelines. inflate creates the layout without attaching it, adds it to the
 * parent if asked, and hands the root to bind. bind resolves the five children in the order
 * declared and stops at the first one that is absent, throwing with its resource name. Guidelines
 * are looked up and held like any other child view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class VMotoMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivYoutubeLogo;

  @NonNull
  public final Guideline topGuideline;

  private VMotoMediaBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGuideline,
      @NonNull ImageView ivImage, @NonNull ImageView ivPlay, @NonNull ImageView ivYoutubeLogo,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.ivYoutubeLogo = ivYoutubeLogo;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMotoMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no parent type from which to build the root's layout params out
    // of its XML attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMotoMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_moto_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMotoMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Because id is set before each lookup, on a break it still holds the ID that failed. For
    // example, if ivImage and ivPlay are both absent, only ivImage is reported, since it is
    // checked first.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivYoutubeLogo;
      ImageView ivYoutubeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLogo == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast to ConstraintLayout lets getRoot return the narrower type. A root of another type
      // throws ClassCastException here.
      return new VMotoMediaBinding((ConstraintLayout) rootView, bottomGuideline, ivImage, ivPlay,
          ivYoutubeLogo, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
