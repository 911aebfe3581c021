/*
 * Binds a followers-count text view and a logo image that are inflated straight into a
 * caller-supplied parent, so the parent itself serves as the binding's root. inflate adds the
 * layout's views to parent and then hands parent to bind. bind looks up both children by ID and
 * fails with a NullPointerException naming the ID if either is absent.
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

public final class VAlvetecFolowersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView followersCount;

  @NonNull
  public final ShapeableImageView alvetecLogo;

  private VAlvetecFolowersBinding(@NonNull View rootView,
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
  public static VAlvetecFolowersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root passed to this two-argument form, the inflated views are added to
    // parent immediately, and the returned view is parent itself.
    inflater.inflate(R.layout.v_alvetec_folowers, parent);
    return bind(parent);
  }

  @NonNull
  public static VAlvetecFolowersBinding bind(@NonNull View rootView) {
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

      return new VAlvetecFolowersBinding(rootView, followersCount, alvetecLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
