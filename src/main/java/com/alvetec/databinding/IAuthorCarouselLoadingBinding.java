/*
 * Gives typed access to a loading-placeholder layout: its ConstraintLayout root and a single
 * FrameLayout. Callers can inflate through either overload or bind a view they already have. Every
 * route ends in bind, which is the only caller of the private constructor.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

/**
 * Скелетон-плейсхолдер для карусели авторов.
 */
public final class IAuthorCarouselLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout vImagePlaceholder;

  private IAuthorCarouselLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vImagePlaceholder) {
    this.rootView = rootView;
    this.vImagePlaceholder = vImagePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IAuthorCarouselLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IAuthorCarouselLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing the inflater's attach flag to false and then calling addView keeps root equal to the
    // layout's own root, not the parent the inflater would return when attaching. A null parent is
    // valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.i_author_carousel_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IAuthorCarouselLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.vImagePlaceholder;
      FrameLayout vImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vImagePlaceholder == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. Binding any other view type
      // throws ClassCastException, even if that view contains the placeholder.
      return new IAuthorCarouselLoadingBinding((ConstraintLayout) rootView, vImagePlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
