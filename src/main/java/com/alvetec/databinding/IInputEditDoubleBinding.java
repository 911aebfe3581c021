/*
 * Holds typed references to the views of the i_input_edit_double layout, whose root is a
 * TextInputLayout containing a TextInputEditText. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent only when asked, and pass the root to bind. bind
 * finds the text child by ID and builds the holder. If that child is absent, it throws a
 * NullPointerException naming the missing ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alvetec.R;

public final class IInputEditDoubleBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  private IInputEditDoubleBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText text, @NonNull TextInputLayout tilText) {
    this.rootView = rootView;
    this.text = text;
    this.tilText = tilText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IInputEditDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IInputEditDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type without attaching it. The root is therefore added at most once, below.
    View root = inflater.inflate(R.layout.i_input_edit_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IInputEditDoubleBinding.bind(root);
  }

  @NonNull
  public static IInputEditDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // tilText is the root cast again, so tilText and getRoot() return the same object.
      TextInputLayout tilText = (TextInputLayout) rootView;

      return new IInputEditDoubleBinding((TextInputLayout) rootView, text, tilText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
