/*
 * Binds the i_leave_logbook_radio_option layout, a ConstraintLayout holding a MaterialRadioButton
 * and two TextViews. inflate produces the root unattached, adds it to parent when requested, and
 * calls bind. bind looks the three children up by ID in a fixed order and stores the root twice.
 * The first child not found stops binding with a NullPointerException naming its ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.alvetec.R;

public final class ILeaveLogbookRadioOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton rb;

  /**
   * Same object as rootView. It is exposed as a public field, while rootView is reached through
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ILeaveLogbookRadioOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton rb, @NonNull ConstraintLayout root,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rb = rb;
    this.root = root;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ILeaveLogbookRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ILeaveLogbookRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_leave_logbook_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ILeaveLogbookRadioOptionBinding.bind(root);
  }

  @NonNull
  public static ILeaveLogbookRadioOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the first absent view. For
    // example, with rb present but tvSubtitle missing, id is R.id.tvSubtitle and tvTitle is never
    // searched.
    missingId: {
      id = R.id.rb;
      MaterialRadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before tvSubtitle is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ILeaveLogbookRadioOptionBinding((ConstraintLayout) rootView, rb, root, tvSubtitle,
          tvTitle);
    }
    // Only the single missing ID is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
