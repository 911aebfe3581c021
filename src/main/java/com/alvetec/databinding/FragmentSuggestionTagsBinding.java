/*
 * Binds the fragment_suggestion_tags layout as an empty-search binding plus a FragmentTagsBinding,
 * each built from a view found by id under the ConstraintLayout root. Each inner bind runs as soon
 * as its include root is found. Nesting here goes two levels deep, because
 * FragmentTagsBinding.bind in turn binds its own mainContainer layout.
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

public final class FragmentSuggestionTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptySearchBinding containerEmptySearch;

  /**
   * Built by FragmentTagsBinding.bind, which casts the view with id fragment_tags to
   * ConstraintLayout, so that view must be one.
   */
  @NonNull
  public final FragmentTagsBinding fragmentTags;

  private FragmentSuggestionTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySearchBinding containerEmptySearch,
      @NonNull FragmentTagsBinding fragmentTags) {
    this.rootView = rootView;
    this.containerEmptySearch = containerEmptySearch;
    this.fragmentTags = fragmentTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_suggestion_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerEmptySearch;
      View containerEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptySearch == null) {
        break missingId;
      }
      LayoutEmptySearchBinding binding_containerEmptySearch = LayoutEmptySearchBinding.bind(containerEmptySearch);

      // The resource name is fragment_tags while the field is fragmentTags; a missing-view message
      // shows the resource name.
      id = R.id.fragment_tags;
      View fragmentTags = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTags == null) {
        break missingId;
      }
      // Failures chain through the nesting: if mainContainer is missing inside the tags layout,
      // the exception comes from FragmentTagsBinding.bind and names mainContainer, not
      // fragment_tags.
      FragmentTagsBinding binding_fragmentTags = FragmentTagsBinding.bind(fragmentTags);

      return new FragmentSuggestionTagsBinding((ConstraintLayout) rootView,
          binding_containerEmptySearch, binding_fragmentTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
