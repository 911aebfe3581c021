/*
 * Binds the i_empty_space layout, whose root is a plain View with no children, so bind accepts a
 * view of any type.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvetec.R;

public final class IEmptySpaceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IEmptySpaceBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IEmptySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.i_empty_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IEmptySpaceBinding bind(@NonNull View rootView) {
        // No cast follows, so this check is the only thing stopping a null root from being
        // wrapped.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Wraps the view as given, without a type check.
        return new IEmptySpaceBinding(rootView);
    }
}
