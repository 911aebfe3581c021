/*
 * Wraps a layout whose root is itself a MaterialTextView, so the binding holds just that one view.
 * Both inflate overloads end in bind. bind only rejects null and casts the root, with no child
 * lookups, so any failure comes from inflation or from that cast.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VAuthorNameTvBinding implements ViewBinding {
  private final MaterialTextView rootView;

  private VAuthorNameTvBinding(MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public static VAuthorNameTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VAuthorNameTvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, not parent, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.v_author_name_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VAuthorNameTvBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VAuthorNameTvBinding((MaterialTextView) rootView);
  }
}
