/*
 * Binds the i_redesign_editor_block_gallery_media layout, exposing its ConstraintLayout root and
 * the one required child vMedia, a MediaWithStateView. inflate creates the view tree and passes it
 * to bind, which looks up vMedia and builds the instance through the private constructor, so every
 * instance has both references set.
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

public final class IRedesignEditorBlockGalleryMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediaWithStateView vMedia;

  private IRedesignEditorBlockGalleryMediaBinding(@NonNull ConstraintLayout rootView,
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
  public static IRedesignEditorBlockGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignEditorBlockGalleryMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_editor_block_gallery_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignEditorBlockGalleryMediaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return; id is assigned before the
    // lookup so the code after the block knows which ID was missing.
    missingId: {
      id = R.id.vMedia;
      MediaWithStateView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      return new IRedesignEditorBlockGalleryMediaBinding((ConstraintLayout) rootView, vMedia);
    }
    // getResourceName turns the int ID into a readable name such as "<package>:id/vMedia" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
