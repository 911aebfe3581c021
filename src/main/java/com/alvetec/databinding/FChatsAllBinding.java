/*
 * Gives typed access to the f_chats_all layout, which has a ConstraintLayout root. Two of its
 * entries, lCommon and lRequests, are held as nested ChipChatTypeWithBadgeBinding objects instead
 * of views. bind finds each included view, passes it to that binding's own bind, and stores the
 * result, so the included views are reached through the nested bindings. As with the other views,
 * a missing id stops binding with an exception.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class FChatsAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clCoordinator;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivAddChat;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds the binding built from the included lCommon view, not the view itself, so callers reach
   * the chip's parts through this object.
   */
  @NonNull
  public final ChipChatTypeWithBadgeBinding lCommon;

  /**
   * Same type as lCommon and built the same way, but from the separate lRequests view, so the two
   * chips are bound independently.
   */
  @NonNull
  public final ChipChatTypeWithBadgeBinding lRequests;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTitleBadge;

  private FChatsAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clCoordinator, @NonNull AppCompatEditText etSearch,
      @NonNull ImageView ivAddChat, @NonNull AppCompatImageView ivBack,
      @NonNull ChipChatTypeWithBadgeBinding lCommon, @NonNull ChipChatTypeWithBadgeBinding lRequests,
      @NonNull RecyclerView rvItems, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTitleBadge) {
    this.rootView = rootView;
    this.clCoordinator = clCoordinator;
    this.etSearch = etSearch;
    this.ivAddChat = ivAddChat;
    this.ivBack = ivBack;
    this.lCommon = lCommon;
    this.lRequests = lRequests;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.tvTitleBadge = tvTitleBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FChatsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_chats_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FChatsAllBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.clCoordinator;
      CoordinatorLayout clCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (clCoordinator == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAddChat;
      ImageView ivAddChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAddChat == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lCommon;
      // Looked up as plain View because only ChipChatTypeWithBadgeBinding.bind needs its concrete
      // parts.
      View lCommon = ViewBindings.findChildViewById(rootView, id);
      if (lCommon == null) {
        break missingId;
      }
      // The nested bind runs as soon as lCommon is found. Anything it throws surfaces before
      // lRequests and the later ids are looked up, and it is not turned into this method's
      // missing-view message.
      ChipChatTypeWithBadgeBinding binding_lCommon = ChipChatTypeWithBadgeBinding.bind(lCommon);

      id = R.id.lRequests;
      View lRequests = ViewBindings.findChildViewById(rootView, id);
      if (lRequests == null) {
        break missingId;
      }
      // Built exactly as for lCommon, but from its own root. The two nested bindings share no
      // views.
      ChipChatTypeWithBadgeBinding binding_lRequests = ChipChatTypeWithBadgeBinding.bind(lRequests);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBadge;
      MaterialTextView tvTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBadge == null) {
        break missingId;
      }

      // The nested bindings are passed in, not the lCommon and lRequests views. The root is cast
      // to ConstraintLayout only at this point, after every lookup has succeeded.
      return new FChatsAllBinding((ConstraintLayout) rootView, clCoordinator, etSearch, ivAddChat,
          ivBack, binding_lCommon, binding_lRequests, rvItems, tvTitle, tvTitleBadge);
    }
    // For example, if ivAddChat were the first view absent, the checks for ivBack and the rest
    // would never run, and the message would end in "com.alvetec:id/ivAddChat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
