/*
 * Binds the layout_counter layout, a ConstraintLayout root with two required text views, tvCounter
 * and tvCounterHint. Both inflate overloads route through bind, which looks up the two views in
 * that order. It either returns a fully populated binding or throws, so the private constructor
 * only ever receives found views.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class LayoutCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounterHint;

  private LayoutCounterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCounter,
      @NonNull TextView tvCounterHint) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
    this.tvCounterHint = tvCounterHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added afterward only if requested. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCounterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view not found.
    int id;
    // If tvCounter is found but tvCounterHint is not, id was last set to R.id.tvCounterHint, so
    // the break carries that id to the error message below.
    missingId: {
      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvCounterHint;
      TextView tvCounterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterHint == null) {
        break missingId;
      }

      return new LayoutCounterBinding((ConstraintLayout) rootView, tvCounter, tvCounterHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
