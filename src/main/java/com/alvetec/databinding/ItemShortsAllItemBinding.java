/*
 * Wraps the item_shorts_all_item layout, a ConstraintLayout with a thumbnail image, a text view, a
 * bottom gradient view and a guideline. The inflate overloads build the tree from that resource
 * and pass it to bind, which looks up the four children in order and stops at the first one
 * missing. A returned binding therefore has every field non-null, including the guideline, which
 * is looked up by ID like any other view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class ItemShortsAllItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivMediaThumbnail;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vBackgroundGradientBot;

  @NonNull
  public final Guideline vGuideGradient;

  private ItemShortsAllItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivMediaThumbnail, @NonNull TextView tvText,
      @NonNull View vBackgroundGradientBot, @NonNull Guideline vGuideGradient) {
    this.rootView = rootView;
    this.ivMediaThumbnail = ivMediaThumbnail;
    this.tvText = tvText;
    this.vBackgroundGradientBot = vBackgroundGradientBot;
    this.vGuideGradient = vGuideGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortsAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_shorts_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsAllItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out reports the first missing view; if
    // ivMediaThumbnail and tvText are found but vBackgroundGradientBot is not, id holds
    // R.id.vBackgroundGradientBot and vGuideGradient is never looked up.
    missingId: {
      id = R.id.ivMediaThumbnail;
      ShapeableImageView ivMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.vBackgroundGradientBot;
      View vBackgroundGradientBot = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundGradientBot == null) {
        break missingId;
      }

      id = R.id.vGuideGradient;
      // The guideline must be present under this ID and assignable to Guideline, or bind throws
      // like it does for the visible views.
      Guideline vGuideGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGuideGradient == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ItemShortsAllItemBinding((ConstraintLayout) rootView, ivMediaThumbnail, tvText,
          vBackgroundGradientBot, vGuideGradient);
    }
    // The exception message uses the resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
