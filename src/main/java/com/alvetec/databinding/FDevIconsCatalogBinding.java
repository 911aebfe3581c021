/*
 * Gives typed access to the f_dev_icons_catalog layout: a search field, back and copy images, an
 * icon RecyclerView and a count text under a ConstraintLayout root. Each inflate overload inflates
 * the layout and hands the root to bind. bind resolves the five children by id one after another
 * and throws on the first one it cannot find, so a returned binding always has all of its views.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the f_dev_icons_catalog layout.
 */
public final class FDevIconsCatalogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final MaterialTextView tvCount;

  private FDevIconsCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCopy, @NonNull RecyclerView rvIcons, @NonNull MaterialTextView tvCount) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.rvIcons = rvIcons;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FDevIconsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FDevIconsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind gets and casts; parent
    // only supplies layout params until addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.f_dev_icons_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FDevIconsCatalogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a view is absent the break leaves the missing
    // id in place; with only tvCount absent, for example, the message names tvCount after the
    // other four succeeded.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.rvIcons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tvCount;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new FDevIconsCatalogBinding((ConstraintLayout) rootView, etSearch, ivBack, ivCopy, rvIcons, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
