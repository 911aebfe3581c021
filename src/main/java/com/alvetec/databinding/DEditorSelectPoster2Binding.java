/*
 * Holds typed references to the views of the d_editor_select_poster_2 layout under a
 * CoordinatorLayout root: a choose button, a RecyclerView, a toolbar, a title and a view named
 * vDragger. Both inflate methods end in bind. bind looks up each child by id in field order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

@SuppressWarnings("CanBeFinal")
public final class DEditorSelectPoster2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnChoose;

  /**
   * The same object as rootView, exposed under its own name; getRoot() returns it too.
   */
  @NonNull
  public final CoordinatorLayout clDialogRoot;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDragger;

  private DEditorSelectPoster2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnChoose, @NonNull CoordinatorLayout clDialogRoot,
      @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvTitle, @NonNull View vDragger) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.clDialogRoot = clDialogRoot;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vDragger = vDragger;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DEditorSelectPoster2Binding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflate; the root is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DEditorSelectPoster2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. bind must receive the inflated root, so attaching
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d_editor_select_poster_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DEditorSelectPoster2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnChoose;
      MaterialButton btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      // The root itself fills clDialogRoot, so no lookup or null check is needed and id stays at
      // R.id.btnChoose. A root that is not a CoordinatorLayout throws ClassCastException here,
      // before rvItems is checked.
      CoordinatorLayout clDialogRoot = (CoordinatorLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // This second cast of the same root cannot fail once the earlier one has passed.
      return new DEditorSelectPoster2Binding((CoordinatorLayout) rootView, btnChoose, clDialogRoot,
          rvItems, toolbar, tvTitle, vDragger);
    }
    // A layout missing only the toolbar reaches here with id equal to R.id.toolbar, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
