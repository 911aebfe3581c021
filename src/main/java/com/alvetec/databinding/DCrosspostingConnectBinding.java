/*
 * Holds typed references to the views of the d_crossposting_connect layout, whose root is a
 * CoordinatorLayout: two RecyclerViews, a close icon, a toolbar, title and subtitle text, and a
 * plain view named vDragger. Either inflate method leads to bind. bind checks seven ids in field
 * order and builds the instance only when all are present; the first absent one ends binding with
 * a NullPointerException.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

@SuppressWarnings("CanBeFinal")
public final class DCrosspostingConnectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final RecyclerView itemsButtons;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDragger;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DCrosspostingConnectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView items, @NonNull RecyclerView itemsButtons,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvTitle,
      @NonNull View vDragger) {
    this.rootView = rootView;
    this.items = items;
    this.itemsButtons = itemsButtons;
    this.ivClose = ivClose;
    this.toolbar = toolbar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDragger = vDragger;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DCrosspostingConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching getRoot() to a container up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DCrosspostingConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets the layout root. With
    // attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.d_crossposting_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DCrosspostingConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.items;
      // findChildViewById searches the views below rootView, and the result type is inferred from
      // the variable. A view with this id but another class therefore fails with
      // ClassCastException.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.itemsButtons;
      RecyclerView itemsButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemsButtons == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDragger;
      View vDragger = ViewBindings.findChildViewById(rootView, id);
      if (vDragger == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a wrong root type surfaces last.
      return new DCrosspostingConnectBinding((CoordinatorLayout) rootView, items, itemsButtons,
          ivClose, toolbar, tvSubTitle, tvTitle, vDragger);
    }
    // Only a break reaches this line. For example, a layout lacking just tvSubTitle reports the
    // resource name of tvSubTitle, since items through toolbar were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
