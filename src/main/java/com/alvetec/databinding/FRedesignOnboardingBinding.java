/*
 * Binds the f_redesign_onboarding layout, exposing a pager, a dots indicator, an overlay view and
 * a nested binding for an included bottom action layout. inflate produces the root and passes it
 * to bind, or callers call bind on an existing root. bind resolves each child in order, binds the
 * included layout through LayoutBottomActionButtonBinding.bind, and throws on the first missing
 * ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alvetec.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds typed references to the views of the f_redesign_onboarding layout.
 */
public final class FRedesignOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's own children are
   * reached through this object.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  /**
   * Typed as plain View because bind looks it up without a more specific class.
   */
  @NonNull
  public final View vDotsClickOverlay;

  @NonNull
  public final ViewPager2 vpOnboarding;

  private FRedesignOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull DotsIndicator dotsIndicator, @NonNull LayoutBottomActionButtonBinding layoutAction, @NonNull View vDotsClickOverlay, @NonNull ViewPager2 vpOnboarding) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.layoutAction = layoutAction;
    this.vDotsClickOverlay = vDotsClickOverlay;
    this.vpOnboarding = vpOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a non-null parent only contributes layout parameters;
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.f_redesign_onboarding, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unconditionally here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignOnboardingBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the failure message after the labeled block names the
    // missing view.
    int id;
    missingId: {
      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which applies its own checks; a failure there
      // surfaces from that call rather than through the missingId path.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      // id is updated only after the nested bind returns, so a later failure reports the overlay
      // or pager ID, not layoutAction.
      id = R.id.vDotsClickOverlay;
      View vDotsClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vDotsClickOverlay == null) {
        break missingId;
      }

      id = R.id.vpOnboarding;
      ViewPager2 vpOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (vpOnboarding == null) {
        break missingId;
      }

      return new FRedesignOnboardingBinding((ConstraintLayout) rootView, dotsIndicator, binding_layoutAction, vDotsClickOverlay, vpOnboarding);
    }
    // Reached only by a break; if vpOnboarding is absent, id is R.id.vpOnboarding and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
