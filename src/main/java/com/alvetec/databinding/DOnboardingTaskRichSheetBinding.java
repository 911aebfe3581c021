/*
 * Binds the d_onboarding_task_rich_sheet layout: a FrameLayout root holding a confirm button, a
 * close icon, a MpointsBadgeView and two text views. The inflate overloads build the tree and call
 * bind. bind collects the five children in order and builds the holder, or throws naming the first
 * id it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvetec.R;
import com.alvetec.ui.views.MpointsBadgeView;

public final class DOnboardingTaskRichSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MpointsBadgeView pointsBadge;

  /**
   * Plain TextView rather than MaterialTextView, so any TextView subclass under tvBody or tvTitle
   * binds.
   */
  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private DOnboardingTaskRichSheetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGotIt, @NonNull AppCompatImageView ivClose,
      @NonNull MpointsBadgeView pointsBadge, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivClose = ivClose;
    this.pointsBadge = pointsBadge;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DOnboardingTaskRichSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DOnboardingTaskRichSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself. Attaching, if asked, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.d_onboarding_task_rich_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DOnboardingTaskRichSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btnGotIt;
      MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pointsBadge;
      // If the view under pointsBadge is of another class, the assignment's cast throws
      // ClassCastException rather than taking the null branch.
      MpointsBadgeView pointsBadge = ViewBindings.findChildViewById(rootView, id);
      if (pointsBadge == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException, after all five
      // children were found.
      return new DOnboardingTaskRichSheetBinding((FrameLayout) rootView, btnGotIt, ivClose,
          pointsBadge, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
