/*
 * Binds a ConstraintLayout entry with a name text and an add control made of a nested container,
 * an icon and a label. Each inflate overload inflates the layout detached, optionally adds it to
 * parent, and passes it to bind. bind resolves clAddContainer, ivAdd, tvAdd and tvName in that
 * order and throws on the first missing id. It builds the binding only when all four exist.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IProfileBottomSheetAuthorAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clAddContainer;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvName;

  private IProfileBottomSheetAuthorAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddContainer, @NonNull AppCompatImageView ivAdd,
      @NonNull MaterialTextView tvAdd, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clAddContainer = clAddContainer;
    this.ivAdd = ivAdd;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IProfileBottomSheetAuthorAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, for callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IProfileBottomSheetAuthorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_profile_bottom_sheet_author_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IProfileBottomSheetAuthorAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clAddContainer;
      ConstraintLayout clAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddContainer == null) {
        break missingId;
      }

      // ivAdd and tvAdd are looked up from rootView, not from clAddContainer.
      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new IProfileBottomSheetAuthorAddBinding((ConstraintLayout) rootView, clAddContainer,
          ivAdd, tvAdd, tvName);
    }
    // Reached only through a break, so id names the first absent view. For example, id is tvAdd
    // when clAddContainer and ivAdd were found but tvAdd was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
