/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes four required child views as
 * final fields. Both inflate overloads end in bind, which is the only place that looks up children
 * and builds an instance. The private constructor just stores what bind found. If any lookup
 * fails, the whole bind aborts with a NullPointerException naming the missing id, so a binding
 * that is returned never holds a null view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the f_logbook_former_owners_manage layout.
 */
public final class FLogbookFormerOwnersManageBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvTitle;

  private FLogbookFormerOwnersManageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvItems, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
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
  public static FLogbookFormerOwnersManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FLogbookFormerOwnersManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below instead, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.f_logbook_former_owners_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FLogbookFormerOwnersManageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when the block is left early it names the first view that
    // was not found; for example, if ivAdd exists but ivBack does not, id still equals R.id.ivBack
    // when the exception is built.
    int id;
    missingId: {
      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      return new FLogbookFormerOwnersManageBinding((ConstraintLayout) rootView, ivAdd, ivBack, rvItems, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
