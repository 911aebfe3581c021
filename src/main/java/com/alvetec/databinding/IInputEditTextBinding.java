/*
 * Wraps the i_input_edit_text layout, a TextInputLayout root around one TextInputEditText, and
 * exposes both as public final fields. inflate creates the root unattached, attaches it only when
 * attachToParent is true, and hands it to bind. bind looks up the text child and either builds the
 * holder or throws a NullPointerException with the missing ID's name.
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

public final class IInputEditTextBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  private IInputEditTextBinding(@NonNull TextInputLayout rootView,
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
  public static IInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params suited to the parent
    // without adding it, so the addView below is the only attachment.
    View root = inflater.inflate(R.layout.i_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IInputEditTextBinding.bind(root);
  }

  @NonNull
  public static IInputEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      TextInputLayout tilText = (TextInputLayout) rootView;

      return new IInputEditTextBinding((TextInputLayout) rootView, text, tilText);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form like
    // pkg:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
