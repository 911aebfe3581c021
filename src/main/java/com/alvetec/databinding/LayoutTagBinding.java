/*
 * Binds a small tag layout with a name text and a counter text under a ConstraintLayout root.
 * Either inflate call builds the tree and passes it to bind. bind requires both children and
 * constructs the holder only when it finds them.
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

public final class LayoutTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvName;

  private LayoutTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCounter,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attachment happens below and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its search, so a break names the missing view. tvCounter is
    // checked before tvName and wins when both are absent.
    missingId: {
      id = R.id.tvCounter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type appears as
      // ClassCastException rather than a missing-ID error.
      return new LayoutTagBinding((ConstraintLayout) rootView, tvCounter, tvName);
    }
    // This is reached only by a break, so id is always one of the two IDs set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
