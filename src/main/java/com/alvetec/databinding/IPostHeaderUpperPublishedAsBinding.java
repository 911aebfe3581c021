/*
 * Holds the avatar, author name and published-as text views of a ConstraintLayout layout. The
 * inflate overloads inflate the layout and funnel into bind. bind resolves each child by id in a
 * fixed order and fails fast with the resource name of the first missing id. The binding is built
 * only once every lookup has succeeded.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

public final class IPostHeaderUpperPublishedAsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AuthorNameView tvAuthorName;

  @NonNull
  public final MaterialTextView tvPublishedAS;

  private IPostHeaderUpperPublishedAsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AuthorNameView tvAuthorName,
      @NonNull MaterialTextView tvPublishedAS) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvPublishedAS = tvPublishedAS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IPostHeaderUpperPublishedAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IPostHeaderUpperPublishedAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from the
    // parent. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.i_post_header_upper_published_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IPostHeaderUpperPublishedAsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any break skips the return and lands on the throw below, with id still holding the lookup
    // that failed. For example, if ivAvatar is found but tvAuthorName is not, the message names
    // the tvAuthorName resource.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      AuthorNameView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvPublishedAS;
      MaterialTextView tvPublishedAS = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedAS == null) {
        break missingId;
      }

      // The root cast happens only after all children exist, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new IPostHeaderUpperPublishedAsBinding((ConstraintLayout) rootView, ivAvatar,
          tvAuthorName, tvPublishedAS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
