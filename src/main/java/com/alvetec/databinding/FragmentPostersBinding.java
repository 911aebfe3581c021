/*
 * Wraps the fragment_posters layout, whose only required child is mainContainer, bound as a nested
 * LayoutSwipeRecyclerViewBinding. FragmentFollowersBinding in this package reuses this bind for
 * its included view, so any view passed here must be a ConstraintLayout with that child.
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

public final class FragmentPostersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSwipeRecyclerViewBinding mainContainer;

  private FragmentPostersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSwipeRecyclerViewBinding mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root itself. A true attachToParent then adds
    // the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_posters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainContainer;
      View mainContainer = ViewBindings.findChildViewById(rootView, id);
      // A missing mainContainer skips to the throw with id already set, so the message names
      // mainContainer.
      if (mainContainer == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_mainContainer = LayoutSwipeRecyclerViewBinding.bind(mainContainer);

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentPostersBinding((ConstraintLayout) rootView, binding_mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
