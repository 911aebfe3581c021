/*
 * Maps the i_onboarding_task_card layout, whose root is a MaterialCardView, onto typed, final view
 * fields, including an MpointsBadgeView. Both inflate overloads end in bind, which resolves
 * pointsBadge, tvCta, tvExplanation and tvTitle in that order. It returns a binding only when all
 * four exist, and otherwise throws naming the first missing one.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alvetec.R;
import com.alvetec.ui.views.MpointsBadgeView;

public final class IOnboardingTaskCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as MpointsBadgeView, so the view found under R.id.pointsBadge must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MpointsBadgeView pointsBadge;

  @NonNull
  public final TextView tvCta;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvTitle;

  private IOnboardingTaskCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MpointsBadgeView pointsBadge, @NonNull TextView tvCta,
      @NonNull TextView tvExplanation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pointsBadge = pointsBadge;
    this.tvCta = tvCta;
    this.tvExplanation = tvExplanation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Typed as MaterialCardView, so callers can use card-specific methods on the root without
    // casting.
    return rootView;
  }

  @NonNull
  public static IOnboardingTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IOnboardingTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.i_onboarding_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IOnboardingTaskCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message names.
    int id;
    missingId: {
      id = R.id.pointsBadge;
      MpointsBadgeView pointsBadge = ViewBindings.findChildViewById(rootView, id);
      if (pointsBadge == null) {
        break missingId;
      }

      id = R.id.tvCta;
      TextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a MaterialCardView.
      return new IOnboardingTaskCardBinding((MaterialCardView) rootView, pointsBadge, tvCta,
          tvExplanation, tvTitle);
    }
    // For example, with pointsBadge present but tvCta absent, id stays at R.id.tvCta for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
