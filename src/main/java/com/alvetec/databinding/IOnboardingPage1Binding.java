/*
 * Maps the i_onboarding_page_1 layout onto typed, final view fields. Both inflate overloads
 * inflate the layout and end in bind, which can also wrap a root view inflated elsewhere. bind
 * looks up each required child in a fixed order and calls the private constructor only once all
 * four are found; otherwise it throws.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IOnboardingPage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as plain View, so any subtype-specific call on it needs a cast.
   */
  @NonNull
  public final View vTop;

  private IOnboardingPage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline imageGuideline, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvTitle, @NonNull View vTop) {
    this.rootView = rootView;
    this.imageGuideline = imageGuideline;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IOnboardingPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IOnboardingPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards; parent is still passed so the
    // root gets layout params suited to it. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.i_onboarding_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IOnboardingPage1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message names.
    int id;
    missingId: {
      id = R.id.imageGuideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout, otherwise it
      // throws ClassCastException.
      return new IOnboardingPage1Binding((ConstraintLayout) rootView, imageGuideline, tvMessage,
          tvTitle, vTop);
    }
    // id still holds the failed lookup, so with tvTitle and vTop both absent the message names
    // tvTitle, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
