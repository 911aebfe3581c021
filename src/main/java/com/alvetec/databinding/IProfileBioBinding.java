/*
 * Binds a ConstraintLayout whose only required child is the tvBio TextView. Both inflate overloads
 * end in bind, which looks tvBio up by id and throws with its resource name if it is absent.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class IProfileBioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBio;

  private IProfileBioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBio) {
    this.rootView = rootView;
    this.tvBio = tvBio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IProfileBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IProfileBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; adding the root to it is a separate
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.i_profile_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IProfileBioBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // With a single lookup the label still routes failure to the shared throw below, where id is
    // always R.id.tvBio.
    missingId: {
      id = R.id.tvBio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though tvBio
      // was found.
      return new IProfileBioBinding((ConstraintLayout) rootView, tvBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
