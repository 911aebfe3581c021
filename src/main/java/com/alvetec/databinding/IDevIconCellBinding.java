/*
 * Binds the i_dev_icon_cell layout, a LinearLayout root with an icon image and a name text view.
 * bind checks for both children by id, icon first, and returns the binding or throws naming the
 * missing id; the inflate methods inflate the layout and delegate to bind.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IDevIconCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final MaterialTextView tvName;

    private IDevIconCellBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull MaterialTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IDevIconCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IDevIconCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attaching is a separate step so that bind
        // always receives the cell root rather than the parent.
        View root = inflater.inflate(R.layout.i_dev_icon_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IDevIconCellBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Two checks in order: if ivIcon is missing the exception names ivIcon even when tvName is
        // missing too.
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once both children are found.
            return new IDevIconCellBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // Reached only through a break, so id always names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
