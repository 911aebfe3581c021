/*
 * Binds a FrameLayout-rooted layout holding a close icon, ivClose, and a title text, tvTitle. The
 * inflate overloads create the tree and pass it to bind. bind resolves both children by id in a
 * fixed order and returns a binding only when both exist, otherwise throwing with the name of the
 * first missing id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IBottomSheetHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView tvTitle;

  private IBottomSheetHeaderTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IBottomSheetHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params from the root's layout attributes,
    // so the view gets the defaults of whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IBottomSheetHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_bottom_sheet_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IBottomSheetHeaderTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so the message below names exactly the view that
      // failed.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new IBottomSheetHeaderTitleBinding((FrameLayout) rootView, ivClose, tvTitle);
    }
    // Turns the failed id into its resource name for the message, for example
    // "com.alvetec:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
