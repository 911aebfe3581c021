/*
 * Binds the d_base_groupie_bottom_dialog layout, whose FrameLayout root must contain a
 * RecyclerView with id rvItems. bind does the single lookup and throws NullPointerException with
 * the resource name of rvItems when it is absent. The inflate overloads create the layout, attach
 * it only on request and route through bind.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

/**
 * Holds typed references to the views of the d_base_groupie_bottom_dialog layout.
 */
public final class DBaseGroupieBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  private DBaseGroupieBottomDialogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DBaseGroupieBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DBaseGroupieBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d_base_groupie_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DBaseGroupieBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new DBaseGroupieBottomDialogBinding((FrameLayout) rootView, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
