/*
 * Wraps the item_post_gallery_5 layout in a binding that holds a typed reference to its gallery
 * view. Each inflate overload builds the view tree from that resource and passes it to bind, which
 * looks up the single required child and pairs it with the root. Instances come only from bind
 * through the private constructor, so any returned binding has both references set.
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

import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaGallery5View;

public final class ItemPostGallery5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MotoMediaGallery5View vMotoGallery;

  private ItemPostGallery5Binding(@NonNull FrameLayout rootView,
      @NonNull MotoMediaGallery5View vMotoGallery) {
    this.rootView = rootView;
    this.vMotoGallery = vMotoGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostGallery5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostGallery5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply layout params while attachment is
    // decided below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_post_gallery_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostGallery5Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor and fall through to the shared
    // error path, with id still holding the ID that was not found.
    missingId: {
      id = R.id.vMotoGallery;
      MotoMediaGallery5View vMotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (vMotoGallery == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemPostGallery5Binding((FrameLayout) rootView, vMotoGallery);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
