/*
 * Holds typed references to the views of the d_create_logbook_promo_sheet layout: a promo image
 * card, a header row, a close icon, title and body text, and a nested action layout. Both inflate
 * methods end in bind. bind finds each required child by id and builds the instance, but throws a
 * NullPointerException at the first child that is absent, so an instance exists only when every
 * view was found.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.alvetec.R;
import com.alvetec.ui.views.TopCropShapeableImageView;

@SuppressWarnings("CanBeFinal")
public final class DCreateLogbookPromoSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView flPromoImageContainer;

  @NonNull
  public final LinearLayout headerGroup;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TopCropShapeableImageView ivPromoImage;

  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only route to an instance; every field is set once here.
   */
  private DCreateLogbookPromoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView flPromoImageContainer, @NonNull LinearLayout headerGroup,
      @NonNull AppCompatImageView ivClose, @NonNull TopCropShapeableImageView ivPromoImage,
      @NonNull LayoutBottomActionButtonBinding layoutAction, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flPromoImageContainer = flPromoImageContainer;
    this.headerGroup = headerGroup;
    this.ivClose = ivClose;
    this.ivPromoImage = ivPromoImage;
    this.layoutAction = layoutAction;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCreateLogbookPromoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // size attributes are not applied until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCreateLogbookPromoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by hand afterwards so that bind
    // still receives the inflated root, not the parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.d_create_logbook_promo_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCreateLogbookPromoSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flPromoImageContainer;
      MaterialCardView flPromoImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPromoImageContainer == null) {
        break missingId;
      }

      id = R.id.headerGroup;
      LinearLayout headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPromoImage;
      TopCropShapeableImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      // Found as a plain View and then wrapped by LayoutBottomActionButtonBinding.bind, so the
      // field exposes a nested binding. The wrapping runs before tvBody and tvTitle are checked,
      // even if one of them later turns out to be missing.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // seven lookups have passed.
      return new DCreateLogbookPromoSheetBinding((ConstraintLayout) rootView,
          flPromoImageContainer, headerGroup, ivClose, ivPromoImage, binding_layoutAction, tvBody,
          tvTitle);
    }
    // id still names the failed lookup. If every view before tvBody is found but tvBody is absent,
    // the message ends with the resource name of tvBody in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
