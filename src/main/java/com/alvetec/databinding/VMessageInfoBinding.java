/*
 * Gives typed access to the v_message_info layout: a LinearLayoutCompat root with a status image
 * view and two MaterialTextViews, edited and time. inflate builds the tree and passes its root to
 * bind, which can also wrap an existing view. bind looks up the three children in a fixed order
 * and returns a binding only when all are found. Otherwise it throws an exception naming the
 * missing id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the v_message_info layout.
 */
public final class VMessageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMessageStatus;

  @NonNull
  public final MaterialTextView tvEdited;

  @NonNull
  public final MaterialTextView tvTime;

  private VMessageInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivMessageStatus, @NonNull MaterialTextView tvEdited, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.ivMessageStatus = ivMessageStatus;
    this.tvEdited = tvEdited;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root, not parent; attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.v_message_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that failed. If tvEdited is
    // missing, ivMessageStatus has been found, id is R.id.tvEdited, and tvTime is never looked up.
    missingId: {
      id = R.id.ivMessageStatus;
      AppCompatImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.tvEdited;
      MaterialTextView tvEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvEdited == null) {
        break missingId;
      }

      id = R.id.tvTime;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new VMessageInfoBinding((LinearLayoutCompat) rootView, ivMessageStatus, tvEdited, tvTime);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
