/*
 * Binds the i_input_edit_integer layout, a TextInputLayout root holding a TextInputEditText with
 * ID text. inflate produces an unattached root, adds it to parent on request, and delegates to
 * bind. bind resolves the child and returns the holder, or throws a NullPointerException carrying
 * the resource name of the missing ID.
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

public final class IInputEditIntegerBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  private IInputEditIntegerBinding(@NonNull TextInputLayout rootView,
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
  public static IInputEditIntegerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IInputEditIntegerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_input_edit_integer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return IInputEditIntegerBinding.bind(root);
  }

  @NonNull
  public static IInputEditIntegerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // No lookup is done for tilText, because it is the root itself. A root that is not a
      // TextInputLayout fails here with ClassCastException.
      TextInputLayout tilText = (TextInputLayout) rootView;

      return new IInputEditIntegerBinding((TextInputLayout) rootView, text, tilText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
