/*
 * Binds the i_redesign_logbook_details layout to its ConstraintLayout root and five required
 * children: two ShapeableImageView instances, two MaterialTextView instances and one
 * AuthorNameView. Both inflate overloads end in bind, which looks up the children in field order
 * and stops at the first one missing, reporting it through a NullPointerException. The private
 * constructor is reached only after all five lookups succeed, so the public final fields are never
 * null on a returned instance.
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
import com.alvetec.ui.views.AuthorNameView;

public final class IRedesignLogbookDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivExpand;

  @NonNull
  public final ShapeableImageView ivOwnerAvatar;

  @NonNull
  public final MaterialTextView tvLogbookInfo;

  /**
   * Typed as AuthorNameView, so the view with the tvOwnerName ID must be that class or a subclass;
   * a plain text view there makes bind throw ClassCastException.
   */
  @NonNull
  public final AuthorNameView tvOwnerName;

  @NonNull
  public final MaterialTextView tvOwnerStatus;

  private IRedesignLogbookDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivExpand, @NonNull ShapeableImageView ivOwnerAvatar,
      @NonNull MaterialTextView tvLogbookInfo, @NonNull AuthorNameView tvOwnerName,
      @NonNull MaterialTextView tvOwnerStatus) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.tvLogbookInfo = tvLogbookInfo;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerStatus = tvOwnerStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignLogbookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignLogbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_logbook_details, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, so bind always receives the
      // layout's own root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignLogbookDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivExpand;
      ShapeableImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivOwnerAvatar;
      ShapeableImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.tvLogbookInfo;
      MaterialTextView tvLogbookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogbookInfo == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      // findChildViewById is generic, so the target type comes from this assignment, and the
      // checked cast happens on this line.
      AuthorNameView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvOwnerStatus;
      MaterialTextView tvOwnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerStatus == null) {
        break missingId;
      }

      return new IRedesignLogbookDetailsBinding((ConstraintLayout) rootView, ivExpand, ivOwnerAvatar,
          tvLogbookInfo, tvOwnerName, tvOwnerStatus);
    }
    // Example: if ivExpand, ivOwnerAvatar and tvLogbookInfo are found but tvOwnerName is not, id
    // holds R.id.tvOwnerName and the exception reads "Missing required view with ID:
    // <package>:id/tvOwnerName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
