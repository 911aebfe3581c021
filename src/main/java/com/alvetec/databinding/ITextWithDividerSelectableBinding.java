/*
 * Binds the i_text_with_divider_selectable layout, a LinearLayoutCompat root holding an
 * AppCompatImageView exposed as ivIsSelected and a MaterialTextView exposed as text. inflate
 * inflates the layout and calls bind. bind finds both children by ID before building the object,
 * so neither field is null on an instance.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ITextWithDividerSelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIsSelected;

  @NonNull
  public final MaterialTextView text;

  private ITextWithDividerSelectableBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIsSelected, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.ivIsSelected = ivIsSelected;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ITextWithDividerSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ITextWithDividerSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. With attachToParent true the view is added to
    // it below, so the parent must not be null.
    View root = inflater.inflate(R.layout.i_text_with_divider_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ITextWithDividerSelectableBinding bind(@NonNull View rootView) {
    // ivIsSelected is searched before text, so when both are missing the error names
    // R.id.ivIsSelected, the value id holds at the break.
    int id;
    missingId: {
      id = R.id.ivIsSelected;
      AppCompatImageView ivIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSelected == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ITextWithDividerSelectableBinding((LinearLayoutCompat) rootView, ivIsSelected,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
