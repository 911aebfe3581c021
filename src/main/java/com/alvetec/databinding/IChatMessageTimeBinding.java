/*
 * Binds the i_chat_message_time layout, whose root is itself the only view, a single
 * MaterialTextView. The inflate overloads inflate, optionally attach, then call bind, which checks
 * for null and casts. There are no child lookups, so getRoot is the only way to reach the text
 * view.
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

public final class IChatMessageTimeBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private IChatMessageTimeBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_chat_message_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IChatMessageTimeBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup exists to fail first; a null argument throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new IChatMessageTimeBinding((MaterialTextView) rootView);
  }
}
