/*
 * Binds a HorizontalScrollView whose content includes a ChipGroup, and exposes the group as
 * chipsGroup. inflate inflates the layout and hands it to bind. bind requires the ChipGroup to be
 * present and otherwise throws with its resource name.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.alvetec.R;

public final class ISelectableChipsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup chipsGroup;

  private ISelectableChipsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup chipsGroup) {
    this.rootView = rootView;
    this.chipsGroup = chipsGroup;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ISelectableChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ISelectableChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.i_selectable_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ISelectableChipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, with its id in `id`.
    int id;
    missingId: {
      // With a single required child, the error path can only report chipsGroup.
      id = R.id.chipsGroup;
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView makes this cast throw ClassCastException.
      return new ISelectableChipsBinding((HorizontalScrollView) rootView, chipsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
