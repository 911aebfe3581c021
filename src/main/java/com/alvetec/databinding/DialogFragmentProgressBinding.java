/*
 * Binds the dialog_fragment_progress layout, whose ConstraintLayout root must contain a
 * ProgressBar and a TextView. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind, which finds both children by id and builds the holder or throws naming the
 * first one absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

/**
 * Both child fields are fixed once bind succeeds.
 */
public final class DialogFragmentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar clpProgress;

  @NonNull
  public final TextView tvDialogText;

  private DialogFragmentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar clpProgress, @NonNull TextView tvDialogText) {
    this.rootView = rootView;
    this.clpProgress = clpProgress;
    this.tvDialogText = tvDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is attached below when requested.
    View root = inflater.inflate(R.layout.dialog_fragment_progress, parent, false);
    if (attachToParent) {
      // A null parent makes this call throw when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * clpProgress is checked before tvDialogText, so if both are missing the error names
   * clpProgress.
   */
  @NonNull
  public static DialogFragmentProgressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with id naming it.
    int id;
    missingId: {
      id = R.id.clpProgress;
      ProgressBar clpProgress = ViewBindings.findChildViewById(rootView, id);
      if (clpProgress == null) {
        break missingId;
      }

      id = R.id.tvDialogText;
      TextView tvDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogFragmentProgressBinding((ConstraintLayout) rootView, clpProgress,
          tvDialogText);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
