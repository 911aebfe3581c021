/*
 * Binds the item_post_category layout: a LinearLayoutCompat root with the logbook category text
 * and its title text. Both inflate overloads end in bind, which finds the two text views by id and
 * throws naming the first one it cannot find. The returned binding keeps the root and both views
 * for the caller.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class ItemPostCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvLogbookCategory;

  @NonNull
  public final TextView tvLogbookCategoryTitle;

  private ItemPostCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvLogbookCategory, @NonNull TextView tvLogbookCategoryTitle) {
    this.rootView = rootView;
    this.tvLogbookCategory = tvLogbookCategory;
    this.tvLogbookCategoryTitle = tvLogbookCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; because no parent is given, its layout params from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called here when attaching, so the value passed to bind is the inflated root and
    // not the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_post_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCategoryBinding bind(@NonNull View rootView) {
    int id;
    // tvLogbookCategory is checked first, so if both views are missing the message names
    // tvLogbookCategory.
    missingId: {
      id = R.id.tvLogbookCategory;
      TextView tvLogbookCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvLogbookCategory == null) {
        break missingId;
      }

      id = R.id.tvLogbookCategoryTitle;
      TextView tvLogbookCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogbookCategoryTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root, otherwise ClassCastException.
      return new ItemPostCategoryBinding((LinearLayoutCompat) rootView, tvLogbookCategory,
          tvLogbookCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
