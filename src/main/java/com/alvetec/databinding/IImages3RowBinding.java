/*
 * Wraps the i_images_3_row layout: a ConstraintLayout root holding three ShapeableImageView
 * children, img1, img2 and img3. The inflate overloads pass the inflated view to bind. bind finds
 * the three children in number order and builds the holder only if all are present, and otherwise
 * throws with the name of the first missing id.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alvetec.R;

public final class IImages3RowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView img1;

    @NonNull
    public final ShapeableImageView img2;

    @NonNull
    public final ShapeableImageView img3;

    private IImages3RowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView img1, @NonNull ShapeableImageView img2,
            @NonNull ShapeableImageView img3) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IImages3RowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IImages3RowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater with attach false, so it only shapes layout params.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.i_images_3_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IImages3RowBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // For example, if img2 and img3 are both missing, img1 is found, the break happens at
        // img2, and the message names img2.
        missingId: {
            id = R.id.img1;
            ShapeableImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ShapeableImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ShapeableImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            // All three images were found. The cast throws ClassCastException if rootView is not a
            // ConstraintLayout.
            return new IImages3RowBinding((ConstraintLayout) rootView, img1, img2, img3);
        }
        // This is reached only by a break, with id set to the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
