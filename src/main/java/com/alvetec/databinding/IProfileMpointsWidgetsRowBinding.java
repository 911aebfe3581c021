/*
 * Wraps one inflated row layout and gives callers its views as typed, non-null fields instead of
 * repeated id lookups. Both inflate methods load the layout and pass its root to bind, which finds
 * ten required child views in a fixed order. bind then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. The fields are final and
 * set once, and an instance only comes from bind, so every field is filled whenever a binding
 * exists.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alvetec.R;

public final class IProfileMpointsWidgetsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardTasks;

  @NonNull
  public final FrameLayout cardWallet;

  @NonNull
  public final ImageView ivTasksIcon;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final LinearProgressIndicator progressTasks;

  @NonNull
  public final TextView tvTasksPercent;

  @NonNull
  public final TextView tvTasksTitle;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletTitle;

  @NonNull
  public final Space widgetsSpacer;

  /**
   * Private so an instance can only follow a bind that found every view; it stores the references
   * without checking them again.
   */
  private IProfileMpointsWidgetsRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardTasks, @NonNull FrameLayout cardWallet,
      @NonNull ImageView ivTasksIcon, @NonNull ImageView ivWalletIcon,
      @NonNull LinearProgressIndicator progressTasks, @NonNull TextView tvTasksPercent,
      @NonNull TextView tvTasksTitle, @NonNull TextView tvWalletBalance,
      @NonNull TextView tvWalletTitle, @NonNull Space widgetsSpacer) {
    this.rootView = rootView;
    this.cardTasks = cardTasks;
    this.cardWallet = cardWallet;
    this.ivTasksIcon = ivTasksIcon;
    this.ivWalletIcon = ivWalletIcon;
    this.progressTasks = progressTasks;
    this.tvTasksPercent = tvTasksPercent;
    this.tvTasksTitle = tvTasksTitle;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletTitle = tvWalletTitle;
    this.widgetsSpacer = widgetsSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are generated for the root and the caller
   * must attach the view itself.
   */
  @NonNull
  public static IProfileMpointsWidgetsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout params, then adds the
   * view itself when attachToParent is true. In that case parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static IProfileMpointsWidgetsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_profile_mpoints_widgets_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IProfileMpointsWidgetsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the failing id, and
    // reaching the return means all ten lookups succeeded. For example, with both cardTasks and
    // widgetsSpacer absent, the message names cardTasks because it is checked first.
    missingId: {
      id = R.id.cardTasks;
      FrameLayout cardTasks = ViewBindings.findChildViewById(rootView, id);
      if (cardTasks == null) {
        break missingId;
      }

      id = R.id.cardWallet;
      FrameLayout cardWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardWallet == null) {
        break missingId;
      }

      id = R.id.ivTasksIcon;
      ImageView ivTasksIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTasksIcon == null) {
        break missingId;
      }

      id = R.id.ivWalletIcon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.progressTasks;
      LinearProgressIndicator progressTasks = ViewBindings.findChildViewById(rootView, id);
      if (progressTasks == null) {
        break missingId;
      }

      id = R.id.tvTasksPercent;
      TextView tvTasksPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksPercent == null) {
        break missingId;
      }

      id = R.id.tvTasksTitle;
      TextView tvTasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.widgetsSpacer;
      Space widgetsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (widgetsSpacer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, such as a root
      // from another layout.
      return new IProfileMpointsWidgetsRowBinding((LinearLayout) rootView, cardTasks, cardWallet,
          ivTasksIcon, ivWalletIcon, progressTasks, tvTasksPercent, tvTasksTitle, tvWalletBalance,
          tvWalletTitle, widgetsSpacer);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
