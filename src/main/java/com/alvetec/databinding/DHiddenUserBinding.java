/*
 * Holds typed references to the views of the d_hidden_user layout. The ConstraintLayout root holds
 * two action buttons, email and password fields with their TextInputLayouts, a FrameLayout named
 * flLoading, a close icon, an image, two message texts and a title. Both inflate methods pass the
 * inflated root to bind, which resolves twelve child ids in field order and takes clDialogRoot
 * from the root itself. It builds the instance only when every lookup succeeds, and the first
 * absent view aborts binding with a NullPointerException naming its id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

@SuppressWarnings("CanBeFinal")
public final class DHiddenUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction1;

  @NonNull
  public final MaterialButton btnAction2;

  /**
   * The same object as rootView, so getRoot() and this field reach one view.
   */
  @NonNull
  public final ConstraintLayout clDialogRoot;

  /**
   * Looked up directly by its own id rather than through tilEmail, so both ids must exist in the
   * layout.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final MaterialTextView tvMessage1;

  @NonNull
  public final MaterialTextView tvMessage2;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private and called only from bind, once every argument is known to be non-null.
   */
  private DHiddenUserBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction1,
      @NonNull MaterialButton btnAction2, @NonNull ConstraintLayout clDialogRoot,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull FrameLayout flLoading, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivImage, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPassword, @NonNull MaterialTextView tvMessage1,
      @NonNull MaterialTextView tvMessage2, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.clDialogRoot = clDialogRoot;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.flLoading = flLoading;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DHiddenUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attaching getRoot() to a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DHiddenUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind. The manual
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d_hidden_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DHiddenUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAction1;
      MaterialButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      MaterialButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it is never reported missing. If the root is not
      // a ConstraintLayout, the cast throws ClassCastException before etEmail and the later views
      // are checked.
      ConstraintLayout clDialogRoot = (ConstraintLayout) rootView;

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      // The TextInputLayouts are checked after their edit texts, so a layout lacking both etEmail
      // and tilEmail reports etEmail.
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvMessage1;
      MaterialTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tvMessage2;
      MaterialTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have passed; the repeated cast cannot fail here.
      return new DHiddenUserBinding((ConstraintLayout) rootView, btnAction1, btnAction2,
          clDialogRoot, etEmail, etPassword, flLoading, ivClose, ivImage, tilEmail, tilPassword,
          tvMessage1, tvMessage2, tvTitle);
    }
    // id names the lookup that broke out. With every view present except tvMessage2, the message
    // ends with the resource name of tvMessage2, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
