/*
 * Inflates or binds the i_error_small_with_action layout and resolves a MaterialButton, an icon
 * image view and a MaterialTextView message under a ConstraintLayout root. Both inflate overloads
 * finish in bind. bind resolves all three children before the constructor runs, so a returned
 * binding never has a null field.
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

import com.alvetec.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the i_error_small_with_action layout.
 */
public final class IErrorSmallWithActionBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout; the field itself stays private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvMessage;

  private IErrorSmallWithActionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction, @NonNull AppCompatImageView ivIcon, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IErrorSmallWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which yields a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IErrorSmallWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when asked; attachToParent set to
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.i_error_small_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IErrorSmallWithActionBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btnAction, ivIcon, tvMessage. The first missing child breaks
    // out, leaving its id for the error. For example, a layout without ivIcon reports ivIcon even
    // if tvMessage is also absent.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws if it is not.
      return new IErrorSmallWithActionBinding((ConstraintLayout) rootView, btnAction, ivIcon, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
