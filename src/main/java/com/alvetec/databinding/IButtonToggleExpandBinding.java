/*
 * Binds a ConstraintLayout-rooted layout with a MaterialButton action1, an arrow image ivArrow and
 * a text view tvButtonText. inflate creates the view tree and delegates to bind, which looks the
 * three children up in the order action1, ivArrow, tvButtonText and stops at the first one absent.
 * Callers reach the views through the public final fields, which are set once in the private
 * constructor.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IButtonToggleExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action1;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MaterialTextView tvButtonText;

  private IButtonToggleExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action1, @NonNull AppCompatImageView ivArrow,
      @NonNull MaterialTextView tvButtonText) {
    this.rootView = rootView;
    this.action1 = action1;
    this.ivArrow = ivArrow;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IButtonToggleExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IButtonToggleExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but the root is added, if asked, only
    // afterwards; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.i_button_toggle_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IButtonToggleExpandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the labelled block skips the constructor and lands on the error path; the
    // label and the later String share a name but live in separate Java namespaces.
    missingId: {
      id = R.id.action1;
      MaterialButton action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      MaterialTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new IButtonToggleExpandBinding((ConstraintLayout) rootView, action1, ivArrow,
          tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
