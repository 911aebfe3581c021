/*
 * Binds a layout whose root is itself a TextInputEditText, so there are no child lookups and
 * getRoot returns the editable field directly. inflate builds the layout, and bind only checks for
 * null and casts.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.alvetec.R;

public final class IRedesignPostEditorBlockTextBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  private IRedesignPostEditorBlockTextBinding(@NonNull TextInputEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostEditorBlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostEditorBlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_post_editor_block_text, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostEditorBlockTextBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check stops a binding from holding a null root; the
    // exception message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a TextInputEditText fails here with ClassCastException.
    return new IRedesignPostEditorBlockTextBinding((TextInputEditText) rootView);
  }
}
