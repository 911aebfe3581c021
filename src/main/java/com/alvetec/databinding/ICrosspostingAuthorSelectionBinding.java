/*
 * Binds the i_crossposting_author_selection layout: a ConstraintLayout root holding a logo image,
 * a selection image and two text views. Both inflate methods pass the inflated root to bind, which
 * looks up each required child by id, in field order, and builds the binding only when all four
 * are found; otherwise it throws naming the first missing id.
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

public final class ICrosspostingAuthorSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final MaterialTextView tvSubTitle;

    @NonNull
    public final MaterialTextView tvTitle;

    private ICrosspostingAuthorSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivLogo,
            @NonNull AppCompatImageView ivSelected, @NonNull MaterialTextView tvSubTitle,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivSelected = ivSelected;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ICrosspostingAuthorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ICrosspostingAuthorSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added afterwards when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.i_crossposting_author_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ICrosspostingAuthorSelectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Each lookup first stores its id in id, so on break id still holds the id that failed;
        // the order of the checks therefore decides which id is reported when several are missing.
        missingId: {
            id = R.id.ivLogo;
            ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four children were found; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ICrosspostingAuthorSelectionBinding((ConstraintLayout) rootView, ivLogo, ivSelected,
                    tvSubTitle, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name, for example one ending
        // in id/ivSelected when the logo was found but the selection image was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
