/*
 * Binds a layout whose root is a LinearLayoutCompat and exposes no child views, so the binding
 * only gives typed access to the root through getRoot.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IRedesignCardCloseStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private IRedesignCardCloseStripBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignCardCloseStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static IRedesignCardCloseStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_card_close_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignCardCloseStripBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would reach the constructor
    // despite its non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IRedesignCardCloseStripBinding((LinearLayoutCompat) rootView);
  }
}
