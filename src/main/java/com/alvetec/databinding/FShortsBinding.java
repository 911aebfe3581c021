/*
 * Exposes the views of the f_shorts layout through one immutable holder. inflate creates the view
 * tree and hands it to bind, and bind can also be called directly on any already inflated tree. It
 * checks eight required views in field order and fails fast with a NullPointerException naming the
 * first absent id. When all eight are found, it wraps them together with the root.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FShortsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorAction;

  @NonNull
  public final LinearLayoutCompat llErrorContainer;

  /**
   * Separate from llErrorContainer: each of the two containers is found by its own id, so they may
   * sit anywhere under the root.
   */
  @NonNull
  public final LinearLayoutCompat llTypesContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tvErrorMessage;

  @NonNull
  public final MaterialTextView tvFollowing;

  @NonNull
  public final MaterialTextView tvRecomendations;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments arrive in the same order bind looks them up, and each has already been checked for
   * null.
   */
  private FShortsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnErrorAction,
      @NonNull LinearLayoutCompat llErrorContainer, @NonNull LinearLayoutCompat llTypesContainer,
      @NonNull ProgressBar progress, @NonNull MaterialTextView tvErrorMessage,
      @NonNull MaterialTextView tvFollowing, @NonNull MaterialTextView tvRecomendations,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnErrorAction = btnErrorAction;
    this.llErrorContainer = llErrorContainer;
    this.llTypesContainer = llTypesContainer;
    this.progress = progress;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFollowing = tvFollowing;
    this.tvRecomendations = tvRecomendations;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FShortsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent the result is detached, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_shorts, parent, false);
    // Adding the view after inflation, rather than letting the inflater attach it, keeps root
    // pointing at the layout itself for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FShortsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with btnErrorAction and llErrorContainer present but llTypesContainer absent, id is
    // left at R.id.llTypesContainer when the break happens.
    missingId: {
      id = R.id.btnErrorAction;
      MaterialButton btnErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorAction == null) {
        break missingId;
      }

      id = R.id.llErrorContainer;
      LinearLayoutCompat llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.llTypesContainer;
      LinearLayoutCompat llTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTypesContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      MaterialTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      MaterialTextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvRecomendations;
      MaterialTextView tvRecomendations = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomendations == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new FShortsBinding((ConstraintLayout) rootView, btnErrorAction, llErrorContainer,
          llTypesContainer, progress, tvErrorMessage, tvFollowing, tvRecomendations, viewPager);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
