/*
 * Binds an active-boost card whose root is a MaterialCardView and whose five children are plain
 * TextViews. bind resolves the five IDs one after another and builds the object only when all of
 * them exist. The inflate overloads produce the root view and forward it to bind.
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

/**
 * Карточка активного буста.
 */
public final class IBoostActiveCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as TextView, so any TextView subclass placed under this ID in the layout is accepted
   * by the lookup in bind.
   */
  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvTitle;

  private IBoostActiveCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvCost,
      @NonNull TextView tvDuration, @NonNull TextView tvExpires, @NonNull TextView tvGoal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvDuration = tvDuration;
    this.tvExpires = tvExpires;
    this.tvGoal = tvGoal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IBoostActiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBoostActiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced off keeps root equal to the card itself. A null parent is
    // acceptable only when attachToParent is false, because addView is called on the parent
    // directly.
    View root = inflater.inflate(R.layout.i_boost_active_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IBoostActiveCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets every failed lookup jump to the same error path, and id is set before each
    // search, so after a break it holds the missing ID. For example, if tvExpires is absent,
    // tvCost and tvDuration are found, the third check breaks, and the message names tvExpires.
    missingId: {
      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvExpires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IBoostActiveCardBinding((MaterialCardView) rootView, tvCost, tvDuration, tvExpires, tvGoal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
