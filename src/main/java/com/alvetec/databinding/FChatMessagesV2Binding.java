/*
 * Gives typed, non-null handles to the root and eighteen child views of the f_chat_messages_v2
 * layout, so callers avoid repeated id lookups. Control flows one way. Either inflate builds the
 * tree from the layout and passes its root to bind, or a caller runs bind on a tree it already
 * has. bind resolves every child by id in a fixed order and calls the private constructor only
 * after that, so an instance exists only when every lookup succeeded; on the first failure it
 * throws instead. getRoot returns the top ConstraintLayout of that tree.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.MotoChatInputVew;

public final class FChatMessagesV2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class. getRoot returns
   * this object, which is the layout's own top view and not any of the children found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRequestActionAccept;

  @NonNull
  public final MaterialButton btnRequestActionBlock;

  @NonNull
  public final MaterialButton btnRequestActionDelete;

  @NonNull
  public final MaterialButton btnTestMessage;

  @NonNull
  public final ConstraintLayout clInvitePreviewActions;

  @NonNull
  public final ConstraintLayout clRequestActions;

  @NonNull
  public final FrameLayout flInputContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvChatState;

  @NonNull
  public final MaterialTextView tvInviteActionsTitle;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvRequestActionsTitle;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final MotoChatInputVew vChatInput;

  @NonNull
  public final View vDivider;

  private FChatMessagesV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRequestActionAccept, @NonNull MaterialButton btnRequestActionBlock,
      @NonNull MaterialButton btnRequestActionDelete, @NonNull MaterialButton btnTestMessage,
      @NonNull ConstraintLayout clInvitePreviewActions,
      @NonNull ConstraintLayout clRequestActions, @NonNull FrameLayout flInputContainer,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView rvItems,
      @NonNull MaterialTextView tvChatState, @NonNull MaterialTextView tvInviteActionsTitle,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvRequestActionsTitle,
      @NonNull AppCompatTextView tvStatus, @NonNull MotoChatInputVew vChatInput,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnRequestActionAccept = btnRequestActionAccept;
    this.btnRequestActionBlock = btnRequestActionBlock;
    this.btnRequestActionDelete = btnRequestActionDelete;
    this.btnTestMessage = btnTestMessage;
    this.clInvitePreviewActions = clInvitePreviewActions;
    this.clRequestActions = clRequestActions;
    this.flInputContainer = flInputContainer;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.rvItems = rvItems;
    this.tvChatState = tvChatState;
    this.tvInviteActionsTitle = tvInviteActionsTitle;
    this.tvName = tvName;
    this.tvRequestActionsTitle = tvRequestActionsTitle;
    this.tvStatus = tvStatus;
    this.vChatInput = vChatInput;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FChatMessagesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatMessagesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root. With true
    // it would return the parent, and bind's cast and child search would act on the wrong view.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.f_chat_messages_v2, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; a null parent with true throws
      // a NullPointerException here, before any binding.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown while the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FChatMessagesV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each check writes id before searching, so a break leaves it pointing at the failed lookup.
      // For example, if both ivBack and rvItems are absent, ivBack is searched first, the break
      // happens with id equal to R.id.ivBack, and only that name is reported.
      id = R.id.btnRequestActionAccept;
      // The result goes into a typed local, so a view found with this id but of another class
      // fails with ClassCastException rather than taking the null path.
      MaterialButton btnRequestActionAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestActionAccept == null) {
        break missingId;
      }

      id = R.id.btnRequestActionBlock;
      MaterialButton btnRequestActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestActionBlock == null) {
        break missingId;
      }

      id = R.id.btnRequestActionDelete;
      MaterialButton btnRequestActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestActionDelete == null) {
        break missingId;
      }

      id = R.id.btnTestMessage;
      MaterialButton btnTestMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnTestMessage == null) {
        break missingId;
      }

      id = R.id.clInvitePreviewActions;
      ConstraintLayout clInvitePreviewActions = ViewBindings.findChildViewById(rootView, id);
      if (clInvitePreviewActions == null) {
        break missingId;
      }

      id = R.id.clRequestActions;
      ConstraintLayout clRequestActions = ViewBindings.findChildViewById(rootView, id);
      if (clRequestActions == null) {
        break missingId;
      }

      id = R.id.flInputContainer;
      FrameLayout flInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInputContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvChatState;
      MaterialTextView tvChatState = ViewBindings.findChildViewById(rootView, id);
      if (tvChatState == null) {
        break missingId;
      }

      id = R.id.tvInviteActionsTitle;
      MaterialTextView tvInviteActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteActionsTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRequestActionsTitle;
      MaterialTextView tvRequestActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestActionsTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vChatInput;
      MotoChatInputVew vChatInput = ViewBindings.findChildViewById(rootView, id);
      if (vChatInput == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Typed as plain View, so any widget class carrying this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast comes only after all eighteen lookups succeed. A tree with a missing child
      // therefore reports the NullPointerException even if its root is not a ConstraintLayout,
      // while a complete tree with another root class fails here with ClassCastException.
      return new FChatMessagesV2Binding((ConstraintLayout) rootView, btnRequestActionAccept,
          btnRequestActionBlock, btnRequestActionDelete, btnTestMessage, clInvitePreviewActions,
          clRequestActions, flInputContainer, ivAvatar, ivBack, ivSearch, rvItems, tvChatState,
          tvInviteActionsTitle, tvName, tvRequestActionsTitle, tvStatus, vChatInput, vDivider);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
