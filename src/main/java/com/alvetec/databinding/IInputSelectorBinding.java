/*
 * Binds the i_input_selector layout, whose root is a TextInputLayout holding a TextInputEditText
 * with ID text. inflate inflates the layout unattached, adds the root to parent when requested,
 * and passes it to bind. bind looks up text by ID, reuses the root as tilText, and throws a
 * NullPointerException naming the ID if text is not found.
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

public final class IInputSelectorBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  private IInputSelectorBinding(@NonNull TextInputLayout rootView, @NonNull TextInputEditText text,
      @NonNull TextInputLayout tilText) {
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
  public static IInputSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IInputSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_input_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IInputSelectorBinding.bind(root);
  }

  @NonNull
  public static IInputSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text is the only view looked up. On a null result, control breaks out with id still equal
      // to R.id.text.
      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // tilText and rootView are the same object.
      TextInputLayout tilText = (TextInputLayout) rootView;

      return new IInputSelectorBinding((TextInputLayout) rootView, text, tilText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
