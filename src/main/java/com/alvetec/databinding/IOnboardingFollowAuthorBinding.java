/*
 * Binds a layout with a ConstraintLayout root holding a MaterialButton, a ShapeableImageView, an
 * AuthorNameView and a TextView, exposed as public final fields. inflate creates the tree and
 * hands it to bind. bind looks up the four ids in order and builds the instance only when all are
 * found; otherwise it throws with the first missing id's name.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

public final class IOnboardingFollowAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AuthorNameView tvName;

  @NonNull
  public final TextView tvSubtitle;

  private IOnboardingFollowAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull ShapeableImageView ivAvatar,
      @NonNull AuthorNameView tvName, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IOnboardingFollowAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IOnboardingFollowAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so addView below attaches the root once; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.i_onboarding_follow_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IOnboardingFollowAuthorBinding bind(@NonNull View rootView) {
    // Records the id under search so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      // tvName must be an AuthorNameView: the generic lookup is cast at this assignment, so a view
      // with this id but of another class throws ClassCastException rather than breaking.
      AuthorNameView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new IOnboardingFollowAuthorBinding((ConstraintLayout) rootView, btnFollow, ivAvatar,
          tvName, tvSubtitle);
    }
    // Resolves the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
