/*
 * Binds a layout made of a single MaterialTextView that is also its root, so bind has no child ids
 * to find. Both inflate overloads end in bind, which only rejects null and casts.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IBottomAlertDialogItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Reached only through bind, after the null check and cast.
   */
  private IBottomAlertDialogItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IBottomAlertDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBottomAlertDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the root is added to it below only on
    // request.
    View root = inflater.inflate(R.layout.i_bottom_alert_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IBottomAlertDialogItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView; a root that is
    // not a MaterialTextView fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IBottomAlertDialogItemBinding((MaterialTextView) rootView);
  }
}
