/*
 * Binds a ConstraintLayout containing two CardViews and a RecyclerView, and exposes each through a
 * public field. Inflation goes through bind, which resolves every child by id and throws if any is
 * missing, naming the first one not found. The RecyclerView is handed out as found; this class
 * sets no adapter or layout manager on it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvetec.R;

public final class IRepostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final CardView cvRepostContainer;

  @NonNull
  public final RecyclerView rvRepost;

  private IRepostBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBackground,
      @NonNull CardView cvRepostContainer, @NonNull RecyclerView rvRepost) {
    this.rootView = rootView;
    this.cvBackground = cvBackground;
    this.cvRepostContainer = cvRepostContainer;
    this.rvRepost = rvRepost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IRepostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IRepostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only supplies layout params here because attachToRoot is false.
    // Attaching happens just below.
    View root = inflater.inflate(R.layout.i_repost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IRepostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, with its id in `id`.
    int id;
    missingId: {
      // The order of the checks sets which id is reported. If only rvRepost is missing, the first
      // two lookups pass and the message names rvRepost.
      id = R.id.cvBackground;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.id.cvRepostContainer;
      CardView cvRepostContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvRepostContainer == null) {
        break missingId;
      }

      id = R.id.rvRepost;
      RecyclerView rvRepost = ViewBindings.findChildViewById(rootView, id);
      if (rvRepost == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is a ConstraintLayout.
      return new IRepostBinding((ConstraintLayout) rootView, cvBackground, cvRepostContainer,
          rvRepost);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
