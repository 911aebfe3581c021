/*
 * Wraps the item_post_texts layout, a LinearLayoutCompat holding a text container, title and
 * announce text views, and two "see more" views. The inflate overloads build the tree from that
 * resource and pass it to bind, which looks up the five children one after another in a fixed
 * order. The first lookup that returns null stops the sequence and causes an exception naming that
 * ID, so a returned binding has all five fields set.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ItemPostTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flTextContainer;

  @NonNull
  public final TextView tvAnnounce;

  @NonNull
  public final MaterialTextView tvSeeMore;

  @NonNull
  public final MaterialTextView tvSeeMoreBg;

  @NonNull
  public final TextView tvTitle;

  private ItemPostTextsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flTextContainer, @NonNull TextView tvAnnounce,
      @NonNull MaterialTextView tvSeeMore, @NonNull MaterialTextView tvSeeMoreBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTextContainer = flTextContainer;
    this.tvAnnounce = tvAnnounce;
    this.tvSeeMore = tvSeeMore;
    this.tvSeeMoreBg = tvSeeMoreBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostTextsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params while attachment is handled below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostTextsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the five lookups, so the error names the first one to fail.
    // For example, if flTextContainer and tvAnnounce are found but tvSeeMore is not, the break
    // happens with id equal to R.id.tvSeeMore, and the lookups for tvSeeMoreBg and tvTitle never
    // run.
    missingId: {
      id = R.id.flTextContainer;
      FrameLayout flTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTextContainer == null) {
        break missingId;
      }

      id = R.id.tvAnnounce;
      TextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      // tvSeeMore and tvSeeMoreBg are looked up as MaterialTextView, so the layout must declare
      // views assignable to that type under these IDs.
      MaterialTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSeeMoreBg;
      MaterialTextView tvSeeMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // LinearLayoutCompat.
      return new ItemPostTextsBinding((LinearLayoutCompat) rootView, flTextContainer, tvAnnounce,
          tvSeeMore, tvSeeMoreBg, tvTitle);
    }
    // The missing view's resource name, not its integer ID, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
