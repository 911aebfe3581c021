/*
 * Wraps the i_input_chips layout: a LinearLayoutCompat root holding a ChipGroup, chipsGroup, and
 * two MaterialTextView children, tvError and tvHint. The inflate overloads hand the inflated view
 * to bind. bind finds the three children in a fixed order and either builds the holder or throws
 * an exception that names the first id it could not find.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;

public final class IInputChipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ChipGroup chipsGroup;

    @NonNull
    public final MaterialTextView tvError;

    @NonNull
    public final MaterialTextView tvHint;

    private IInputChipsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ChipGroup chipsGroup,
            @NonNull MaterialTextView tvError, @NonNull MaterialTextView tvHint) {
        this.rootView = rootView;
        this.chipsGroup = chipsGroup;
        this.tvError = tvError;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IInputChipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root must be added to a container by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IInputChipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation, so the parent only shapes layout params. A true
        // attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.i_input_chips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IInputChipsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Order is chipsGroup, tvError, tvHint. If tvError and tvHint are both absent, the message
        // names tvError.
        missingId: {
            id = R.id.chipsGroup;
            ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipsGroup == null) {
                break missingId;
            }

            id = R.id.tvError;
            MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvHint;
            MaterialTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // All three children were found by this point. The cast throws ClassCastException if
            // rootView is not a LinearLayoutCompat.
            return new IInputChipsBinding((LinearLayoutCompat) rootView, chipsGroup, tvError,
                    tvHint);
        }
        // This is reached only through a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
