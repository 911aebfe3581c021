/*
 * Holds the views of one inflated layout: a ConstraintLayout root and four child views in public
 * final fields. Both inflate overloads end in bind, and bind can also be called on a view tree
 * that already exists. bind looks up the four child ids in a fixed order and either passes them
 * all to the private constructor or throws, so a built instance holds no null view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class ILogbookImageEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDelete;

  @NonNull
  public final ShapeableImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final View vBackground;

  private ILogbookImageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDelete, @NonNull ShapeableImageView ivEdit,
      @NonNull AppCompatImageView ivImage, @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ILogbookImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the new root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ILogbookImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, so the parent only supplies
    // layout params; addView below then attaches, and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.i_logbook_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ILogbookImageEditBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id that was not found and
    // the message names the first missing view.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ShapeableImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ShapeableImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; every child is non-null
      // by this point.
      return new ILogbookImageEditBinding((ConstraintLayout) rootView, ivDelete, ivEdit, ivImage,
          vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
