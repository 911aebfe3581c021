/*
 * Binds a layout with one MaterialButton under a ConstraintLayout root; inflate loads the layout,
 * and bind checks for the button before building the binding.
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

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;

public final class IRedesignButtonBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action1;

  private IRedesignButtonBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action1) {
    this.rootView = rootView;
    this.action1 = action1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignButtonBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is needed only when attachToParent is true, because only then is addView called on it.
   */
  @NonNull
  public static IRedesignButtonBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_button_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view there is no labeled block: a failed lookup throws at once with the
   * id's resource name. Otherwise the root is cast to ConstraintLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static IRedesignButtonBigBinding bind(@NonNull View rootView) {
    int id = R.id.action1;
    MaterialButton action1 = ViewBindings.findChildViewById(rootView, id);
    if (action1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IRedesignButtonBigBinding((ConstraintLayout) rootView, action1);
  }
}
