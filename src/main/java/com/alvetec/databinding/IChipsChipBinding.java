/*
 * Binds the i_chips_chip layout, whose root view is itself a Chip and which has no other bound
 * views; inflate resolves the layout and hands its root to bind.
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

public final class IChipsChipBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private IChipsChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static IChipsChipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the Chip to a
        // group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IChipsChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.i_chips_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IChipsChipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException unless the root is a Chip.
        return new IChipsChipBinding((Chip) rootView);
    }
}
