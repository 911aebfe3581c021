/*
 * inflate creates the chip layout without attaching it, adds the root to parent when asked, and
 * hands the root to bind. bind looks up tvText and then tvTitleBadge by id and fails on the first
 * one missing. The root is cast to LinearLayoutCompat, so the layout's root must be of that type.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the chip_chat_type_with_badge layout.
 */
public final class ChipChatTypeWithBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView tvText;

  @NonNull
  public final MaterialTextView tvTitleBadge;

  private ChipChatTypeWithBadgeBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialTextView tvText, @NonNull MaterialTextView tvTitleBadge) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitleBadge = tvTitleBadge;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipChatTypeWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipChatTypeWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind receive the layout root
    // rather than parent; attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_chat_type_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipChatTypeWithBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path, with id still
    // naming the view that was missing.
    missingId: {
      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitleBadge;
      MaterialTextView tvTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBadge == null) {
        break missingId;
      }

      return new ChipChatTypeWithBadgeBinding((LinearLayoutCompat) rootView, tvText, tvTitleBadge);
    }
    // Example: if tvTitleBadge is absent, id holds R.id.tvTitleBadge, and the message ends with
    // its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
