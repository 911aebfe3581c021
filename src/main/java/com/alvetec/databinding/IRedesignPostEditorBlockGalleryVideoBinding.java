/*
 * Binds the editor's gallery video block, exposing its ConstraintLayout root and its one
 * MediaWithStateView child. inflate creates the layout and delegates to bind. bind requires the
 * vMedia child and throws a NullPointerException carrying its resource name when the child is
 * absent.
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

import com.alvetec.R;
import com.alvetec.ui.views.MediaWithStateView;

public final class IRedesignPostEditorBlockGalleryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaWithStateView vMedia;

  private IRedesignPostEditorBlockGalleryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaWithStateView vMedia) {
    this.rootView = rootView;
    this.vMedia = vMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostEditorBlockGalleryVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload uses no parent and does no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostEditorBlockGalleryVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below so that the item root,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.i_redesign_post_editor_block_gallery_video, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostEditorBlockGalleryVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.vMedia;
      MediaWithStateView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      // Casting the root means any root other than a ConstraintLayout throws ClassCastException.
      return new IRedesignPostEditorBlockGalleryVideoBinding((ConstraintLayout) rootView, vMedia);
    }
    // Turns the stored id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
