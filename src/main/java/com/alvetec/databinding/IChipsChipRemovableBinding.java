/*
 * Binds the i_chips_chip_removable layout, a single Chip root with no child views; it differs from
 * the plain chip binding only in the layout resource it inflates.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.alvetec.R;

public final class IChipsChipRemovableBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private IChipsChipRemovableBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static IChipsChipRemovableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IChipsChipRemovableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while leaving attach false lets its layout params apply;
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.i_chips_chip_removable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IChipsChipRemovableBinding bind(@NonNull View rootView) {
        // Without this check a null view would pass the cast and be wrapped, so getRoot would
        // return null despite its NonNull mark.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IChipsChipRemovableBinding((Chip) rootView);
    }
}
