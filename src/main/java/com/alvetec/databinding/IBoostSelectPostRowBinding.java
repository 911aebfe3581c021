/*
 * Binds a row laid out in a LinearLayout with a thumbnail image, a radio button and three text
 * views. Callers get an instance either by inflating the row with one of the inflate overloads or
 * by passing an existing root view to bind; inflate always ends in bind. bind checks the five
 * children in a fixed order and builds the binding through the private constructor only when every
 * one exists.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.alvetec.R;

public final class IBoostSelectPostRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final MaterialRadioButton rbSelected;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSnippet;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each lookup has returned a non-null view.
   */
  private IBoostSelectPostRowBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivThumb, @NonNull MaterialRadioButton rbSelected,
      @NonNull TextView tvDate, @NonNull TextView tvSnippet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.rbSelected = rbSelected;
    this.tvDate = tvDate;
    this.tvSnippet = tvSnippet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IBoostSelectPostRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the row root's layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBoostSelectPostRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; adding the root to it
    // happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.i_boost_select_post_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run ivThumb, rbSelected, tvDate, tvSnippet, tvTitle; if both tvDate and tvTitle
   * were missing, the exception would name tvDate because it is checked first.
   */
  @NonNull
  public static IBoostSelectPostRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.rbSelected;
      MaterialRadioButton rbSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbSelected == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSnippet;
      TextView tvSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvSnippet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new IBoostSelectPostRowBinding((LinearLayout) rootView, ivThumb, rbSelected, tvDate,
          tvSnippet, tvTitle);
    }
    // getResourceName turns the int id into its full name for the message; an id unknown to these
    // resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
