/*
 * Binds a gallery layout rooted in a CardView and holding a single MotoMediaView to a typed field.
 * The inflate overloads inflate the layout unattached, add it to the parent if asked, and pass the
 * root to bind. bind fetches the one required child and either builds the binding or throws naming
 * its ID.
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

public final class VMotoMediaGallery1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MotoMediaView motoMedia1;

  private VMotoMediaGallery1Binding(@NonNull CardView rootView,
      @NonNull MotoMediaView motoMedia1) {
    this.rootView = rootView;
    this.motoMedia1 = motoMedia1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VMotoMediaGallery1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMotoMediaGallery1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops inflate from attaching, so a parent only provides layout params.
    // attachToParent then decides whether addView is called, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.v_moto_media_gallery_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMotoMediaGallery1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.motoMedia1;
      MotoMediaView motoMedia1 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia1 == null) {
        break missingId;
      }

      // The root is cast to CardView only after the child has been found, so a missing child is
      // reported first.
      return new VMotoMediaGallery1Binding((CardView) rootView, motoMedia1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
