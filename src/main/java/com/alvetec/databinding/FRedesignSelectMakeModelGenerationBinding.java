/*
 * Binds the f_redesign_select_make_model_generation layout, adding four text views to the list,
 * refresh, container and divider views. inflate produces the view tree and defers to bind, which
 * checks ten child ids one after another. It constructs the binding only when all ten are found.
 * The constructor is private and is called only from bind, so every instance callers receive has
 * passed all ten null checks.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

/**
 * Implements ViewBinding so code working with the interface can obtain the root through getRoot
 * without knowing this layout.
 */
public final class FRedesignSelectMakeModelGenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayoutCompat otherContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The four text views are separate required fields even though they share a type; each must
   * exist in the layout or bind fails.
   */
  @NonNull
  public final MaterialTextView tvDontKnowMessage;

  @NonNull
  public final MaterialTextView tvDontKnowTitle;

  @NonNull
  public final MaterialTextView tvOtherMessage;

  @NonNull
  public final MaterialTextView tvOtherTitle;

  @NonNull
  public final View vDivider;

  private FRedesignSelectMakeModelGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView items,
      @NonNull LinearLayoutCompat otherContainer, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvDontKnowMessage,
      @NonNull MaterialTextView tvDontKnowTitle, @NonNull MaterialTextView tvOtherMessage,
      @NonNull MaterialTextView tvOtherTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.items = items;
    this.otherContainer = otherContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvDontKnowMessage = tvDontKnowMessage;
    this.tvDontKnowTitle = tvDontKnowTitle;
    this.tvOtherMessage = tvOtherMessage;
    this.tvOtherTitle = tvOtherTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignSelectMakeModelGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSelectMakeModelGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached whatever attachToParent says, then added explicitly. A
    // true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.f_redesign_select_make_model_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSelectMakeModelGenerationBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable, so whichever check fails first decides the reported id.
    // If only tvOtherTitle is missing, the nine earlier checks pass and the exception names
    // tvOtherTitle.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.otherContainer;
      LinearLayoutCompat otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDontKnowMessage;
      MaterialTextView tvDontKnowMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDontKnowMessage == null) {
        break missingId;
      }

      id = R.id.tvDontKnowTitle;
      MaterialTextView tvDontKnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDontKnowTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherMessage;
      MaterialTextView tvOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMessage == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      MaterialTextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is fetched as a plain View, so any view type carrying this id satisfies the
      // check.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Four of them share the
      // MaterialTextView type, so a swap here would still compile but wire the wrong views to the
      // fields.
      return new FRedesignSelectMakeModelGenerationBinding((ConstraintLayout) rootView, appBar,
          items, otherContainer, refreshLayout, toolbar, tvDontKnowMessage, tvDontKnowTitle,
          tvOtherMessage, tvOtherTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
