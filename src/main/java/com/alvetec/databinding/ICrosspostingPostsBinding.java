/*
 * Binds the i_crossposting_posts layout, a ConstraintLayout root with a RadioButton and two text
 * views. Inflation always goes through bind, which resolves the three children by id and returns a
 * binding only if none is missing; the fields then hold those views for the caller.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class ICrosspostingPostsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton rbIsSelected;

    @NonNull
    public final MaterialTextView tvSubTitle;

    @NonNull
    public final MaterialTextView tvTitle;

    private ICrosspostingPostsBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbIsSelected,
            @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.rbIsSelected = rbIsSelected;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ICrosspostingPostsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ICrosspostingPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.i_crossposting_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ICrosspostingPostsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // id is updated before each lookup, so a break leaves it at the id of the view that was
        // not found.
        missingId: {
            id = R.id.rbIsSelected;
            RadioButton rbIsSelected = ViewBindings.findChildViewById(rootView, id);
            if (rbIsSelected == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            MaterialTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // If rbIsSelected and tvSubTitle are found but tvTitle is not, the break happens here
            // with id set to R.id.tvTitle, and that name is the one in the exception.
            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new ICrosspostingPostsBinding((ConstraintLayout) rootView, rbIsSelected, tvSubTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
