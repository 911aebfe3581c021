/*
 * Wraps the fragment_author_tags layout so callers reach its parts through fields. Both inflate
 * paths end in bind, which finds the child with id fragment_tags, binds it as a nested
 * FragmentTagsBinding and returns that binding together with the root.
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

public final class FragmentAuthorTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentTagsBinding fragmentTags;

  private FragmentAuthorTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentTagsBinding fragmentTags) {
    this.rootView = rootView;
    this.fragmentTags = fragmentTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach left false gives the root layout params from that parent while
    // returning the root itself for bind. When attachToParent is true, parent must be non-null,
    // because it is then added by hand.
    View root = inflater.inflate(R.layout.fragment_author_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_tags;
      View fragmentTags = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTags == null) {
        break missingId;
      }
      FragmentTagsBinding binding_fragmentTags = FragmentTagsBinding.bind(fragmentTags);

      // The cast requires the layout's root to be a ConstraintLayout, else a ClassCastException is
      // thrown.
      return new FragmentAuthorTagsBinding((ConstraintLayout) rootView, binding_fragmentTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
