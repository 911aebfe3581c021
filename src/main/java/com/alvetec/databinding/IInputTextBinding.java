/*
 * Wraps the i_input_text layout, whose root is itself an AppCompatEditText, with no child views
 * looked up. inflate inflates the layout unattached, adds it to parent when asked, and passes the
 * root to bind, which casts it and stores it twice.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IInputTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText etInputTextField;

  private IInputTextBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText etInputTextField) {
    this.rootView = rootView;
    this.etInputTextField = etInputTextField;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static IInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IInputTextBinding.bind(root);
  }

  @NonNull
  public static IInputTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView instead of failing
    // later on the null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException. etInputTextField and
    // getRoot() refer to the same view.
    AppCompatEditText etInputTextField = (AppCompatEditText) rootView;

    return new IInputTextBinding((AppCompatEditText) rootView, etInputTextField);
  }
}
