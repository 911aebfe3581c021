/*
 * Wraps the f_test_message_text_with_info layout, giving typed access to an input field and a
 * MotoMessageTextWithInfoView. Both inflate overloads lead into bind, which requires both views
 * and throws naming the first one it finds absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoMessageTextWithInfoView;

public final class FTestMessageTextWithInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so if both views are absent the exception names etInput.
   */
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final MotoMessageTextWithInfoView vMessage;

  private FTestMessageTextWithInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull MotoMessageTextWithInfoView vMessage) {
    // Fields are final and set only here, so later replacement of a view in the tree is not
    // reflected.
    this.rootView = rootView;
    this.etInput = etInput;
    this.vMessage = vMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FTestMessageTextWithInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FTestMessageTextWithInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f_test_message_text_with_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FTestMessageTextWithInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from either lookup breaks out with id set, which skips the constructor call.
    missingId: {
      id = R.id.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.vMessage;
      MotoMessageTextWithInfoView vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new FTestMessageTextWithInfoBinding((ConstraintLayout) rootView, etInput, vMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
