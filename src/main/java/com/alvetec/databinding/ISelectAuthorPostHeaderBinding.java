/*
 * Binds a ConstraintLayout with three MaterialTextViews, exposed as tvAction, tvDescription and
 * tvTitle. Both inflate overloads inflate detached, optionally attach to the parent, and then call
 * bind. bind either finds all three text views or throws, naming the first one it could not find.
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

public final class ISelectAuthorPostHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvAction;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private ISelectAuthorPostHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvAction, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ISelectAuthorPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ISelectAuthorPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the addView below, and only
    // when asked.
    View root = inflater.inflate(R.layout.i_select_author_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ISelectAuthorPostHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, with its id in `id`.
    int id;
    missingId: {
      // Lookup order is tvAction, tvDescription, tvTitle. If tvDescription is absent, tvTitle is
      // never looked up and the error names tvDescription.
      id = R.id.tvAction;
      MaterialTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ISelectAuthorPostHeaderBinding((ConstraintLayout) rootView, tvAction, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
