/*
 * Binds the i_crossposting_social_connected_preview layout, a ConstraintLayout root with two image
 * views and three text views. Both inflate methods finish in bind, which looks the five children
 * up by id in a fixed order, stops at the first one absent and throws with that id's resource
 * name; when all are present it builds the binding whose public fields expose them. It follows the
 * same pattern as the social item binding, with added description and name text views.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICrosspostingSocialConnectedPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivForward;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvTitle;

    private ICrosspostingSocialConnectedPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivForward, @NonNull AppCompatImageView ivLogo,
            @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvName,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivForward = ivForward;
        this.ivLogo = ivLogo;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ICrosspostingSocialConnectedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ICrosspostingSocialConnectedPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets its layout params apply without attaching; attachment, if
        // requested, is done next and requires a non-null parent.
        View root = inflater.inflate(R.layout.i_crossposting_social_connected_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ICrosspostingSocialConnectedPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // id holds the id being looked up, so after a break it is the first missing view; a layout
        // lacking both tvDescription and tvTitle reports only tvDescription.
        missingId: {
            id = R.id.ivForward;
            AppCompatImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; the root must be a ConstraintLayout or the cast throws
            // ClassCastException.
            return new ICrosspostingSocialConnectedPreviewBinding((ConstraintLayout) rootView, ivForward, ivLogo,
                    tvDescription, tvName, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix and the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
