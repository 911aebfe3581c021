/*
 * Binds a small layout with a follower count text view and a logo image view to typed fields.
 * inflate adds the layout's views straight into the given parent and then calls bind on that
 * parent, so the parent becomes the binding root that getRoot returns. bind fetches each required
 * child by ID and either builds the binding or throws, naming the first ID it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class VAlvetecFollowersSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView followersCount;

  @NonNull
  public final ShapeableImageView alvetecLogo;

  private VAlvetecFollowersSmallBinding(@NonNull View rootView,
      @NonNull AppCompatTextView followersCount, @NonNull ShapeableImageView alvetecLogo) {
    this.rootView = rootView;
    this.followersCount = followersCount;
    this.alvetecLogo = alvetecLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VAlvetecFollowersSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the views are added and the root passed to bind, so a null parent is
    // rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.v_alvetec_followers_small, parent);
    return bind(parent);
  }

  @NonNull
  public static VAlvetecFollowersSmallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.followersCount;
      AppCompatTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.alvetecLogo;
      ShapeableImageView alvetecLogo = ViewBindings.findChildViewById(rootView, id);
      if (alvetecLogo == null) {
        break missingId;
      }

      return new VAlvetecFollowersSmallBinding(rootView, followersCount, alvetecLogo);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
