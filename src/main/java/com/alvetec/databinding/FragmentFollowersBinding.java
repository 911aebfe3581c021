/*
 * Wraps the fragment_followers layout, which has a search view, an empty-search container and an
 * included posters view. bind resolves these three children in a fixed order and turns two of them
 * into nested bindings. If any one is missing, it aborts with an exception naming that id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class FragmentFollowersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEmptySearchBinding containerEmptySearch;

  /**
   * Bound through FragmentPostersBinding.bind in this package, so the included view must itself be
   * a ConstraintLayout that holds a mainContainer child, or binding fails there.
   */
  @NonNull
  public final FragmentPostersBinding include;

  @NonNull
  public final SearchView searchView;

  private FragmentFollowersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySearchBinding containerEmptySearch,
      @NonNull FragmentPostersBinding include, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.containerEmptySearch = containerEmptySearch;
    this.include = include;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. When attachToParent
    // is true, parent must be non-null because it receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowersBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just looked up, so the exception below names the first
    // missing view, and the views after it are never checked.
    missingId: {
      id = R.id.containerEmptySearch;
      View containerEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptySearch == null) {
        break missingId;
      }
      LayoutEmptySearchBinding binding_containerEmptySearch = LayoutEmptySearchBinding.bind(containerEmptySearch);

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      FragmentPostersBinding binding_include = FragmentPostersBinding.bind(include);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentFollowersBinding((ConstraintLayout) rootView, binding_containerEmptySearch,
          binding_include, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
