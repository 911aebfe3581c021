/*
 * Binds the logbook info card, a ConstraintLayout root with a title text view and a body text
 * view. inflate produces the view tree and delegates to bind, which resolves tvText and then
 * tvTitle. The binding is built only when both are found, so callers can set title and text
 * without null checks.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICatalogLogbookInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvText;

  @NonNull
  public final MaterialTextView tvTitle;

  private ICatalogLogbookInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvText, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ICatalogLogbookInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, so a container it is later added
    // to gives it default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ICatalogLogbookInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation; attaching is a
    // separate step so the return value is always the card root.
    View root = inflater.inflate(R.layout.i_catalog_logbook_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ICatalogLogbookInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ICatalogLogbookInfoCardBinding((ConstraintLayout) rootView, tvText, tvTitle);
    }
    // The check order decides the message: if both text views are absent, tvText is reported
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
