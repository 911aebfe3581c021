/*
 * Binds the i_list_author_with_action layout: a ConstraintLayout root with a MaterialButton, a
 * ShapeableImageView and two MaterialTextViews. inflate creates the root unattached, adds it to
 * parent when asked, and passes it to bind. bind finds the four children by ID in a fixed order.
 * It either returns the holder or throws a NullPointerException naming the first ID it could not
 * find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IListAuthorWithActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvName;

  private IListAuthorWithActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ShapeableImageView ivAvatar,
      @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IListAuthorWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IListAuthorWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false builds layout params for the parent's type without adding the view,
    // leaving attachment to the branch below.
    View root = inflater.inflate(R.layout.i_list_author_with_action, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return IListAuthorWithActionBinding.bind(root);
  }

  @NonNull
  public static IListAuthorWithActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is btnAction, ivAvatar, tvDescription, tvName. With btnAction and ivAvatar found
      // but tvDescription absent, the block breaks with id equal to R.id.tvDescription, and tvName
      // is skipped.
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last. A root of another type passes every lookup and
      // then fails here with ClassCastException.
      return new IListAuthorWithActionBinding((ConstraintLayout) rootView, btnAction, ivAvatar,
          tvDescription, tvName);
    }
    // Only the first missing ID is reported, as the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
