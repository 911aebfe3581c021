/*
 * Gives typed access to the views of the f_redesign_auth layout: five buttons, eight image views,
 * four text views and two ConstraintLayout guidelines. The inflate overloads build the view tree
 * and call bind. bind finds all nineteen children by ID in declaration order and passes them to
 * the private constructor only if every one is found. The first missing ID stops the lookups and
 * is reported in a NullPointerException, so the layout must contain every one of these IDs,
 * guidelines included.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

/**
 * Instances are created only by bind; after construction every view field is public, final and
 * non-null.
 */
public final class FRedesignAuthBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogIn;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final MaterialButton btnSocialApple;

  @NonNull
  public final MaterialButton btnSocialFb;

  @NonNull
  public final MaterialButton btnSocialGoogle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundGradient;

  @NonNull
  public final AppCompatImageView ivBackgroundGradientSmall;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivSocialApple;

  @NonNull
  public final AppCompatImageView ivSocialFb;

  @NonNull
  public final AppCompatImageView ivSocialGoogle;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvOr;

  @NonNull
  public final MaterialTextView tvSkip;

  /**
   * Unlike the other text fields this one is an AppCompatTextView. A view under this ID that is
   * not an AppCompatTextView makes the assignment in bind throw ClassCastException, so a change of
   * class in the layout needs this field changed too.
   */
  @NonNull
  public final AppCompatTextView tvSocialGoogle;

  /**
   * The guidelines are looked up and stored like any other view, so a layout without them fails
   * bind even though they only position other views.
   */
  @NonNull
  public final Guideline vGuidelineGradient;

  @NonNull
  public final Guideline vGuidelineMiddle;

  /**
   * Private; bind is the only caller and passes the views in the same order as the field
   * declarations.
   */
  private FRedesignAuthBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogIn,
      @NonNull MaterialButton btnSignUp, @NonNull MaterialButton btnSocialApple,
      @NonNull MaterialButton btnSocialFb, @NonNull MaterialButton btnSocialGoogle,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundGradient,
      @NonNull AppCompatImageView ivBackgroundGradientSmall, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivSocialApple, @NonNull AppCompatImageView ivSocialFb,
      @NonNull AppCompatImageView ivSocialGoogle, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvOr, @NonNull MaterialTextView tvSkip,
      @NonNull AppCompatTextView tvSocialGoogle, @NonNull Guideline vGuidelineGradient,
      @NonNull Guideline vGuidelineMiddle) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnSignUp = btnSignUp;
    this.btnSocialApple = btnSocialApple;
    this.btnSocialFb = btnSocialFb;
    this.btnSocialGoogle = btnSocialGoogle;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundGradient = ivBackgroundGradient;
    this.ivBackgroundGradientSmall = ivBackgroundGradientSmall;
    this.ivLogo = ivLogo;
    this.ivSocialApple = ivSocialApple;
    this.ivSocialFb = ivSocialFb;
    this.ivSocialGoogle = ivSocialGoogle;
    this.tvDescription = tvDescription;
    this.tvOr = tvOr;
    this.tvSkip = tvSkip;
    this.tvSocialGoogle = tvSocialGoogle;
    this.vGuidelineGradient = vGuidelineGradient;
    this.vGuidelineMiddle = vGuidelineMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does when attachToParent is true, which
    // needs a non-null parent. Passing parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.f_redesign_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id on the missing view. For
    // example, if ivLogo is absent, the nine views before it are found, the break fires there, the
    // error names ivLogo, and the nine after it are never searched.
    missingId: {
      id = R.id.btnLogIn;
      MaterialButton btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnSocialApple;
      MaterialButton btnSocialApple = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialApple == null) {
        break missingId;
      }

      id = R.id.btnSocialFb;
      MaterialButton btnSocialFb = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialFb == null) {
        break missingId;
      }

      id = R.id.btnSocialGoogle;
      MaterialButton btnSocialGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialGoogle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBackgroundGradient;
      AppCompatImageView ivBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.ivBackgroundGradientSmall;
      AppCompatImageView ivBackgroundGradientSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundGradientSmall == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSocialApple;
      AppCompatImageView ivSocialApple = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialApple == null) {
        break missingId;
      }

      id = R.id.ivSocialFb;
      AppCompatImageView ivSocialFb = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialFb == null) {
        break missingId;
      }

      id = R.id.ivSocialGoogle;
      AppCompatImageView ivSocialGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialGoogle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOr;
      MaterialTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      MaterialTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSocialGoogle;
      AppCompatTextView tvSocialGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialGoogle == null) {
        break missingId;
      }

      id = R.id.vGuidelineGradient;
      Guideline vGuidelineGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGuidelineGradient == null) {
        break missingId;
      }

      id = R.id.vGuidelineMiddle;
      Guideline vGuidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vGuidelineMiddle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FRedesignAuthBinding((ConstraintLayout) rootView, btnLogIn, btnSignUp,
          btnSocialApple, btnSocialFb, btnSocialGoogle, ivBack, ivBackground, ivBackgroundGradient,
          ivBackgroundGradientSmall, ivLogo, ivSocialApple, ivSocialFb, ivSocialGoogle,
          tvDescription, tvOr, tvSkip, tvSocialGoogle, vGuidelineGradient, vGuidelineMiddle);
    }
    // This line runs only after a break; getResourceName turns the stored ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
