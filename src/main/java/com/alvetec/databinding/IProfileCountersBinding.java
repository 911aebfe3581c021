/*
 * Binds a ConstraintLayout of profile counters: three AuthorCounterView children plus two included
 * layouts, each wrapped in its own LayoutCounterBinding. Inflation ends in bind, which finds the
 * five children by id in order. For each included layout it finds the root View and hands it to
 * LayoutCounterBinding.bind before moving on. The first missing id stops the lookup and is
 * reported by resource name.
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

import com.alvetec.R;
import com.alvetec.ui.views.AuthorCounterView;

public final class IProfileCountersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthorCounterView acvComments;

  @NonNull
  public final AuthorCounterView acvPosts;

  @NonNull
  public final AuthorCounterView acvRating;

  /**
   * A nested binding built from the view with id counterFollowers, not the view itself.
   */
  @NonNull
  public final LayoutCounterBinding counterFollowers;

  @NonNull
  public final LayoutCounterBinding counterFollowing;

  private IProfileCountersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthorCounterView acvComments, @NonNull AuthorCounterView acvPosts,
      @NonNull AuthorCounterView acvRating, @NonNull LayoutCounterBinding counterFollowers,
      @NonNull LayoutCounterBinding counterFollowing) {
    this.rootView = rootView;
    this.acvComments = acvComments;
    this.acvPosts = acvPosts;
    this.acvRating = acvRating;
    this.counterFollowers = counterFollowers;
    this.counterFollowing = counterFollowing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IProfileCountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IProfileCountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_profile_counters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IProfileCountersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acvComments;
      AuthorCounterView acvComments = ViewBindings.findChildViewById(rootView, id);
      if (acvComments == null) {
        break missingId;
      }

      id = R.id.acvPosts;
      AuthorCounterView acvPosts = ViewBindings.findChildViewById(rootView, id);
      if (acvPosts == null) {
        break missingId;
      }

      id = R.id.acvRating;
      AuthorCounterView acvRating = ViewBindings.findChildViewById(rootView, id);
      if (acvRating == null) {
        break missingId;
      }

      id = R.id.counterFollowers;
      // Found as a plain View because the included layout's root type is handled by
      // LayoutCounterBinding.bind.
      View counterFollowers = ViewBindings.findChildViewById(rootView, id);
      if (counterFollowers == null) {
        break missingId;
      }
      // This runs before counterFollowing is looked up. Any exception thrown by
      // LayoutCounterBinding.bind propagates straight out of this method instead of reaching the
      // missing-id throw below.
      LayoutCounterBinding binding_counterFollowers = LayoutCounterBinding.bind(counterFollowers);

      id = R.id.counterFollowing;
      View counterFollowing = ViewBindings.findChildViewById(rootView, id);
      if (counterFollowing == null) {
        break missingId;
      }
      // The second include follows the same pattern. Order matters only for which failure surfaces
      // first: an exception while binding counterFollowers is thrown before a missing
      // counterFollowing is ever checked.
      LayoutCounterBinding binding_counterFollowing = LayoutCounterBinding.bind(counterFollowing);

      return new IProfileCountersBinding((ConstraintLayout) rootView, acvComments, acvPosts,
          acvRating, binding_counterFollowers, binding_counterFollowing);
    }
    // Only a null from one of the five top-level lookups reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
