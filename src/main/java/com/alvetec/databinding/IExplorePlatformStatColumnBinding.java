/*
 * Inflates or binds the i_explore_platform_stat_column layout, a LinearLayoutCompat holding two
 * MaterialTextViews, tvDescription and tvValue. The row binding in this package binds several
 * inflated copies of this layout through bind. Standalone use follows the same path: inflate
 * creates the tree and bind checks that both text views are present.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the i_explore_platform_stat_column layout.
 */
public final class IExplorePlatformStatColumnBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayoutCompat, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvValue;

  private IExplorePlatformStatColumnBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvValue) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IExplorePlatformStatColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the column is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IExplorePlatformStatColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.i_explore_platform_stat_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IExplorePlatformStatColumnBinding bind(@NonNull View rootView) {
    int id;
    // tvDescription is checked before tvValue. If both are missing, the error names tvDescription,
    // because that is the id still held when the break happens.
    missingId: {
      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvValue;
      MaterialTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the column's root element to be a LinearLayoutCompat. This holds for
      // standalone inflation and for the copies the row binding passes in.
      return new IExplorePlatformStatColumnBinding((LinearLayoutCompat) rootView, tvDescription, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
