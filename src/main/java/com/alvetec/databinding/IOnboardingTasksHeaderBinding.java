/*
 * Maps the i_onboarding_tasks_header layout, a LinearLayout root with a progress indicator and two
 * text views, onto typed, final fields. Both inflate overloads end in bind, which checks
 * progressBar, tvProgressDescription and tvProgressLabel in order. It builds the binding only when
 * all three are found, and otherwise throws with the first missing id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alvetec.R;

public final class IOnboardingTasksHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A material LinearProgressIndicator; bind requires the view with R.id.progressBar to be that
   * class.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvProgressDescription;

  @NonNull
  public final TextView tvProgressLabel;

  private IOnboardingTasksHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView tvProgressDescription,
      @NonNull TextView tvProgressLabel) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgressDescription = tvProgressDescription;
    this.tvProgressLabel = tvProgressLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IOnboardingTasksHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IOnboardingTasksHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the manual addView below needs it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.i_onboarding_tasks_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IOnboardingTasksHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message names.
    int id;
    missingId: {
      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgressDescription;
      TextView tvProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDescription == null) {
        break missingId;
      }

      id = R.id.tvProgressLabel;
      TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new IOnboardingTasksHeaderBinding((LinearLayout) rootView, progressBar,
          tvProgressDescription, tvProgressLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tvProgressLabel is missing, the two earlier lookups pass and the message names
    // tvProgressLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
