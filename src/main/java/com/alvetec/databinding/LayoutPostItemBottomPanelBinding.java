/*
 * Wraps a bottom panel whose only bound child is an embedded counters layout. bind finds that
 * child and binds it with LayoutPostCountersBinding.bind, which in turn binds the vote block. A
 * successful bind thus yields a three-level chain of holders reached as
 * layoutPostCounters.layoutVote.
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

import com.alvetec.R;

public final class LayoutPostItemBottomPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPostCountersBinding layoutPostCounters;

  private LayoutPostItemBottomPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPostCountersBinding layoutPostCounters) {
    this.rootView = rootView;
    this.layoutPostCounters = layoutPostCounters;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_post_item_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID checked at this level, so a break here always names
      // layout_post_counters.
      id = R.id.layout_post_counters;
      View layoutPostCounters = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostCounters == null) {
        break missingId;
      }
      // Any view missing inside the counters or vote layouts makes this nested call throw with
      // that inner ID. The exception escapes without reaching the message code below.
      LayoutPostCountersBinding layoutPostCountersBinding = LayoutPostCountersBinding.bind(layoutPostCounters);

      return new LayoutPostItemBottomPanelBinding((ConstraintLayout) rootView,
          layoutPostCountersBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
