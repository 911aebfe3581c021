/*
 * Wraps the f_shorts_author layout: inflation produces a root view, and bind looks up six required
 * children by id and stores them in final public fields. When more than one view is absent, the
 * lookup order in bind decides which id appears in the exception, since bind stops at the first.
 * Callers get the root through getRoot and the children directly through the fields.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FShortsAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnErrorAction;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This container, tvErrorMessage and btnErrorAction are each looked up from the root on their
   * own; none is searched inside another.
   */
  @NonNull
  public final LinearLayoutCompat llErrorContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tvErrorMessage;

  @NonNull
  public final ViewPager2 viewPager;

  private FShortsAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnErrorAction, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat llErrorContainer, @NonNull ProgressBar progress,
      @NonNull MaterialTextView tvErrorMessage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnErrorAction = btnErrorAction;
    this.ivBack = ivBack;
    this.llErrorContainer = llErrorContainer;
    this.progress = progress;
    this.tvErrorMessage = tvErrorMessage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FShortsAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FShortsAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View equal to the layout root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.f_shorts_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FShortsAuthorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and the first null result breaks out of this block to the throw.
    missingId: {
      id = R.id.btnErrorAction;
      MaterialButton btnErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorAction == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llErrorContainer;
      LinearLayoutCompat llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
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

      // The resource id is view_pager while the field is viewPager, so an absent pager is reported
      // as id/view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind requires the bound root to be one; any other type
      // raises a ClassCastException.
      return new FShortsAuthorBinding((ConstraintLayout) rootView, btnErrorAction, ivBack,
          llErrorContainer, progress, tvErrorMessage, viewPager);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
