/*
 * Binds the i_chat_message_reaction layout, whose root is itself the AppCompatImageView, so the
 * binding exposes only that root through getRoot. No child lookups run, so bind cannot fail on a
 * missing view, only on a null or wrongly typed root.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IChatMessageReactionBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private IChatMessageReactionBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IChatMessageReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IChatMessageReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_chat_message_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IChatMessageReactionBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatImageView throws ClassCastException.
    return new IChatMessageReactionBinding((AppCompatImageView) rootView);
  }
}
