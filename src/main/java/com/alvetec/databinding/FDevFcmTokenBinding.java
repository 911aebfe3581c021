/*
 * Gives typed access to the f_dev_fcm_token layout, a copy button and a token text under a
 * ConstraintLayout root, and inflating goes through bind, which must find both children by id
 * before it creates the binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the f_dev_fcm_token layout.
 */
public final class FDevFcmTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialTextView tvToken;

  private FDevFcmTokenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCopy, @NonNull MaterialTextView tvToken) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvToken = tvToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FDevFcmTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FDevFcmTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, not parent, so
    // bind receives the view it casts; attachToParent is then honoured through addView.
    View root = inflater.inflate(R.layout.f_dev_fcm_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FDevFcmTokenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvToken;
      MaterialTextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      return new FDevFcmTokenBinding((ConstraintLayout) rootView, btnCopy, tvToken);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry
    // name, for example one ending in id/tvToken when only the copy button was found, and the
    // exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
