/*
 * Binds a layout with a ConstraintLayout root, one ShapeableImageView and three MaterialTextViews,
 * held in public final fields. inflate creates the tree and passes it to bind. bind looks up the
 * four ids in order and builds the instance only when every one is found; otherwise it throws with
 * the first missing view's name.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ILogbookTransferAcceptCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialTextView tvColor;

  @NonNull
  public final MaterialTextView tvInfo;

  @NonNull
  public final MaterialTextView tvName;

  private ILogbookTransferAcceptCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull MaterialTextView tvColor,
      @NonNull MaterialTextView tvInfo, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvColor = tvColor;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ILogbookTransferAcceptCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ILogbookTransferAcceptCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below can attach the root once when
    // attachToParent is true; with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.i_logbook_transfer_accept_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ILogbookTransferAcceptCardBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can read which id was being searched
    // when a lookup returned null.
    int id;
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvColor;
      MaterialTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ILogbookTransferAcceptCardBinding((ConstraintLayout) rootView, ivCover, tvColor,
          tvInfo, tvName);
    }
    // Resolves the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
