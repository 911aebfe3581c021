/*
 * Wraps a layout whose root is a FrameLayout holding one view, vDragger, and gives typed access to
 * both. Either inflate method builds the view tree and hands it to bind, which looks the child up
 * by id and fails fast if it is absent, so every instance holds non-null references.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class IBottomSheetHeaderDraggerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vDragger;

  private IBottomSheetHeaderDraggerBinding(@NonNull FrameLayout rootView,
      @NonNull View vDragger) {
    this.rootView = rootView;
    this.vDragger = vDragger;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IBottomSheetHeaderDraggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBottomSheetHeaderDraggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent
    // without adding the view; attaching is done separately below, and a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.i_bottom_sheet_header_dragger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IBottomSheetHeaderDraggerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vDragger;
      View vDragger = ViewBindings.findChildViewById(rootView, id);
      if (vDragger == null) {
        break missingId;
      }

      return new IBottomSheetHeaderDraggerBinding((FrameLayout) rootView, vDragger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
