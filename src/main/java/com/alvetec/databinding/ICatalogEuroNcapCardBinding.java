/*
 * Binds a ConstraintLayout-rooted card built from nine parts: four included cell layouts, each
 * wrapped in its own ICatalogEuroNcapCellBinding, plus an expand icon, a MotoRatingView, two
 * LinearLayoutCompat rows and a title. inflate builds the tree and calls bind, which walks the ids
 * in a fixed order and binds each cell's nested layout right after finding it. A binding is
 * returned only when every part is present, so all public fields are non-null; the first failure
 * aborts the walk with an exception.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoRatingView;

public final class ICatalogEuroNcapCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four cell fields hold bindings, not views; their roots are reached through getRoot() and
   * their icon and percent views through the nested fields.
   */
  @NonNull
  public final ICatalogEuroNcapCellBinding cellAdult;

  @NonNull
  public final ICatalogEuroNcapCellBinding cellChild;

  @NonNull
  public final ICatalogEuroNcapCellBinding cellSafety;

  @NonNull
  public final ICatalogEuroNcapCellBinding cellVulnerable;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final MotoRatingView motoRating;

  @NonNull
  public final LinearLayoutCompat rowBottom;

  @NonNull
  public final LinearLayoutCompat rowTop;

  @NonNull
  public final MaterialTextView tvTitle;

  private ICatalogEuroNcapCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICatalogEuroNcapCellBinding cellAdult,
      @NonNull ICatalogEuroNcapCellBinding cellChild,
      @NonNull ICatalogEuroNcapCellBinding cellSafety,
      @NonNull ICatalogEuroNcapCellBinding cellVulnerable, @NonNull ImageView ivExpand,
      @NonNull MotoRatingView motoRating, @NonNull LinearLayoutCompat rowBottom,
      @NonNull LinearLayoutCompat rowTop, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cellAdult = cellAdult;
    this.cellChild = cellChild;
    this.cellSafety = cellSafety;
    this.cellVulnerable = cellVulnerable;
    this.ivExpand = ivExpand;
    this.motoRating = motoRating;
    this.rowBottom = rowBottom;
    this.rowTop = rowTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogEuroNcapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogEuroNcapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_catalog_euro_ncap_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogEuroNcapCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cellAdult;
      View cellAdult = ViewBindings.findChildViewById(rootView, id);
      if (cellAdult == null) {
        break missingId;
      }
      // The nested bind runs on the found cell root and throws on its own if the cell lacks ivIcon
      // or tvPercent, so that message names the inner id, not cellAdult.
      ICatalogEuroNcapCellBinding binding_cellAdult = ICatalogEuroNcapCellBinding.bind(cellAdult);

      id = R.id.cellChild;
      View cellChild = ViewBindings.findChildViewById(rootView, id);
      if (cellChild == null) {
        break missingId;
      }
      // Each cell is found among the card root's descendants independently of the others, so the
      // four cell ids must differ for each binding to wrap a different cell.
      ICatalogEuroNcapCellBinding binding_cellChild = ICatalogEuroNcapCellBinding.bind(cellChild);

      id = R.id.cellSafety;
      View cellSafety = ViewBindings.findChildViewById(rootView, id);
      if (cellSafety == null) {
        break missingId;
      }
      ICatalogEuroNcapCellBinding binding_cellSafety = ICatalogEuroNcapCellBinding.bind(cellSafety);

      id = R.id.cellVulnerable;
      View cellVulnerable = ViewBindings.findChildViewById(rootView, id);
      if (cellVulnerable == null) {
        break missingId;
      }
      ICatalogEuroNcapCellBinding binding_cellVulnerable = ICatalogEuroNcapCellBinding.bind(cellVulnerable);

      // Lookups stop at the first null: if both ivExpand and tvTitle were missing, only ivExpand,
      // being checked first, appears in the exception.
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.motoRating;
      MotoRatingView motoRating = ViewBindings.findChildViewById(rootView, id);
      if (motoRating == null) {
        break missingId;
      }

      id = R.id.rowBottom;
      LinearLayoutCompat rowBottom = ViewBindings.findChildViewById(rootView, id);
      if (rowBottom == null) {
        break missingId;
      }

      id = R.id.rowTop;
      LinearLayoutCompat rowTop = ViewBindings.findChildViewById(rootView, id);
      if (rowTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor takes the nested bindings rather than the raw cell views, and the root
      // cast to ConstraintLayout happens only here, after every lookup has succeeded.
      return new ICatalogEuroNcapCardBinding((ConstraintLayout) rootView, binding_cellAdult,
          binding_cellChild, binding_cellSafety, binding_cellVulnerable, ivExpand, motoRating,
          rowBottom, rowTop, tvTitle);
    }
    // Reached only by break; id still holds the id that failed, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
