/*
 * Binds a ConstraintLayout-rooted tree that holds a text input, a toolbar and an included card.
 * The card is exposed through its own IInfoWithActionCardBinding rather than as a raw view.
 * Inflation goes through bind, which checks the three ids in order, stops at the first one that is
 * absent and reports it by resource name in a NullPointerException.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the views of the f_logbook_post_co_owner_publish_reject layout.
 */
public final class FLogbookPostCoOwnerPublishRejectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInputTextField;

  /**
   * Holds the nested binding built from the view with id lInfoCard, not that view itself.
   */
  @NonNull
  public final IInfoWithActionCardBinding lInfoCard;

  @NonNull
  public final MaterialToolbar toolbar;

  private FLogbookPostCoOwnerPublishRejectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etInputTextField, @NonNull IInfoWithActionCardBinding lInfoCard, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.etInputTextField = etInputTextField;
    this.lInfoCard = lInfoCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FLogbookPostCoOwnerPublishRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FLogbookPostCoOwnerPublishRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind then casts to
    // ConstraintLayout; a root of any other type fails that cast with ClassCastException.
    View root = inflater.inflate(R.layout.f_logbook_post_co_owner_publish_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FLogbookPostCoOwnerPublishRejectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInputTextField;
      AppCompatEditText etInputTextField = ViewBindings.findChildViewById(rootView, id);
      if (etInputTextField == null) {
        break missingId;
      }

      id = R.id.lInfoCard;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved by the nested bind call below.
      View lInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (lInfoCard == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so the nested binding is built even when the toolbar turns
      // out to be missing and this bind then throws.
      IInfoWithActionCardBinding binding_lInfoCard = IInfoWithActionCardBinding.bind(lInfoCard);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FLogbookPostCoOwnerPublishRejectBinding((ConstraintLayout) rootView, etInputTextField, binding_lInfoCard, toolbar);
    }
    // Reached only through break, with id holding whichever of etInputTextField, lInfoCard or
    // toolbar was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
