/*
 * Binds a layout consisting of one MaterialTextView root with no children to look up. inflate
 * inflates the layout and passes the root to bind, which rejects null and casts it to
 * MaterialTextView.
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

public final class IBottomAlertDialogSubTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Private; bind is its only caller, after the root has passed the null check.
   */
  private IBottomAlertDialogSubTitleBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IBottomAlertDialogSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBottomAlertDialogSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over so the inflater can build layout params, while the root is
    // attached below only if attachToParent is true.
    View root = inflater.inflate(R.layout.i_bottom_alert_dialog_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IBottomAlertDialogSubTitleBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException whose message is rootView; a root of the
    // wrong type instead throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IBottomAlertDialogSubTitleBinding((MaterialTextView) rootView);
  }
}
