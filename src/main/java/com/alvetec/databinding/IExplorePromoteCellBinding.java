/*
 * Inflates or binds the i_explore_promote_cell layout, a ConstraintLayout holding one
 * MaterialTextView, tvPromote. inflate builds the tree and passes it to bind, which resolves that
 * single child or throws naming it.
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

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the i_explore_promote_cell layout.
 */
public final class IExplorePromoteCellBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvPromote;

  private IExplorePromoteCellBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvPromote) {
    this.rootView = rootView;
    this.tvPromote = tvPromote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IExplorePromoteCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IExplorePromoteCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the View can be passed to bind; when attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.i_explore_promote_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IExplorePromoteCellBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, this labeled block can fail on only one id, so any error from bind
    // names tvPromote.
    missingId: {
      id = R.id.tvPromote;
      MaterialTextView tvPromote = ViewBindings.findChildViewById(rootView, id);
      if (tvPromote == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new IExplorePromoteCellBinding((ConstraintLayout) rootView, tvPromote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
