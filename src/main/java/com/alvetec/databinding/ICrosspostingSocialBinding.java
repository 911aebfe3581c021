/*
 * Binds the i_crossposting_social layout: a ConstraintLayout root with two image views and a title
 * text view. bind finds the three children by id in field order and either wraps them with the
 * root or throws an exception naming the first id it could not find; the inflate methods inflate
 * the layout and then call bind.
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

public final class ICrosspostingSocialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivForward;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final MaterialTextView tvTitle;

    private ICrosspostingSocialBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivForward,
            @NonNull AppCompatImageView ivLogo, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivForward = ivForward;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ICrosspostingSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ICrosspostingSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and adds the view by hand afterwards, so the parent is used
        // for layout params either way; a true flag with no parent fails at addView.
        View root = inflater.inflate(R.layout.i_crossposting_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ICrosspostingSocialBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The labeled block gives every missing view a single exit, carrying the failed id out
        // through id.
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

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ICrosspostingSocialBinding((ConstraintLayout) rootView, ivForward, ivLogo, tvTitle);
        }
        // Converts the failed id, for example R.id.ivLogo when ivForward exists but ivLogo does
        // not, into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
