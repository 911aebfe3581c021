/*
 * Binds the YouTube edit block of the post editor: a ConstraintLayout root with edit and link
 * icons, link and title text views, and a background view. inflate creates the tree and hands it
 * to bind. bind resolves the five children in order and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IRedesignPostEditorBlockYoutubeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivLink;

  @NonNull
  public final MaterialTextView tvLink;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBackground;

  private IRedesignPostEditorBlockYoutubeEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivLink,
      @NonNull MaterialTextView tvLink, @NonNull MaterialTextView tvTitle,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivLink = ivLink;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostEditorBlockYoutubeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostEditorBlockYoutubeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the block root is returned; the parent supplies
    // layout params only.
    View root = inflater.inflate(R.layout.i_redesign_post_editor_block_youtube_edit, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostEditorBlockYoutubeEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      // The lookup order is ivEdit, ivLink, tvLink, tvTitle, vBackground, and the first missing
      // child ends the search.
      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivLink;
      AppCompatImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.tvLink;
      MaterialTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // For example, if only tvTitle is absent, three views have been found, id now holds
      // R.id.tvTitle, and the thrown message names tvTitle.
      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only with all five children found. The cast throws ClassCastException for any root
      // other than a ConstraintLayout.
      return new IRedesignPostEditorBlockYoutubeEditBinding((ConstraintLayout) rootView, ivEdit,
          ivLink, tvLink, tvTitle, vBackground);
    }
    // Because id was set before each lookup, the name here is always the child that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
