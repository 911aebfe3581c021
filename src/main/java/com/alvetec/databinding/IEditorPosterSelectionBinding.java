/*
 * Binds the i_editor_poster_selection layout, a ConstraintLayout root with an avatar image, a
 * selection image and a name text view. bind resolves the three children by id in that order and
 * throws with the resource name of the first one missing; when all exist it wraps them with the
 * root, and both inflate methods reach it after inflating the layout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IEditorPosterSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final MaterialTextView tvName;

    private IEditorPosterSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar,
            @NonNull AppCompatImageView ivSelected, @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IEditorPosterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IEditorPosterSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout root rather than the
        // parent; the addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.i_editor_poster_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IEditorPosterSelectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Every lookup assigns id first, so a break carries the failed id to the throw below.
        missingId: {
            id = R.id.ivAvatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // Example: with ivAvatar present and ivSelected absent, the block is left here and the
            // exception names ivSelected, without tvName ever being looked up.
            id = R.id.ivSelected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, after all children are confirmed.
            return new IEditorPosterSelectionBinding((ConstraintLayout) rootView, ivAvatar, ivSelected, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
