/*
 * Binds the i_chat_input_attachement layout, a FrameLayout root that wraps a single
 * MediaWithStateView. inflate creates the tree and calls bind, which requires that one child to be
 * present and otherwise throws with its resource name.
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
import com.alvetec.ui.views.MediaWithStateView;

public final class IChatInputAttachementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediaWithStateView vMedia;

  private IChatInputAttachementBinding(@NonNull FrameLayout rootView,
      @NonNull MediaWithStateView vMedia) {
    this.rootView = rootView;
    this.vMedia = vMedia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IChatInputAttachementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IChatInputAttachementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the parent can still supply layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.i_chat_input_attachement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IChatInputAttachementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.vMedia;
      // A view with this id that is not a MediaWithStateView fails with ClassCastException at this
      // assignment.
      MediaWithStateView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException.
      return new IChatInputAttachementBinding((FrameLayout) rootView, vMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
