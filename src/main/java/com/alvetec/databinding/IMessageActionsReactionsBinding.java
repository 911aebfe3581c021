/*
 * Binds a layout whose FrameLayout root holds a FrameLayout and a RecyclerView, exposed as public
 * final fields. inflate builds the tree and forwards it to bind, which finds flContainer and then
 * rvReactions and throws NullPointerException naming the first one it cannot find.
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

public final class IMessageActionsReactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rvReactions;

  private IMessageActionsReactionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rvReactions) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rvReactions = rvReactions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IMessageActionsReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IMessageActionsReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the root is added once by addView below; attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.i_message_actions_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IMessageActionsReactionsBinding bind(@NonNull View rootView) {
    // For example if both children are absent, the check at flContainer breaks first, so the
    // message names flContainer and rvReactions is never searched.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rvReactions;
      RecyclerView rvReactions = ViewBindings.findChildViewById(rootView, id);
      if (rvReactions == null) {
        break missingId;
      }

      return new IMessageActionsReactionsBinding((FrameLayout) rootView, flContainer, rvReactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
