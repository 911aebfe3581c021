/*
 * Gives typed access to the fifteen child views of the i_image_puzzle_2 layout, under a
 * ConstraintLayout root. Fourteen of them form seven pairs: each of avatarCircle, followers,
 * image, imageBlur, imageCover, name and tvFormer has a counterpart with a 2 suffix. The fifteenth
 * is guideVertical, held as a plain View. Both inflate overloads route through bind. bind resolves
 * every id in a fixed order and either builds the holder with all fifteen views or throws for the
 * first one it cannot find.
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

public final class IImagePuzzle2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarCircle;

    /**
     * Each suffixed field holds the view with the suffixed id, looked up separately from its
     * unsuffixed pair, so the two are always distinct views in a layout that has both ids.
     */
    @NonNull
    public final ShapeableImageView avatarCircle2;

    @NonNull
    public final AlvetecFollowersView followers;

    @NonNull
    public final AlvetecFollowersView followers2;

    /**
     * Typed as plain View, so callers get only View methods on it. bind accepts any kind of widget
     * that has this id.
     */
    @NonNull
    public final View guideVertical;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ShapeableImageView image2;

    @NonNull
    public final ShapeableImageView imageBlur;

    @NonNull
    public final ShapeableImageView imageBlur2;

    @NonNull
    public final ShapeableImageView imageCover;

    @NonNull
    public final ShapeableImageView imageCover2;

    @NonNull
    public final AuthorNameView name;

    @NonNull
    public final AuthorNameView name2;

    @NonNull
    public final MaterialTextView tvFormer;

    @NonNull
    public final MaterialTextView tvFormer2;

    /**
     * Parameters follow the field order. Eight of them are ShapeableImageView, so swapping two of
     * those at the call in bind would still compile but would bind the wrong view to a field.
     */
    private IImagePuzzle2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarCircle, @NonNull ShapeableImageView avatarCircle2,
            @NonNull AlvetecFollowersView followers, @NonNull AlvetecFollowersView followers2,
            @NonNull View guideVertical, @NonNull ShapeableImageView image,
            @NonNull ShapeableImageView image2, @NonNull ShapeableImageView imageBlur,
            @NonNull ShapeableImageView imageBlur2, @NonNull ShapeableImageView imageCover,
            @NonNull ShapeableImageView imageCover2, @NonNull AuthorNameView name,
            @NonNull AuthorNameView name2, @NonNull MaterialTextView tvFormer,
            @NonNull MaterialTextView tvFormer2) {
        this.rootView = rootView;
        this.avatarCircle = avatarCircle;
        this.avatarCircle2 = avatarCircle2;
        this.followers = followers;
        this.followers2 = followers2;
        this.guideVertical = guideVertical;
        this.image = image;
        this.image2 = image2;
        this.imageBlur = imageBlur;
        this.imageBlur2 = imageBlur2;
        this.imageCover = imageCover;
        this.imageCover2 = imageCover2;
        this.name = name;
        this.name2 = name2;
        this.tvFormer = tvFormer;
        this.tvFormer2 = tvFormer2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IImagePuzzle2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IImagePuzzle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation, so that the parent only supplies layout params. The
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.i_image_puzzle_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IImagePuzzle2Binding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups follow constructor order, and the first failure ends the search. For example, a
        // layout lacking both image2 and name2 reports image2, and name2 is never checked.
        missingId: {
            id = R.id.avatarCircle;
            ShapeableImageView avatarCircle = ViewBindings.findChildViewById(rootView, id);
            if (avatarCircle == null) {
                break missingId;
            }

            id = R.id.avatarCircle2;
            ShapeableImageView avatarCircle2 = ViewBindings.findChildViewById(rootView, id);
            if (avatarCircle2 == null) {
                break missingId;
            }

            id = R.id.followers;
            AlvetecFollowersView followers = ViewBindings.findChildViewById(rootView, id);
            if (followers == null) {
                break missingId;
            }

            id = R.id.followers2;
            AlvetecFollowersView followers2 = ViewBindings.findChildViewById(rootView, id);
            if (followers2 == null) {
                break missingId;
            }

            id = R.id.guideVertical;
            // This lookup has View as its target type, so no subtype is required for
            // guideVertical.
            View guideVertical = ViewBindings.findChildViewById(rootView, id);
            if (guideVertical == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image2;
            ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.imageBlur;
            ShapeableImageView imageBlur = ViewBindings.findChildViewById(rootView, id);
            if (imageBlur == null) {
                break missingId;
            }

            id = R.id.imageBlur2;
            ShapeableImageView imageBlur2 = ViewBindings.findChildViewById(rootView, id);
            if (imageBlur2 == null) {
                break missingId;
            }

            id = R.id.imageCover;
            ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.imageCover2;
            ShapeableImageView imageCover2 = ViewBindings.findChildViewById(rootView, id);
            if (imageCover2 == null) {
                break missingId;
            }

            id = R.id.name;
            AuthorNameView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.name2;
            AuthorNameView name2 = ViewBindings.findChildViewById(rootView, id);
            if (name2 == null) {
                break missingId;
            }

            id = R.id.tvFormer;
            MaterialTextView tvFormer = ViewBindings.findChildViewById(rootView, id);
            if (tvFormer == null) {
                break missingId;
            }

            id = R.id.tvFormer2;
            MaterialTextView tvFormer2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFormer2 == null) {
                break missingId;
            }

            // All fifteen views were found by this point. rootView must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new IImagePuzzle2Binding((ConstraintLayout) rootView, avatarCircle,
                    avatarCircle2, followers, followers2, guideVertical, image, image2, imageBlur,
                    imageBlur2, imageCover, imageCover2, name, name2, tvFormer, tvFormer2);
        }
        // id holds the id of the lookup that broke out, so the message names exactly one missing
        // view even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
