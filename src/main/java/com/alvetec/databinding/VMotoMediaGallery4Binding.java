/*
 * Binds a four-item gallery layout, a CardView holding four MotoMediaView children, to typed
 * fields. inflate creates the views unattached, adds them to the parent only when asked, and
 * passes the root to bind. bind checks motoMedia1 through motoMedia4 in order. The binding exists
 * only when all four are found; otherwise bind throws a NullPointerException naming the first one
 * missing.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaView;

public final class VMotoMediaGallery4Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MotoMediaView motoMedia1;

  @NonNull
  public final MotoMediaView motoMedia2;

  @NonNull
  public final MotoMediaView motoMedia3;

  @NonNull
  public final MotoMediaView motoMedia4;

  private VMotoMediaGallery4Binding(@NonNull CardView rootView, @NonNull MotoMediaView motoMedia1,
      @NonNull MotoMediaView motoMedia2, @NonNull MotoMediaView motoMedia3,
      @NonNull MotoMediaView motoMedia4) {
    this.rootView = rootView;
    this.motoMedia1 = motoMedia1;
    this.motoMedia2 = motoMedia2;
    this.motoMedia3 = motoMedia3;
    this.motoMedia4 = motoMedia4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VMotoMediaGallery4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMotoMediaGallery4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when there is a parent, so the return value is the layout's own
    // root. A parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.v_moto_media_gallery_4, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMotoMediaGallery4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Only the first missing ID is reported. With motoMedia3 and motoMedia4 both absent, the break
    // after motoMedia3 ends the lookups, and the message names motoMedia3.
    missingId: {
      id = R.id.motoMedia1;
      MotoMediaView motoMedia1 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia1 == null) {
        break missingId;
      }

      id = R.id.motoMedia2;
      MotoMediaView motoMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia2 == null) {
        break missingId;
      }

      id = R.id.motoMedia3;
      MotoMediaView motoMedia3 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia3 == null) {
        break missingId;
      }

      id = R.id.motoMedia4;
      MotoMediaView motoMedia4 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia4 == null) {
        break missingId;
      }

      return new VMotoMediaGallery4Binding((CardView) rootView, motoMedia1, motoMedia2, motoMedia3,
          motoMedia4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
