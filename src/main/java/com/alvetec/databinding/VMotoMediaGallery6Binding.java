/*
 * Binds a six-item gallery layout to typed fields: a CardView with six MotoMediaView children, a
 * FrameLayout container and a MaterialTextView. The inflate overloads inflate the layout
 * unattached, add it to the parent if asked, and pass its root to bind. bind looks up all eight
 * children in a fixed order: moreContainer first, then motoMedia1 to motoMedia6, then tvMoreCount.
 * It throws naming the first absent ID and builds the binding only when all eight are found.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoMediaView;

public final class VMotoMediaGallery6Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is required like the media views. If the layout lacks moreContainer, bind fails before
   * any media view is looked up.
   */
  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final MotoMediaView motoMedia1;

  @NonNull
  public final MotoMediaView motoMedia2;

  @NonNull
  public final MotoMediaView motoMedia3;

  @NonNull
  public final MotoMediaView motoMedia4;

  @NonNull
  public final MotoMediaView motoMedia5;

  @NonNull
  public final MotoMediaView motoMedia6;

  /**
   * This is looked up last, so it is reported missing only when every other child is present.
   */
  @NonNull
  public final MaterialTextView tvMoreCount;

  private VMotoMediaGallery6Binding(@NonNull CardView rootView,
      @NonNull FrameLayout moreContainer, @NonNull MotoMediaView motoMedia1,
      @NonNull MotoMediaView motoMedia2, @NonNull MotoMediaView motoMedia3,
      @NonNull MotoMediaView motoMedia4, @NonNull MotoMediaView motoMedia5,
      @NonNull MotoMediaView motoMedia6, @NonNull MaterialTextView tvMoreCount) {
    this.rootView = rootView;
    this.moreContainer = moreContainer;
    this.motoMedia1 = motoMedia1;
    this.motoMedia2 = motoMedia2;
    this.motoMedia3 = motoMedia3;
    this.motoMedia4 = motoMedia4;
    this.motoMedia5 = motoMedia5;
    this.motoMedia6 = motoMedia6;
    this.tvMoreCount = tvMoreCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VMotoMediaGallery6Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached form of the three-argument inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMotoMediaGallery6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_moto_media_gallery_6, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMotoMediaGallery6Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // With eight lookups, the checking order decides what is reported. If motoMedia4 and
    // tvMoreCount are both absent, id equals R.id.motoMedia4 at the break, and that name is
    // thrown.
    missingId: {
      id = R.id.moreContainer;
      FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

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

      id = R.id.motoMedia5;
      MotoMediaView motoMedia5 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia5 == null) {
        break missingId;
      }

      id = R.id.motoMedia6;
      MotoMediaView motoMedia6 = ViewBindings.findChildViewById(rootView, id);
      if (motoMedia6 == null) {
        break missingId;
      }

      id = R.id.tvMoreCount;
      MaterialTextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      // All eight children were found. The cast of the root to CardView throws ClassCastException
      // if the layout's top view has another type.
      return new VMotoMediaGallery6Binding((CardView) rootView, moreContainer, motoMedia1,
          motoMedia2, motoMedia3, motoMedia4, motoMedia5, motoMedia6, tvMoreCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
