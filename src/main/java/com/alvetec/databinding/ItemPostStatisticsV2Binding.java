/*
 * Wraps the item_post_statistics_v2 layout, a FrameLayout whose only required child is a nested
 * counters layout. The inflate overloads create the tree from that resource and hand it to bind,
 * which finds the child and wraps it in the counters binding before pairing it with the root.
 * Unlike the LinearLayout-based statistics binding, this one has no divider field.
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

public final class ItemPostStatisticsV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutPostCountersBinding layoutPostCounters;

  private ItemPostStatisticsV2Binding(@NonNull FrameLayout rootView,
      @NonNull LayoutPostCountersBinding layoutPostCounters) {
    this.rootView = rootView;
    this.layoutPostCounters = layoutPostCounters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostStatisticsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostStatisticsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params; attachToParent true then adds the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_statistics_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostStatisticsV2Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping construction and leaving id set to the
    // missing view's ID for the error message.
    missingId: {
      id = R.id.layout_post_counters;
      View layoutPostCounters = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostCounters == null) {
        break missingId;
      }
      // Wrapping the child runs the counters binding's own lookups, which can throw independently
      // of this method.
      LayoutPostCountersBinding binding_layoutPostCounters = LayoutPostCountersBinding.bind(layoutPostCounters);

      // Requires the inflated root to be a FrameLayout.
      return new ItemPostStatisticsV2Binding((FrameLayout) rootView, binding_layoutPostCounters);
    }
    // The resource name of the failed ID is what appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
