/*
 * Binds the fragment_suggestion layout, which holds a search view, a tab strip and a pager under
 * one ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the
 * three ids in order and returns the binding only when all three exist; otherwise it throws,
 * naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.tabs.TabLayout;
import com.alvetec.R;

public final class FragmentSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingSearchView floatingSearchView;

  @NonNull
  public final TabLayout suggestionTabs;

  @NonNull
  public final ViewPager vpSuggestion;

  private FragmentSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingSearchView floatingSearchView, @NonNull TabLayout suggestionTabs,
      @NonNull ViewPager vpSuggestion) {
    this.rootView = rootView;
    this.floatingSearchView = floatingSearchView;
    this.suggestionTabs = suggestionTabs;
    this.vpSuggestion = vpSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the new root rather than
    // parent. Attachment, when asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is search view, tabs, then pager; if none is present, the message names
    // floatingSearchView.
    missingId: {
      id = R.id.floatingSearchView;
      FloatingSearchView floatingSearchView = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchView == null) {
        break missingId;
      }

      id = R.id.suggestionTabs;
      TabLayout suggestionTabs = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTabs == null) {
        break missingId;
      }

      id = R.id.vpSuggestion;
      ViewPager vpSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (vpSuggestion == null) {
        break missingId;
      }

      // The root is cast only after the three lookups, so a root that is not a ConstraintLayout
      // but holds all ids fails with ClassCastException rather than the missing-view exception.
      return new FragmentSuggestionBinding((ConstraintLayout) rootView, floatingSearchView,
          suggestionTabs, vpSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
