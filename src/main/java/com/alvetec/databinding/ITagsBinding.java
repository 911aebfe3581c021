/*
 * Binds the i_tags layout: a HorizontalScrollView root, exposed both through getRoot and as
 * scrollView, containing a ChipGroup found by ID and exposed as tagsContainer. inflate inflates
 * the layout and defers to bind. bind fails with a NullPointerException naming the ID when the
 * ChipGroup is absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.alvetec.R;

public final class ITagsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ChipGroup tagsContainer;

  private ITagsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull ChipGroup tagsContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ITagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ITagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view afterward lets the parent give layout parameters without
    // attaching the view. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.i_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ITagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is its own scrollView, so this cast throws ClassCastException before any lookup
      // if the root is of another type.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.tagsContainer;
      ChipGroup tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      return new ITagsBinding((HorizontalScrollView) rootView, scrollView, tagsContainer);
    }
    // Reached only by the break, with id still set to R.id.tagsContainer. getResourceName turns
    // that ID into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
