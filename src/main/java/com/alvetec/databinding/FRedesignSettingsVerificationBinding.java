/*
 * Inflates or wraps the f_redesign_settings_verification layout and gives callers typed, final
 * references to its views. Both inflate overloads end in bind, which looks up each required view
 * by id in a fixed order. It either builds the object or throws on the first view it cannot find.
 * The bottom action area is wrapped in its own LayoutBottomActionButtonBinding rather than exposed
 * as a plain View. Fields are set once in the private constructor, so a binding reflects the view
 * tree as it was when bind ran.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;

public final class FRedesignSettingsVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnAddDocument;

  /**
   * Nested binding for the included bottom action layout; the views inside it are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutBottomActionButtonBinding layoutAction;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvBlock1;

  @NonNull
  public final MaterialTextView tvBlock2;

  @NonNull
  public final MaterialTextView tvBlock3;

  @NonNull
  public final MaterialTextView tvBlockExample;

  @NonNull
  public final AuthorNameView tvBlockExampleName;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private FRedesignSettingsVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnAddDocument,
      @NonNull LayoutBottomActionButtonBinding layoutAction, @NonNull RecyclerView rvDocuments,
      @NonNull ScrollView scroll, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvBlock1, @NonNull MaterialTextView tvBlock2,
      @NonNull MaterialTextView tvBlock3, @NonNull MaterialTextView tvBlockExample,
      @NonNull AuthorNameView tvBlockExampleName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddDocument = btnAddDocument;
    this.layoutAction = layoutAction;
    this.rvDocuments = rvDocuments;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvBlock1 = tvBlock1;
    this.tvBlock2 = tvBlock2;
    this.tvBlock3 = tvBlock3;
    this.tvBlockExample = tvBlockExample;
    this.tvBlockExampleName = tvBlockExampleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRedesignSettingsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not turned into
    // LayoutParams; a caller that needs them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRedesignSettingsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root instead of the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.f_redesign_settings_verification, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRedesignSettingsVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the view it was looking for,
    // which skips the return and falls through to the throw below.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnAddDocument;
      MaterialButton btnAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // Binds the included layout's root, so the included binding runs its own lookups on that
      // subtree.
      LayoutBottomActionButtonBinding binding_layoutAction = LayoutBottomActionButtonBinding.bind(layoutAction);

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBlock1;
      MaterialTextView tvBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock1 == null) {
        break missingId;
      }

      id = R.id.tvBlock2;
      MaterialTextView tvBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock2 == null) {
        break missingId;
      }

      id = R.id.tvBlock3;
      MaterialTextView tvBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock3 == null) {
        break missingId;
      }

      id = R.id.tvBlockExample;
      MaterialTextView tvBlockExample = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockExample == null) {
        break missingId;
      }

      id = R.id.tvBlockExampleName;
      AuthorNameView tvBlockExampleName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockExampleName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; it happens only after all
      // eleven lookups succeed.
      return new FRedesignSettingsVerificationBinding((ConstraintLayout) rootView, appBar,
          btnAddDocument, binding_layoutAction, rvDocuments, scroll, toolbar, tvBlock1, tvBlock2,
          tvBlock3, tvBlockExample, tvBlockExampleName);
    }
    // Example: if tvBlock2 is absent, the earlier lookups succeed, id equals R.id.tvBlock2, and
    // getResourceName yields a name of the form package:id/tvBlock2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
