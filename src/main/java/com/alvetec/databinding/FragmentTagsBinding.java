/*
 * Binds the fragment_tags layout, whose single child is an included swipe-recycler layout. The
 * class serves both as a standalone binding through inflate and as the nested binding used by
 * FragmentSuggestionTagsBinding. bind finds mainContainer, binds it, and returns; if mainContainer
 * is missing, it throws a NullPointerException naming it.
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

public final class FragmentTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the view with id mainContainer.
   */
  @NonNull
  public final LayoutSwipeRecyclerViewBinding mainContainer;

  private FragmentTagsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mainContainer;
      View mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }
      LayoutSwipeRecyclerViewBinding binding_mainContainer = LayoutSwipeRecyclerViewBinding.bind(mainContainer);

      // The cast requires the view passed to bind to be a ConstraintLayout. When called from
      // FragmentSuggestionTagsBinding, that view is the one found under fragment_tags.
      return new FragmentTagsBinding((ConstraintLayout) rootView, binding_mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
