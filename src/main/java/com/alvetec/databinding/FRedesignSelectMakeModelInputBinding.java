/*
 * Binds the f_redesign_select_make_model_input layout and exposes its views as final public
 * fields. Calling code inflates through either inflate overload or hands an existing root to bind.
 * bind resolves appBar, layoutAction, text, tilText, toolbar and tvSelectFromList in that order
 * and stops at the first one not found. The included bottom action view is exposed through its own
 * binding object rather than as a View.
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

public final class FRedesignSelectMakeModelInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  /**
   * text and tilText are looked up independently; bind does not check that one is nested inside
   * the other.
   */
  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout tilText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSelectFromList;

  private FRedesignSelectMakeModelInputBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the same root stored at construction, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FRedesignSelectMakeModelInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; addView is never reached because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSelectMakeModelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_redesign_select_make_model_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSelectMakeModelInputBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the exception code, with id left on the view
    // that came back null.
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
      // The included view is bound before text and the remaining views are searched, so a failure
      // inside this nested bind surfaces before any later missing view is reported.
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

      // Argument order matches the constructor, with the nested binding passed in place of the raw
      // included view.
      return new FRedesignSelectMakeModelInputBinding((ConstraintLayout) rootView, appBar,
          binding_layoutAction, text, tilText, toolbar, tvSelectFromList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
