/*
 * Binds a two-item gallery layout, a CardView with two MotoMediaView children, to typed fields.
 * inflate creates the layout unattached and adds it to the parent only on request, then calls
 * bind. bind resolves motoMedia1 and then motoMedia2, and throws with the resource name of the
 * first one missing.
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

public final class VMotoMediaGallery2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MotoMediaView motoMedia1;

  @NonNull
  public final MotoMediaView motoMedia2;

  private VMotoMediaGallery2Binding(@NonNull CardView rootView, @NonNull MotoMediaView motoMedia1,
      @NonNull MotoMediaView motoMedia2) {
    this.rootView = rootView;
    this.motoMedia1 = motoMedia1;
    this.motoMedia2 = motoMedia2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VMotoMediaGallery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMotoMediaGallery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_moto_media_gallery_2, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, so a null parent works only when that
      // flag is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMotoMediaGallery2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // On a break, id holds the last ID assigned, which is the lookup that failed. If only
    // motoMedia2 is absent, the message names motoMedia2.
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

      // A root that is not a CardView throws ClassCastException here, after both children were
      // found.
      return new VMotoMediaGallery2Binding((CardView) rootView, motoMedia1, motoMedia2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
