/*
 * Binds a boost catalog card: a MaterialCardView root with a MaterialButton and six TextViews.
 * Either inflate overload produces the card root and passes it to bind. bind resolves the seven
 * child IDs in sequence and builds the object only after every lookup succeeds. A missing ID stops
 * the sequence and becomes an exception naming that ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alvetec.R;

/**
 * Карточка буста в каталоге бустов.
 */
public final class IBoostCatalogCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnUseBoost;

  @NonNull
  public final TextView tvCost;

  /**
   * tvCostLabel and tvDurationLabel are required views separate from tvCost and tvDuration, so the
   * layout must provide all four IDs for bind to succeed.
   */
  @NonNull
  public final TextView tvCostLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvTitle;

  private IBoostCatalogCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnUseBoost, @NonNull TextView tvCost, @NonNull TextView tvCostLabel,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUseBoost = btnUseBoost;
    this.tvCost = tvCost;
    this.tvCostLabel = tvCostLabel;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IBoostCatalogCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates on its own: no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBoostCatalogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing the inflater's attach flag to false keeps root equal to the card view that bind
    // casts, not the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.i_boost_catalog_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IBoostCatalogCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in this order: btnUseBoost, tvCost, tvCostLabel, tvDescription, tvDuration,
    // tvDurationLabel, tvTitle. The first null result breaks out with id holding its ID, so later
    // views are not searched. If tvDescription and tvTitle were both missing, only tvDescription
    // would be reported.
    missingId: {
      id = R.id.btnUseBoost;
      MaterialButton btnUseBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnUseBoost == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvCostLabel;
      TextView tvCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLabel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IBoostCatalogCardBinding((MaterialCardView) rootView, btnUseBoost, tvCost,
          tvCostLabel, tvDescription, tvDuration, tvDurationLabel, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // matched to its ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
