/*
 * Binds a message layout rooted in a ConstraintLayout to typed fields: a single-line text view, a
 * multi-line text view and two MotoMessageInfoView children. Both inflate overloads inflate the
 * layout unattached and pass the new root to bind. bind looks up the four required children in a
 * fixed order and either builds the binding or throws with the name of the first missing ID. The
 * one-argument inflate is the parentless case of the three-argument one.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.alvetec.ui.views.MotoMessageInfoView;

public final class VMessageTextWithInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessageMultiLines;

  @NonNull
  public final TextView tvMessageSingleLine;

  @NonNull
  public final MotoMessageInfoView vMessageInfoSingleLine;

  @NonNull
  public final MotoMessageInfoView vMessageMultiLineBottom;

  private VMessageTextWithInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessageMultiLines, @NonNull TextView tvMessageSingleLine,
      @NonNull MotoMessageInfoView vMessageInfoSingleLine,
      @NonNull MotoMessageInfoView vMessageMultiLineBottom) {
    this.rootView = rootView;
    this.tvMessageMultiLines = tvMessageMultiLines;
    this.tvMessageSingleLine = tvMessageSingleLine;
    this.vMessageInfoSingleLine = vMessageInfoSingleLine;
    this.vMessageMultiLineBottom = vMessageMultiLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMessageTextWithInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMessageTextWithInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params and the view is not
    // added. With a null parent, the root's XML layout params are not applied. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.v_message_text_with_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMessageTextWithInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tvMessageMultiLines;
      TextView tvMessageMultiLines = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageMultiLines == null) {
        break missingId;
      }

      id = R.id.tvMessageSingleLine;
      TextView tvMessageSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSingleLine == null) {
        break missingId;
      }

      id = R.id.vMessageInfoSingleLine;
      MotoMessageInfoView vMessageInfoSingleLine = ViewBindings.findChildViewById(rootView, id);
      if (vMessageInfoSingleLine == null) {
        break missingId;
      }

      id = R.id.vMessageMultiLineBottom;
      MotoMessageInfoView vMessageMultiLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vMessageMultiLineBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. It runs only after all four
      // lookups succeed, so a missing child is reported before a wrong root type.
      return new VMessageTextWithInfoBinding((ConstraintLayout) rootView, tvMessageMultiLines,
          tvMessageSingleLine, vMessageInfoSingleLine, vMessageMultiLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
