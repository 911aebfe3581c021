/*
 * Wraps the i_input_chip_item layout, whose root is itself a Chip with no children bound. bind
 * only checks and casts the view, and getRoot returns the Chip typed as such.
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

public final class IInputChipItemBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private IInputChipItemBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static IInputChipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IInputChipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.i_input_chip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IInputChipItemBinding bind(@NonNull View rootView) {
        // There is no child lookup here to fail on a null view, so a null rootView is rejected
        // explicitly with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A rootView that is not a Chip throws ClassCastException here.
        return new IInputChipItemBinding((Chip) rootView);
    }
}
