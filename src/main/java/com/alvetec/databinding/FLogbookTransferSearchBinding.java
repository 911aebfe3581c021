/*
 * Resolves a search field, a back icon, a list and a title from a ConstraintLayout root and keeps
 * them as non-null final fields. inflate creates the tree and may add it to a parent, then
 * delegates to bind. bind performs the lookups in field order and either returns a complete
 * instance or throws for the first view it could not find. The fields carry the same ids and types
 * as in FLogbookTransferBinding, but the layout resource is different.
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
 * Holds typed references to the views of the f_logbook_transfer_search layout.
 */
public final class FLogbookTransferSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvTitle;

  private FLogbookTransferSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvItems, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FLogbookTransferSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params derived from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FLogbookTransferSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the returned view as
    // the layout's own root whether or not it gets attached.
    View root = inflater.inflate(R.layout.f_logbook_transfer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FLogbookTransferSearchBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and the remaining lookups and lands on the error path;
    // reaching the return means all four views were found.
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

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FLogbookTransferSearchBinding((ConstraintLayout) rootView, etSearch, ivBack, rvItems, tvTitle);
    }
    // The message joins the fixed text with the resource name of the id held at the moment of the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
