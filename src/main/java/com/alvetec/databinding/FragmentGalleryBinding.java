/*
 * Inflates or binds the fragment_gallery layout, whose root is a FrameLayout holding a loading
 * container, a toolbar and a ViewPager. Inflation always runs through bind. bind resolves the
 * three children in a fixed order and either builds the binding or throws naming the first child
 * it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvetec.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the views of the fragment_gallery layout.
 */
public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the layout root; getRoot returns it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager vpMedia;

  private FragmentGalleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingContainer, @NonNull MaterialToolbar toolbar, @NonNull ViewPager vpMedia) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.toolbar = toolbar;
    this.vpMedia = vpMedia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the root View stays available for bind;
    // it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the child that is missing. With
    // loadingContainer present but vpMedia absent, the error names vpMedia.
    missingId: {
      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpMedia;
      ViewPager vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentGalleryBinding((FrameLayout) rootView, loadingContainer, toolbar, vpMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
