/*
 * Binds the fragment_suggestion_posts layout as two nested bindings: an empty-search layout and a
 * posts layout found under the id containerPosters. bind resolves each include's root by id, then
 * hands it to the matching binding's bind. Both the outer and inner lookups must succeed before an
 * instance exists. Any missing view, outer or inner, ends binding with a NullPointerException
 * naming that view.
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

public final class FragmentSuggestionPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptySearchBinding containerEmptySearch;

  /**
   * Typed as FragmentPostsBinding although its id is containerPosters; it wraps whatever view
   * carries that id.
   */
  @NonNull
  public final FragmentPostsBinding containerPosters;

  private FragmentSuggestionPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySearchBinding containerEmptySearch,
      @NonNull FragmentPostsBinding containerPosters) {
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
  public static FragmentSuggestionPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggestion_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionPostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerEmptySearch;
      // The lookup uses the include's id, so the view found is the root of the included layout,
      // not a child inside it.
      View containerEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptySearch == null) {
        break missingId;
      }
      LayoutEmptySearchBinding binding_containerEmptySearch = LayoutEmptySearchBinding.bind(containerEmptySearch);

      id = R.id.containerPosters;
      View containerPosters = ViewBindings.findChildViewById(rootView, id);
      if (containerPosters == null) {
        break missingId;
      }
      // FragmentPostsBinding.bind receives the found view as its own root and may throw for views
      // missing inside it; this method does not catch that.
      FragmentPostsBinding binding_containerPosters = FragmentPostsBinding.bind(containerPosters);

      return new FragmentSuggestionPostsBinding((ConstraintLayout) rootView,
          binding_containerEmptySearch, binding_containerPosters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
