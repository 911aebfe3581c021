/*
 * Holds the same three views as IInfoWithActionCardBinding, with the same ids and types: action
 * and info as MaterialTextView, and icon as AppCompatImageView. The difference is that it inflates
 * the i_info_with_action_card_orange layout. The two classes share no type beyond ViewBinding, so
 * code written for one cannot take the other. bind resolves the children in a fixed order and
 * either builds the holder or throws with the first missing id.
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

public final class IInfoWithActionCardOrangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView action;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView info;

    private IInfoWithActionCardOrangeBinding(@NonNull ConstraintLayout rootView,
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
    public static IInfoWithActionCardOrangeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IInfoWithActionCardOrangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation. When attachToParent is true, the
        // addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.i_info_with_action_card_orange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IInfoWithActionCardOrangeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookup order is action, icon, info. A layout with only info missing fails at the
        // last step, and its message names info.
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

            // Reached only when every lookup succeeded. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new IInfoWithActionCardOrangeBinding((ConstraintLayout) rootView, action, icon,
                    info);
        }
        // id still holds the failing lookup, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
