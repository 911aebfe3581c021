/*
 * Gives typed access to the views of the f_redesign_select_make_input layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, wraps the layoutAction include in a LayoutBottomActionButtonBinding, and only then calls the
 * private constructor. A caller therefore gets either a binding whose fields are all set, or an
 * exception naming the first view that could not be found.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FRedesignSelectMakeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds a nested binding, not a raw View, so the included layout's inner views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSelectFromList;

  private FRedesignSelectMakeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull TextInputEditText text, @NonNull TextInputLayout tilText,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvSelectFromList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutAction = layoutAction;
    this.text = text;
    this.tilText = tilText;
    this.toolbar = toolbar;
    this.tvSelectFromList = tvSelectFromList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignSelectMakeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSelectMakeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // params. addView below does any attaching, so the layout root, not parent, is what gets bound
    // and returned. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.f_redesign_select_make_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSelectMakeInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view.
    // For example, with toolbar and tvSelectFromList both absent, toolbar is reported because it
    // is checked first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged out of this method, ahead of the
      // later lookups.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tilText;
      TextInputLayout tilText = ViewBindings.findChildViewById(rootView, id);
      if (tilText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectFromList;
      MaterialTextView tvSelectFromList = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when
      // every child exists.
      return new FRedesignSelectMakeInputBinding((ConstraintLayout) rootView, appBar,
          binding_layoutAction, text, tilText, toolbar, tvSelectFromList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
