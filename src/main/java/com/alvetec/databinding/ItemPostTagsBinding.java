/*
 * Wraps the item_post_tags layout, exposing its RecyclerView as a typed field. The inflate
 * overloads turn that resource into a view tree and pass it to bind, which finds the list view and
 * stores it with the FrameLayout root. bind throws when the list view is absent, so a returned
 * binding never has a null field.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemPostTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTags;

  private ItemPostTagsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachment is separate and requires a non-null
    // parent when asked for.
    View root = inflater.inflate(R.layout.item_post_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostTagsBinding bind(@NonNull View rootView) {
    int id;
    // Failing the lookup breaks out to the error path past this block, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ItemPostTagsBinding((FrameLayout) rootView, rvTags);
    }
    // Resolves the numeric ID to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
