/*
 * Holds typed references to the views of the d_editor_select_poster layout: a ConstraintLayout
 * root holding a choose button, a RecyclerView, a title and a view named vDragger. Both inflate
 * methods lead to bind, which resolves each id in turn and builds the instance only when all four
 * are found.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

@SuppressWarnings("CanBeFinal")
public final class DEditorSelectPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChoose;

  /**
   * Refers to the root view itself, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDragger;

  private DEditorSelectPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChoose, @NonNull ConstraintLayout clDialogRoot,
      @NonNull RecyclerView rvItems, @NonNull MaterialTextView tvTitle, @NonNull View vDragger) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.clDialogRoot = clDialogRoot;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.vDragger = vDragger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DEditorSelectPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DEditorSelectPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated root as the input to bind. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.d_editor_select_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DEditorSelectPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnChoose;
      MaterialButton btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the missing view. A root
      // that is not a ConstraintLayout throws ClassCastException here, before rvItems is searched.
      ConstraintLayout clDialogRoot = (ConstraintLayout) rootView;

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

      id = R.id.vDragger;
      View vDragger = ViewBindings.findChildViewById(rootView, id);
      if (vDragger == null) {
        break missingId;
      }

      return new DEditorSelectPosterBinding((ConstraintLayout) rootView, btnChoose, clDialogRoot,
          rvItems, tvTitle, vDragger);
    }
    // Reached only by a break. If btnChoose and rvItems exist but tvTitle does not, id is
    // R.id.tvTitle and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
