/*
 * Binds the title block of the post editor, where the layout root is the TextInputEditText itself.
 * inflate creates the layout from i_redesign_post_editor_block_title and hands it to bind, which
 * only checks the root for null and casts it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.alvetec.R;

public final class IRedesignPostEditorBlockTitleBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  private IRedesignPostEditorBlockTitleBinding(@NonNull TextInputEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static IRedesignPostEditorBlockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRedesignPostEditorBlockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i_redesign_post_editor_block_title, parent, false);
    // Attaching needs a non-null parent; with a null parent and a true flag, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRedesignPostEditorBlockTitleBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextInputEditText, or the cast throws ClassCastException.
    return new IRedesignPostEditorBlockTitleBinding((TextInputEditText) rootView);
  }
}
