/*
 * Wraps the item_post_statistics layout, a LinearLayout holding a divider view and a nested
 * counters layout. The inflate overloads build the tree from that resource and pass it to bind,
 * which looks up both children in a fixed order and wraps the counters child in its own binding.
 * If any lookup fails, bind throws naming the first missing ID, so a returned binding always has
 * every field filled.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemPostStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View commentDivider;

  @NonNull
  public final LayoutPostCountersBinding layoutPostCounters;

  private ItemPostStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull View commentDivider, @NonNull LayoutPostCountersBinding layoutPostCounters) {
    this.rootView = rootView;
    this.commentDivider = commentDivider;
    this.layoutPostCounters = layoutPostCounters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a requested attachment is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_post_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out of this block the
    // error reports exactly that view; for example, if commentDivider is found but
    // layout_post_counters is not, id holds R.id.layout_post_counters and the divider result is
    // discarded.
    missingId: {
      id = R.id.commentDivider;
      View commentDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.layout_post_counters;
      View layoutPostCounters = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostCounters == null) {
        break missingId;
      }
      // The counters child is bound through its own binding class, whose bind performs further
      // lookups and may throw on its own.
      LayoutPostCountersBinding binding_layoutPostCounters = LayoutPostCountersBinding.bind(layoutPostCounters);

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemPostStatisticsBinding((LinearLayout) rootView, commentDivider,
          binding_layoutPostCounters);
    }
    // Turns the failed ID into a resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
