/*
 * Binds the d_boost_activation layout: a ConstraintLayout root with the btnCta button, the
 * flLoading frame, the ivClose image and four text views for body, cost, duration and title.
 * inflate builds the layout unattached, adds it to parent when attachToParent is true, and passes
 * it to bind. bind resolves the seven children by id in field order and stops at the first one
 * missing with a NullPointerException naming that id, so a binding is built only when all seven
 * were found.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of the d_boost_activation layout.
 */
public final class DBoostActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private DBoostActivationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCta, @NonNull FrameLayout flLoading, @NonNull AppCompatImageView ivClose, @NonNull TextView tvBody, @NonNull TextView tvCost, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.flLoading = flLoading;
    this.ivClose = ivClose;
    this.tvBody = tvBody;
    this.tvCost = tvCost;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DBoostActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DBoostActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so that inflate returns the layout's own
    // root for bind instead of parent.
    View root = inflater.inflate(R.layout.d_boost_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DBoostActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // These four lookups accept any view that is a TextView or a subclass of it.
      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DBoostActivationBinding((ConstraintLayout) rootView, btnCta, flLoading, ivClose, tvBody, tvCost, tvDuration, tvTitle);
    }
    // Example: a layout without tvCost passes the first four lookups, breaks at R.id.tvCost, and
    // the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
