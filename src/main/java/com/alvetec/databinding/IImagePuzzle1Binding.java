/*
 * Gives typed access to the seven child views of the i_image_puzzle_1 layout: avatarCircle,
 * followers, name, tvFormer and three image views (image, imageBlur, imageCover). Callers get an
 * instance from one of the inflate overloads, or from bind on a view that is already inflated.
 * Either way, bind resolves every child before the constructor runs, so each public field is set
 * once and stays non-null for the life of the holder. getRoot returns the ConstraintLayout root
 * that contains all of them.
 */
package com.alvetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alvetec.R;
import com.alvetec.ui.views.AuthorNameView;
import com.alvetec.ui.views.AlvetecFollowersView;

public final class IImagePuzzle1Binding implements ViewBinding {
    /**
     * Kept private. Callers reach it only through getRoot, which returns it typed as
     * ConstraintLayout rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarCircle;

    @NonNull
    public final AlvetecFollowersView followers;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ShapeableImageView imageBlur;

    @NonNull
    public final ShapeableImageView imageCover;

    @NonNull
    public final AuthorNameView name;

    @NonNull
    public final MaterialTextView tvFormer;

    private IImagePuzzle1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarCircle, @NonNull AlvetecFollowersView followers,
            @NonNull ShapeableImageView image, @NonNull ShapeableImageView imageBlur,
            @NonNull ShapeableImageView imageCover, @NonNull AuthorNameView name,
            @NonNull MaterialTextView tvFormer) {
        this.rootView = rootView;
        this.avatarCircle = avatarCircle;
        this.followers = followers;
        this.image = image;
        this.imageBlur = imageBlur;
        this.imageCover = imageCover;
        this.name = name;
        this.tvFormer = tvFormer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IImagePuzzle1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IImagePuzzle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. If attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.i_image_puzzle_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IImagePuzzle1Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in constructor order. If both followers and name are missing, the exception
        // names followers, because it is tried first.
        missingId: {
            id = R.id.avatarCircle;
            ShapeableImageView avatarCircle = ViewBindings.findChildViewById(rootView, id);
            if (avatarCircle == null) {
                break missingId;
            }

            id = R.id.followers;
            AlvetecFollowersView followers = ViewBindings.findChildViewById(rootView, id);
            if (followers == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageBlur;
            ShapeableImageView imageBlur = ViewBindings.findChildViewById(rootView, id);
            if (imageBlur == null) {
                break missingId;
            }

            id = R.id.imageCover;
            ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.name;
            AuthorNameView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tvFormer;
            MaterialTextView tvFormer = ViewBindings.findChildViewById(rootView, id);
            if (tvFormer == null) {
                break missingId;
            }

            // All seven lookups succeeded by this point. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new IImagePuzzle1Binding((ConstraintLayout) rootView, avatarCircle, followers,
                    image, imageBlur, imageCover, name, tvFormer);
        }
        // This runs only after a break. id is the lookup that failed, and getResourceName turns it
        // into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
