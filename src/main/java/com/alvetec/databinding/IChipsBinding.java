/*
 * Binds the i_chips layout, whose root is a ChipGroup with no child views exposed; both inflate
 * methods end in bind, which wraps the root so getRoot can return it.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.alvetec.R;

public final class IChipsBinding implements ViewBinding {
    @NonNull
    private final ChipGroup rootView;

    private IChipsBinding(@NonNull ChipGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ChipGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static IChipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IChipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params only; the add
        // happens below, so a true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.i_chips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IChipsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new IChipsBinding((ChipGroup) rootView);
    }
}
