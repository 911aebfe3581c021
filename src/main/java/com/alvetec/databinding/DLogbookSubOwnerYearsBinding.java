/*
 * Gives typed access to the views of the d_logbook_sub_owner_years layout: a confirm button, a
 * title, and two text fields, each wrapped in its own input layout. Instances come only from bind,
 * which the inflate overloads call after building the tree. bind checks six children in a fixed
 * order and throws on the first one that is absent. The root is kept only as the private rootView,
 * reached through getRoot.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class DLogbookSubOwnerYearsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * The editable fields sit inside tilFinish and tilStart. The inner field and its wrapper are
   * looked up by separate ids, and both must exist.
   */
  @NonNull
  public final TextInputEditText etFinish;

  @NonNull
  public final TextInputEditText etStart;

  @NonNull
  public final TextInputLayout tilFinish;

  @NonNull
  public final TextInputLayout tilStart;

  @NonNull
  public final MaterialTextView tvTitle;

  private DLogbookSubOwnerYearsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText etFinish,
      @NonNull TextInputEditText etStart, @NonNull TextInputLayout tilFinish,
      @NonNull TextInputLayout tilStart, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etFinish = etFinish;
    this.etStart = etStart;
    this.tilFinish = tilFinish;
    this.tilStart = tilStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DLogbookSubOwnerYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DLogbookSubOwnerYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, which is
    // what bind needs as its argument. Attaching afterwards with addView gives the same end result
    // as inflating attached.
    View root = inflater.inflate(R.layout.d_logbook_sub_owner_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DLogbookSubOwnerYearsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Lookups start with btnConfirm, so if both it and etStart are absent, the message names
      // btnConfirm.
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etFinish;
      TextInputEditText etFinish = ViewBindings.findChildViewById(rootView, id);
      if (etFinish == null) {
        break missingId;
      }

      id = R.id.etStart;
      TextInputEditText etStart = ViewBindings.findChildViewById(rootView, id);
      if (etStart == null) {
        break missingId;
      }

      id = R.id.tilFinish;
      TextInputLayout tilFinish = ViewBindings.findChildViewById(rootView, id);
      if (tilFinish == null) {
        break missingId;
      }

      id = R.id.tilStart;
      TextInputLayout tilStart = ViewBindings.findChildViewById(rootView, id);
      if (tilStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's top element is not a
      // ConstraintLayout. This can happen only after all six children were found.
      return new DLogbookSubOwnerYearsBinding((ConstraintLayout) rootView, btnConfirm, etFinish,
          etStart, tilFinish, tilStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
