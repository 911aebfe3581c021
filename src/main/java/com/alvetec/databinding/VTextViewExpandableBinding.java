/*
 * Binds three text views (the main text, a see-more label and a see-more background label) that
 * are inflated directly into a caller's parent. inflate attaches the layout to parent and then
 * binds parent itself, so getRoot returns that parent rather than a new view. Only the
 * two-argument inflate and bind are offered.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class VTextViewExpandableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView tvSeeMore;

  @NonNull
  public final MaterialTextView tvSeeMoreBg;

  @NonNull
  public final MaterialTextView tvText;

  private VTextViewExpandableBinding(@NonNull View rootView, @NonNull MaterialTextView tvSeeMore,
      @NonNull MaterialTextView tvSeeMoreBg, @NonNull MaterialTextView tvText) {
    this.rootView = rootView;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMoreBg = tvSeeMoreBg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VTextViewExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is caught explicitly, because the annotation alone does not stop it at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.v_text_view_expandable, parent);
    // bind receives parent, so the lookups search all of parent's descendants, including any views
    // it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static VTextViewExpandableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSeeMore;
      MaterialTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSeeMoreBg;
      MaterialTextView tvSeeMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreBg == null) {
        break missingId;
      }

      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView stays a plain View here, so no particular root type is required.
      return new VTextViewExpandableBinding(rootView, tvSeeMore, tvSeeMoreBg, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
