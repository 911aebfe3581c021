/*
 * Wraps the f_redesign_select_make_model_generation_input layout, which has the same view set as
 * the make and make-model input bindings: an app bar, a toolbar, a text field with its
 * TextInputLayout, tvSelectFromList and an included bottom action. inflate and bind work as in
 * those classes. The root is inflated unattached, optionally added to parent, then searched child
 * by child before the constructor runs.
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

public final class FRedesignSelectMakeModelGenerationInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled by binding the included view found under the layoutAction id, rather than storing that
   * view directly.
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

  private FRedesignSelectMakeModelGenerationInputBinding(@NonNull ConstraintLayout rootView,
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
  public static FRedesignSelectMakeModelGenerationInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload for when no parent is available; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSelectMakeModelGenerationInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root. If attaching is
    // requested, addView below does it.
    View root = inflater.inflate(R.layout.f_redesign_select_make_model_generation_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSelectMakeModelGenerationInputBinding bind(@NonNull View rootView) {
    int id;
    // If layoutAction is found but its nested bind throws, that exception escapes directly and the
    // message below is never built.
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

      // Requires the root to be a ConstraintLayout; a different root type fails this cast even
      // after all lookups succeed.
      return new FRedesignSelectMakeModelGenerationInputBinding((ConstraintLayout) rootView,
          appBar, binding_layoutAction, text, tilText, toolbar, tvSelectFromList);
    }
    // The failing id is turned into its resource name so the message identifies the view. For
    // example, a missing tilText is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
