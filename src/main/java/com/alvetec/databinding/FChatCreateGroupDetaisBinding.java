/*
 * Binds the f_chat_create_group_detais layout to typed, final references for its app bar, toolbar,
 * two photo buttons, avatar image and list, plus a nested action layout. Either inflate overload
 * inflates the layout and hands its root to bind, and bind also accepts an existing view from that
 * layout. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first one missing. The layoutAction child is found as a plain View and wrapped in a
 * LayoutBottomActionButtonBinding, which this class exposes in place of the view.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class FChatCreateGroupDetaisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final MaterialButton btnDeletePhoto;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Holds the nested binding built in bind from the view with id layoutAction, not that view
   * itself.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialToolbar toolbar;

  private FChatCreateGroupDetaisBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAddPhoto,
      @NonNull MaterialButton btnDeletePhoto, @NonNull ShapeableImageView ivAvatar,
      @NonNull LayoutBottomActionButtonBinding layoutAction, @NonNull RecyclerView rvItems,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddPhoto = btnAddPhoto;
    this.btnDeletePhoto = btnDeletePhoto;
    this.ivAvatar = ivAvatar;
    this.layoutAction = layoutAction;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FChatCreateGroupDetaisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams here,
    // and the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FChatCreateGroupDetaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind later casts. parent only
    // supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.f_chat_create_group_detais, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FChatCreateGroupDetaisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the failure path can name exactly the id
      // that returned null.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAddPhoto;
      MaterialButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnDeletePhoto;
      MaterialButton btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      // Fetched as a plain View because only its presence is checked here. The typed wrapper is
      // built on the next step.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Runs only after layoutAction was found, so the nested bind never receives null. Anything
      // it throws is not caught here and passes straight out of this method.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new FChatCreateGroupDetaisBinding((ConstraintLayout) rootView, appBar, btnAddPhoto,
          btnDeletePhoto, ivAvatar, binding_layoutAction, rvItems, toolbar);
    }
    // Example: in a layout lacking btnDeletePhoto, the block ends at that lookup, so ivAvatar and
    // the later views are never checked and the message names only btnDeletePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
