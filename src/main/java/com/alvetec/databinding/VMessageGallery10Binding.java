/*
 * Binds ten AppCompatImageView children, img1 through img10, of the v_message_gallery_10 layout
 * under a ConstraintLayout root. inflate builds the layout and passes its root to bind, and bind
 * may also be called on a root inflated elsewhere. bind looks up the ten IDs one after another and
 * throws on the first absent one, so a binding exists only with all ten views present.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class VMessageGallery10Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img1;

  /**
   * Declared second, after img1, and kept second in the constructor and in bind, so the lookup
   * order is img1, img10, then img2 to img9 rather than numeric.
   */
  @NonNull
  public final AppCompatImageView img10;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView img4;

  @NonNull
  public final AppCompatImageView img5;

  @NonNull
  public final AppCompatImageView img6;

  @NonNull
  public final AppCompatImageView img7;

  @NonNull
  public final AppCompatImageView img8;

  @NonNull
  public final AppCompatImageView img9;

  /**
   * All ten parameters share one type, so argument order is the only thing tying each field to its
   * view. Passing img10 in the third slot would compile and swap the img2 and img10 fields.
   */
  private VMessageGallery10Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img10,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatImageView img4, @NonNull AppCompatImageView img5,
      @NonNull AppCompatImageView img6, @NonNull AppCompatImageView img7,
      @NonNull AppCompatImageView img8, @NonNull AppCompatImageView img9) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img10 = img10;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageGallery10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageGallery10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects; parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.v_message_gallery_10, parent, false);
    // A true attachToParent needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageGallery10Binding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    // Because id is set right before each lookup, a break leaves it on the missing view. With img5
    // missing, img1, img10 and img2 to img4 have been found, and img6 to img9 are never checked.
    missingId: {
      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img10;
      AppCompatImageView img10 = ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      AppCompatImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      AppCompatImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      AppCompatImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      AppCompatImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all ten children are found.
      return new VMessageGallery10Binding((ConstraintLayout) rootView, img1, img10, img2, img3,
          img4, img5, img6, img7, img8, img9);
    }
    // Thrown as NullPointerException, carrying the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
