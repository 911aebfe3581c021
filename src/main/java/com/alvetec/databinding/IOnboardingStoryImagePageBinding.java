/*
 * Maps the i_onboarding_story_image_page layout, a FrameLayout root holding one
 * TopCropShapeableImageView, onto typed fields. Both inflate overloads end in bind, which builds
 * the binding only when ivImage is found.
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
import com.alvetec.ui.views.TopCropShapeableImageView;

public final class IOnboardingStoryImagePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TopCropShapeableImageView, so the view with this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TopCropShapeableImageView ivImage;

  private IOnboardingStoryImagePageBinding(@NonNull FrameLayout rootView,
      @NonNull TopCropShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IOnboardingStoryImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IOnboardingStoryImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params. Attachment happens below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.i_onboarding_story_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IOnboardingStoryImagePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message names.
    int id;
    missingId: {
      id = R.id.ivImage;
      TopCropShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, unlike the ConstraintLayout roots of the page bindings.
      return new IOnboardingStoryImagePageBinding((FrameLayout) rootView, ivImage);
    }
    // With a single lookup, the message here always names R.id.ivImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
