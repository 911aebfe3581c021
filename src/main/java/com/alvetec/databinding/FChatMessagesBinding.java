/*
 * Gives typed access to fifteen views of the f_chat_messages layout, among them the list rvItems,
 * four MaterialButtons, a MotoChatInputVew and the ConstraintLayout clRequestActions, alongside
 * the root. Callers build it with inflate, which inflates the layout and passes its root to bind,
 * or with bind on a view already inflated from that layout. bind resolves the views one by one, in
 * the order the constructor takes them. It throws a NullPointerException naming the first id it
 * cannot find, so every public field of a returned instance is non-null. All fields are final and
 * set once, so the binding keeps the view objects found at bind time.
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

public final class FChatMessagesBinding implements ViewBinding {
  /**
   * The layout root, separate from clRequestActions even though both are ConstraintLayouts; this
   * one is what getRoot returns.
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

  /**
   * A ConstraintLayout found by its id below the root, distinct from rootView.
   */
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
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvRequestActionsTitle;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final MotoChatInputVew vChatInput;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private FChatMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRequestActionAccept,
      @NonNull MaterialButton btnRequestActionBlock,
      @NonNull MaterialButton btnRequestActionDelete, @NonNull MaterialButton btnTestMessage,
      @NonNull ConstraintLayout clRequestActions, @NonNull FrameLayout flInputContainer,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView rvItems,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvRequestActionsTitle,
      @NonNull AppCompatTextView tvStatus, @NonNull MotoChatInputVew vChatInput,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnRequestActionAccept = btnRequestActionAccept;
    this.btnRequestActionBlock = btnRequestActionBlock;
    this.btnRequestActionDelete = btnRequestActionDelete;
    this.btnTestMessage = btnTestMessage;
    this.clRequestActions = clRequestActions;
    this.flInputContainer = flInputContainer;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.rvItems = rvItems;
    this.tvName = tvName;
    this.tvRequestActionsTitle = tvRequestActionsTitle;
    this.tvStatus = tvStatus;
    this.vChatInput = vChatInput;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, narrowed from View as the ViewBinding
    // interface allows.
    return rootView;
  }

  @NonNull
  public static FChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no LayoutParams from a container, and
    // the caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which is what bind needs. parent, when
    // given, only supplies LayoutParams until the manual attach below.
    View root = inflater.inflate(R.layout.f_chat_messages, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FChatMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, and that order decides which id gets reported
      // when several are absent. id is set before each lookup so a break leaves the failing id
      // behind.
      id = R.id.btnRequestActionAccept;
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
      // The lookup result is assigned to a MotoChatInputVew. If the view with this id has another
      // class, that assignment throws ClassCastException rather than the missing-view error, and
      // the same holds for each typed lookup.
      MotoChatInputVew vChatInput = ViewBindings.findChildViewById(rootView, id);
      if (vChatInput == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The cast also requires the layout
      // root to be a ConstraintLayout.
      return new FChatMessagesBinding((ConstraintLayout) rootView, btnRequestActionAccept,
          btnRequestActionBlock, btnRequestActionDelete, btnTestMessage, clRequestActions,
          flInputContainer, ivAvatar, ivBack, ivSearch, rvItems, tvName, tvRequestActionsTitle,
          tvStatus, vChatInput, vDivider);
    }
    // Example: with tvStatus missing, every earlier check passes, the break at the tvStatus check
    // jumps here with id still R.id.tvStatus, and the message becomes Missing required view with
    // ID: followed by a name of the form package:id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
