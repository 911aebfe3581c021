/*
 * Wraps the item_pagination layout, a LinearLayout with no child views that need references, so
 * the binding holds only its root.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class ItemPaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPaginationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_pagination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaginationBinding bind(@NonNull View rootView) {
    // bind has no child ids to check, so a null root is the only case it rejects, failing at once
    // with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting requires the root to be a LinearLayout, otherwise ClassCastException.
    return new ItemPaginationBinding((LinearLayout) rootView);
  }
}
