/*
 * Binds the fragment_suggestion_posters layout, whose two children are included layouts with their
 * own bindings. bind finds each include's root by id and hands it to that layout's bind, so the
 * returned object exposes nested bindings rather than plain views. A missing include id is
 * reported here. A view missing inside an included layout is reported by the nested bind, which
 * throws before this method goes on.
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

public final class FragmentSuggestionPostersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id containerEmptySearch; its own views are reached
   * through it, for example via containerEmptySearch.getRoot().
   */
  @NonNull
  public final LayoutEmptySearchBinding containerEmptySearch;

  @NonNull
  public final FragmentPostersBinding containerPosters;

  private FragmentSuggestionPostersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySearchBinding containerEmptySearch,
      @NonNull FragmentPostersBinding containerPosters) {
    this.rootView = rootView;
    this.containerEmptySearch = containerEmptySearch;
    this.containerPosters = containerPosters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionPostersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionPostersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggestion_posters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionPostersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerEmptySearch;
      View containerEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptySearch == null) {
        break missingId;
      }
      // Runs before containerPosters is looked up, so a fault inside the empty-search layout is
      // raised even when containerPosters is also absent.
      LayoutEmptySearchBinding binding_containerEmptySearch = LayoutEmptySearchBinding.bind(containerEmptySearch);

      id = R.id.containerPosters;
      View containerPosters = ViewBindings.findChildViewById(rootView, id);
      if (containerPosters == null) {
        break missingId;
      }
      // The found view itself is passed on, so the nested bind treats it as its root and searches
      // below it.
      FragmentPostersBinding binding_containerPosters = FragmentPostersBinding.bind(containerPosters);

      return new FragmentSuggestionPostersBinding((ConstraintLayout) rootView,
          binding_containerEmptySearch, binding_containerPosters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
