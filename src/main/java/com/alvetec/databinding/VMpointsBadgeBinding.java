/*
 * Holds a star image and a points text view that are inflated into an existing parent, which then
 * acts as the root returned by getRoot. Callers must pass a non-null parent to inflate, which
 * attaches the views before bind resolves them by ID.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class VMpointsBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatTextView tvPoints;

  private VMpointsBadgeBinding(@NonNull View rootView, @NonNull AppCompatImageView ivStar,
      @NonNull AppCompatTextView tvPoints) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VMpointsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.v_mpoints_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static VMpointsBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. For example, if ivStar is found but tvPoints is not, id holds
    // R.id.tvPoints.
    missingId: {
      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      return new VMpointsBadgeBinding(rootView, ivStar, tvPoints);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
