/*
 * Collects five required views from a ConstraintLayout root: two buttons, one of them the app's
 * MotoCounterButton, a list, a toolbar and an info text. Inflating and binding share one path,
 * ending in bind, which tries btnDone, btnLater, items, toolbar and tvInfo in that order. bind
 * stops at the first absent view and throws a NullPointerException with its resource name, so a
 * caller receives either a fully populated binding or an exception.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoCounterButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds typed references to the views of the f_onboarding_follow_list layout.
 */
public final class FOnboardingFollowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MotoCounterButton, so the view with id btnDone must be that class or a subclass;
   * otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final MotoCounterButton btnDone;

  @NonNull
  public final MaterialButton btnLater;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvInfo;

  private FOnboardingFollowListBinding(@NonNull ConstraintLayout rootView, @NonNull MotoCounterButton btnDone, @NonNull MaterialButton btnLater, @NonNull RecyclerView items, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvInfo) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLater = btnLater;
    this.items = items;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FOnboardingFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FOnboardingFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation only; it is attached to the root below,
    // and only when attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.f_onboarding_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FOnboardingFollowListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; for example, if btnDone and btnLater are present but items is
    // not, the block exits with id equal to R.id.items and that name appears in the exception.
    missingId: {
      id = R.id.btnDone;
      MotoCounterButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnLater;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing view is reported before
      // any ClassCastException from the root type.
      return new FOnboardingFollowListBinding((ConstraintLayout) rootView, btnDone, btnLater, items, toolbar, tvInfo);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
