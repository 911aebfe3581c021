/*
 * Binds the recommendation card layout, exposing the card root plus twelve child views: two
 * AuthorNameViews, a follow button, five ShapeableImageViews, two containers and two text views.
 * Construction goes through bind, which resolves each ID in a fixed sequence and builds the object
 * only once all twelve lookups succeed. The inflate overloads just produce a root view and hand it
 * to bind. The fields are final, so a binding stays tied to the one view tree it was made from.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

/**
 * Мини-карточка рекомендации подписки.
 */
public final class IAuthorRecommendationBinding implements ViewBinding {
  /**
   * The card itself. getRoot returns it, and bind obtains it by casting the passed view, so the
   * layout root has to be a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AuthorNameView avAuthorName;

  @NonNull
  public final AuthorNameView avSuggestedFromAuthorName;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivAvatarSuggestedFrom;

  /**
   * ivCommon1 to ivCommon3 are three separate required views. bind throws if any one of them is
   * absent from the layout.
   */
  @NonNull
  public final ShapeableImageView ivCommon1;

  @NonNull
  public final ShapeableImageView ivCommon2;

  @NonNull
  public final ShapeableImageView ivCommon3;

  @NonNull
  public final ConstraintLayout llCommonFollowersContainer;

  @NonNull
  public final LinearLayoutCompat llSuggestedFromContainer;

  @NonNull
  public final MaterialTextView tvAuthorType;

  @NonNull
  public final MaterialTextView tvCommonFollowersCount;

  /**
   * Takes the views in the order the fields are declared, and bind passes them by position. Adding
   * or reordering a view means updating the field, the parameter list, the assignments and the
   * call in bind together.
   */
  private IAuthorRecommendationBinding(@NonNull MaterialCardView rootView,
      @NonNull AuthorNameView avAuthorName, @NonNull AuthorNameView avSuggestedFromAuthorName,
      @NonNull MaterialButton btnFollow, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivAvatarSuggestedFrom, @NonNull ShapeableImageView ivCommon1,
      @NonNull ShapeableImageView ivCommon2, @NonNull ShapeableImageView ivCommon3,
      @NonNull ConstraintLayout llCommonFollowersContainer,
      @NonNull LinearLayoutCompat llSuggestedFromContainer, @NonNull MaterialTextView tvAuthorType,
      @NonNull MaterialTextView tvCommonFollowersCount) {
    this.rootView = rootView;
    this.avAuthorName = avAuthorName;
    this.avSuggestedFromAuthorName = avSuggestedFromAuthorName;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivAvatarSuggestedFrom = ivAvatarSuggestedFrom;
    this.ivCommon1 = ivCommon1;
    this.ivCommon2 = ivCommon2;
    this.ivCommon3 = ivCommon3;
    this.llCommonFollowersContainer = llCommonFollowersContainer;
    this.llSuggestedFromContainer = llSuggestedFromContainer;
    this.tvAuthorType = tvAuthorType;
    this.tvCommonFollowersCount = tvCommonFollowersCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IAuthorRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IAuthorRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so root is the card itself,
    // which bind needs for its cast. Calling this with attachToParent true and a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.i_author_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IAuthorRecommendationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break from any step leaves id naming
    // the view that was not found. Only the first missing view in this sequence is reported. For
    // example, if ivCommon2 and tvAuthorType were both absent, the ivCommon2 check breaks first
    // and tvAuthorType is never looked up.
    missingId: {
      id = R.id.avAuthorName;
      AuthorNameView avAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (avAuthorName == null) {
        break missingId;
      }

      id = R.id.avSuggestedFromAuthorName;
      AuthorNameView avSuggestedFromAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (avSuggestedFromAuthorName == null) {
        break missingId;
      }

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

      id = R.id.ivAvatarSuggestedFrom;
      ShapeableImageView ivAvatarSuggestedFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSuggestedFrom == null) {
        break missingId;
      }

      id = R.id.ivCommon1;
      ShapeableImageView ivCommon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon1 == null) {
        break missingId;
      }

      id = R.id.ivCommon2;
      ShapeableImageView ivCommon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon2 == null) {
        break missingId;
      }

      id = R.id.ivCommon3;
      ShapeableImageView ivCommon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon3 == null) {
        break missingId;
      }

      id = R.id.llCommonFollowersContainer;
      ConstraintLayout llCommonFollowersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommonFollowersContainer == null) {
        break missingId;
      }

      id = R.id.llSuggestedFromContainer;
      LinearLayoutCompat llSuggestedFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestedFromContainer == null) {
        break missingId;
      }

      id = R.id.tvAuthorType;
      MaterialTextView tvAuthorType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorType == null) {
        break missingId;
      }

      id = R.id.tvCommonFollowersCount;
      MaterialTextView tvCommonFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonFollowersCount == null) {
        break missingId;
      }

      // Reached only after all twelve null checks pass. The cast throws ClassCastException if
      // rootView is not a MaterialCardView.
      return new IAuthorRecommendationBinding((MaterialCardView) rootView, avAuthorName,
          avSuggestedFromAuthorName, btnFollow, ivAvatar, ivAvatarSuggestedFrom, ivCommon1,
          ivCommon2, ivCommon3, llCommonFollowersContainer, llSuggestedFromContainer, tvAuthorType,
          tvCommonFollowersCount);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry, so the
    // message names the view by its layout ID rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
