/*
 * Wraps the i_info_with_action_card layout: a ConstraintLayout root with two MaterialTextView
 * children, action and info, and an AppCompatImageView icon. The inflate overloads pass the
 * inflated view to bind. bind finds the three children by id in a fixed order and either builds
 * the holder or throws an exception that names the first missing view.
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

public final class IInfoWithActionCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView action;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView info;

    private IInfoWithActionCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView action, @NonNull AppCompatImageView icon,
            @NonNull MaterialTextView info) {
        this.rootView = rootView;
        this.action = action;
        this.icon = icon;
        this.info = info;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IInfoWithActionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IInfoWithActionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation, so the parent only shapes layout params. The addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.i_info_with_action_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IInfoWithActionCardBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Order is action, icon, info. If icon and info are both missing, the message names icon.
        missingId: {
            id = R.id.action;
            MaterialTextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.info;
            MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // All three children were found. rootView must be a ConstraintLayout, or the cast
            // throws ClassCastException.
            return new IInfoWithActionCardBinding((ConstraintLayout) rootView, action, icon, info);
        }
        // id is the lookup that broke out, resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
