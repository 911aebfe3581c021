/*
 * Wraps the item_post_link layout, whose one required child is itself bound by a nested binding
 * class. The inflate overloads create the view tree and hand it to bind, which finds the child by
 * ID and then delegates to that nested binding's bind before pairing the result with the root.
 * Callers reach the child's views through iLink and the top view through getRoot.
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

public final class ItemPostLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IRedesignPostEditorBlockLinkPreviewBinding iLink;

  private ItemPostLinkBinding(@NonNull FrameLayout rootView,
      @NonNull IRedesignPostEditorBlockLinkPreviewBinding iLink) {
    this.rootView = rootView;
    this.iLink = iLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params; attachment below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_post_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostLinkBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the shared error path, where id identifies the
    // missing view.
    missingId: {
      id = R.id.iLink;
      View iLink = ViewBindings.findChildViewById(rootView, id);
      if (iLink == null) {
        break missingId;
      }
      // The child is found as a plain View and only then wrapped, so the nested bind runs its own
      // lookups and can throw for views missing inside that included layout.
      IRedesignPostEditorBlockLinkPreviewBinding binding_iLink = IRedesignPostEditorBlockLinkPreviewBinding.bind(iLink);
      return new ItemPostLinkBinding((FrameLayout) rootView, binding_iLink);
    }
    // The message carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
