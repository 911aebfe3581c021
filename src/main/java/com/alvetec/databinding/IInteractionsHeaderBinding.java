/*
 * Binds the i_interactions_header layout, a ConstraintLayout root with one MaterialTextView child,
 * tvText. inflate creates the root without attaching it, adds it to parent on request, and calls
 * bind. bind looks up tvText by ID and casts the root to ConstraintLayout. It throws a
 * NullPointerException naming the ID when tvText is absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IInteractionsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvText;

  private IInteractionsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IInteractionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IInteractionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_interactions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return IInteractionsHeaderBinding.bind(root);
  }

  @NonNull
  public static IInteractionsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself. A null result means the
      // layout lacks this view.
      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds. A root of another type therefore gives
      // ClassCastException rather than the missing-view message.
      return new IInteractionsHeaderBinding((ConstraintLayout) rootView, tvText);
    }
    // Reached only through the break, with id set to R.id.tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
