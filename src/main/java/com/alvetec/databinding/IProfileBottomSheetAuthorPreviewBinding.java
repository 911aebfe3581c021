/*
 * Binds a ConstraintLayout preview holding btnFollow, ivAvatarCircle, the ivImage and ivImageBlur
 * image views, tvName with a tvNamePlaceholder text, and an AlvetecFollowersView. The inflate
 * overloads inflate the layout detached, attach it by hand if asked, then call bind. bind looks up
 * the seven children by id in declaration order and stops at the first one missing, throwing with
 * that id's resource name. Only a complete set reaches the constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;
import com.alvetec.ui.views.AlvetecFollowersView;

public final class IProfileBottomSheetAuthorPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnFollow;

  @NonNull
  public final ShapeableImageView ivAvatarCircle;

  /**
   * ivImage and ivImageBlur are separate views, and bind requires both even though they share a
   * type.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ShapeableImageView ivImageBlur;

  @NonNull
  public final AuthorNameView tvName;

  /**
   * A separate text view from tvName; both must exist for bind to succeed.
   */
  @NonNull
  public final MaterialTextView tvNamePlaceholder;

  @NonNull
  public final AlvetecFollowersView vRating;

  private IProfileBottomSheetAuthorPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnFollow, @NonNull ShapeableImageView ivAvatarCircle,
      @NonNull ShapeableImageView ivImage, @NonNull ShapeableImageView ivImageBlur,
      @NonNull AuthorNameView tvName, @NonNull MaterialTextView tvNamePlaceholder,
      @NonNull AlvetecFollowersView vRating) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatarCircle = ivAvatarCircle;
    this.ivImage = ivImage;
    this.ivImageBlur = ivImageBlur;
    this.tvName = tvName;
    this.tvNamePlaceholder = tvNamePlaceholder;
    this.vRating = vRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IProfileBottomSheetAuthorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached, with no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IProfileBottomSheetAuthorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root itself rather
    // than parent. Attachment is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.i_profile_bottom_sheet_author_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IProfileBottomSheetAuthorPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // There are seven lookups, and each overwrites id before it runs. For example, if btnFollow
    // through tvName are found but tvNamePlaceholder is not, id holds R.id.tvNamePlaceholder at
    // the break and the message names it.
    missingId: {
      id = R.id.btnFollow;
      AppCompatImageView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatarCircle;
      ShapeableImageView ivAvatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCircle == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageBlur;
      ShapeableImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuthorNameView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNamePlaceholder;
      MaterialTextView tvNamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePlaceholder == null) {
        break missingId;
      }

      id = R.id.vRating;
      AlvetecFollowersView vRating = ViewBindings.findChildViewById(rootView, id);
      if (vRating == null) {
        break missingId;
      }

      // The constructor copies each reference into a final field, so the binding keeps pointing at
      // these views for its whole lifetime.
      return new IProfileBottomSheetAuthorPreviewBinding((ConstraintLayout) rootView, btnFollow,
          ivAvatarCircle, ivImage, ivImageBlur, tvName, tvNamePlaceholder, vRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
