/*
 * Binds an author-name layout with a verification icon and a name text under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind finds both children by ID, icon first,
 * and constructs the holder only when both are present; otherwise it throws, naming the missing
 * ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VAuthorNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIsVerified;

  @NonNull
  public final MaterialTextView tvAuthorName;

  private VAuthorNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIsVerified, @NonNull MaterialTextView tvAuthorName) {
    this.rootView = rootView;
    this.ivIsVerified = ivIsVerified;
    this.tvAuthorName = tvAuthorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAuthorNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VAuthorNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the inflated root; attachment happens by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v_author_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAuthorNameBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search lets the exception name the first missing view. If both are
    // absent, ivIsVerified is reported.
    missingId: {
      id = R.id.ivIsVerified;
      AppCompatImageView ivIsVerified = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsVerified == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      // The cast requires this ID to refer to a MaterialTextView; another view class with this ID
      // throws ClassCastException instead of the missing-view error.
      MaterialTextView tvAuthorName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type fails
      // here rather than in a lookup.
      return new VAuthorNameBinding((ConstraintLayout) rootView, ivIsVerified, tvAuthorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
