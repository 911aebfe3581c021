/*
 * Turns the f_onboarding_story_viewer layout into typed references to its views. Both inflate
 * overloads build the view tree and hand it to bind. bind finds each required child by ID in a
 * fixed order and builds the instance only once all seven are present; the first absent ID aborts
 * with a NullPointerException naming it. The layoutAction child is not exposed as a raw View but
 * is wrapped by LayoutBottomActionButtonBinding.bind, so callers reach its contents through that
 * nested binding.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.alvetec.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FOnboardingStoryViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvStoryCarousel;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpStory;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each field is
   * assigned once here and never changes.
   */
  private FOnboardingStoryViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvStoryCarousel, @NonNull DotsIndicator dotsIndicator,
      @NonNull LayoutBottomActionButtonBinding layoutAction,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView tvBody, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpStory) {
    this.rootView = rootView;
    this.cvStoryCarousel = cvStoryCarousel;
    this.dotsIndicator = dotsIndicator;
    this.layoutAction = layoutAction;
    this.nestedScroll = nestedScroll;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.vpStory = vpStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FOnboardingStoryViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FOnboardingStoryViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below does that by hand. Passing
    // parent still lets the inflater give the root layout params suited to it. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.f_onboarding_story_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FOnboardingStoryViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so when a lookup returns null and breaks out
    // of this labeled block, id still holds that ID. For example, if tvBody is missing, the error
    // names tvBody even though the card, dots, action layout and scroll view were found.
    missingId: {
      id = R.id.cvStoryCarousel;
      MaterialCardView cvStoryCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cvStoryCarousel == null) {
        break missingId;
      }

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
      // The nested binding is made right after its view is found and is stored in place of the raw
      // view.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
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

      id = R.id.vpStory;
      ViewPager2 vpStory = ViewBindings.findChildViewById(rootView, id);
      if (vpStory == null) {
        break missingId;
      }

      return new FOnboardingStoryViewerBinding((ConstraintLayout) rootView, cvStoryCarousel,
          dotsIndicator, binding_layoutAction, nestedScroll, tvBody, tvTitle, vpStory);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
