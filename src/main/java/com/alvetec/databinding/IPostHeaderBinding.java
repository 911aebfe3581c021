/*
 * Wraps a layout whose root is itself a PostHeaderView, so the binding's root and its postHeader
 * field are one and the same view object. Both inflate overloads inflate the layout and hand the
 * result to bind, which casts the root rather than searching for children.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;
import com.alvetec.ui.views.posts.PostHeaderView;

public final class IPostHeaderBinding implements ViewBinding {
  @NonNull
  private final PostHeaderView rootView;

  /**
   * Same object as rootView, because bind passes the one cast view to both constructor parameters.
   */
  @NonNull
  public final PostHeaderView postHeader;

  private IPostHeaderBinding(@NonNull PostHeaderView rootView, @NonNull PostHeaderView postHeader) {
    this.rootView = rootView;
    this.postHeader = postHeader;
  }

  @Override
  @NonNull
  public PostHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static IPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IPostHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a PostHeaderView.
    PostHeaderView postHeader = (PostHeaderView) rootView;

    return new IPostHeaderBinding((PostHeaderView) rootView, postHeader);
  }
}
