/*
 * Binds the i_divider layout, a ConstraintLayout root with no bound children, so the binding is
 * just a typed handle on the root.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IDividerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private IDividerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching; the caller adds the returned root
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.i_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IDividerBinding bind(@NonNull View rootView) {
        // A null view would otherwise pass the cast and leave getRoot returning null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new IDividerBinding((ConstraintLayout) rootView);
    }
}
