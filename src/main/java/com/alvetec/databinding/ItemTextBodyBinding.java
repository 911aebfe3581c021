/*
 * Wraps the item_text_body layout, exposing its content text view as a typed field. The inflate
 * overloads turn that resource into a view tree and pass it to bind, which finds the text view and
 * stores it with the ConstraintLayout root. bind throws when the text view is absent, so a
 * returned binding always has both references set.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemTextBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ItemTextBodyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives matching layout params; attachToParent true then adds the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_text_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBodyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, leaving id as the missing view's
    // ID for the error.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout.
      return new ItemTextBodyBinding((ConstraintLayout) rootView, tvContent);
    }
    // Resolves the missing ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
