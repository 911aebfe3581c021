/*
 * Binds a tile whose ConstraintLayout root holds a guideline, a shaped image, two plain views, a
 * radio button and a text view. inflate inflates the tile and hands the root to bind, and a caller
 * holding an existing root can call bind directly. bind fetches the six children in a fixed order
 * and builds the instance only when all of them are found. The first missing child ends the
 * lookups with an exception that names it.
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
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.alvetec.R;

public final class IBoostSelectPostVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind treats guideGradient and ratioAnchor as required like every other child, so removing
   * either id from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideGradient;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final View ratioAnchor;

  @NonNull
  public final MaterialRadioButton rbSelected;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final View vGradient;

  /**
   * Private; bind supplies every argument, and only after all six lookups succeed.
   */
  private IBoostSelectPostVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideGradient, @NonNull ShapeableImageView ivThumb,
      @NonNull View ratioAnchor, @NonNull MaterialRadioButton rbSelected, @NonNull TextView tvViews,
      @NonNull View vGradient) {
    this.rootView = rootView;
    this.guideGradient = guideGradient;
    this.ivThumb = ivThumb;
    this.ratioAnchor = ratioAnchor;
    this.rbSelected = rbSelected;
    this.tvViews = tvViews;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the tile root's layout_ attributes yield no layout params, and the tile is
   * left detached.
   */
  @NonNull
  public static IBoostSelectPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBoostSelectPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root; adding the root to the parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.i_boost_select_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is guideGradient, ivThumb, ratioAnchor, rbSelected, tvViews, vGradient; for example,
   * with both ratioAnchor and vGradient absent, the message names ratioAnchor.
   */
  @NonNull
  public static IBoostSelectPostVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.guideGradient;
      Guideline guideGradient = ViewBindings.findChildViewById(rootView, id);
      if (guideGradient == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ratioAnchor;
      View ratioAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ratioAnchor == null) {
        break missingId;
      }

      id = R.id.rbSelected;
      MaterialRadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new IBoostSelectPostVideoBinding((ConstraintLayout) rootView, guideGradient, ivThumb,
          ratioAnchor, rbSelected, tvViews, vGradient);
    }
    // Resolves the id that failed to its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
