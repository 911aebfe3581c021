/*
 * Binds the d_post_comments_input_view layout, a FrameLayout root with a single
 * MotoCommentInputVew child. inflate builds the tree and passes its root to bind, which returns
 * the holder or throws if that child is absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoCommentInputVew;

public final class DPostCommentsInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MotoCommentInputVew vMotoCommentInput;

  private DPostCommentsInputViewBinding(@NonNull FrameLayout rootView,
      @NonNull MotoCommentInputVew vMotoCommentInput) {
    this.rootView = rootView;
    this.vMotoCommentInput = vMotoCommentInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DPostCommentsInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DPostCommentsInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout params from it without attaching.
    // addView then attaches when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.d_post_comments_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DPostCommentsInputViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.vMotoCommentInput;
      MotoCommentInputVew vMotoCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (vMotoCommentInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new DPostCommentsInputViewBinding((FrameLayout) rootView, vMotoCommentInput);
    }
    // vMotoCommentInput is the only lookup, so the message can name nothing else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
