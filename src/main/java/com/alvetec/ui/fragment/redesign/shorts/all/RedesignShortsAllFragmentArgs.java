/*
 * Holds three required text values, author_slug, author_name and author_link, that a screen
 * receives through navigation, all kept in one private map keyed by those literal names. Instances
 * come from fromBundle or fromSavedStateHandle, which read each key and throw
 * IllegalArgumentException if any key is absent or holds null. They can also come from the nested
 * Builder, which runs the same null checks in its constructor and setters. toBundle and
 * toSavedStateHandle write the same keys back, so a round trip through either yields an equal
 * object.
 */
package com.alvetec.ui.fragment.redesign.shorts.all;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignShortsAllFragmentArgs implements NavArgs {
    /**
     * Sole state of the instance, keyed by the argument names; every path that creates an instance
     * fills all three keys with non-null strings before it is handed out. The raw HashMap type is
     * why the methods suppress unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private RedesignShortsAllFragmentArgs() {
    }

    /**
     * putAll copies the builder's entries into this instance's own map, so setter calls made on
     * the builder after build() do not change an already built instance.
     */
    private RedesignShortsAllFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static RedesignShortsAllFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RedesignShortsAllFragmentArgs retriever_author = new RedesignShortsAllFragmentArgs();
        // Set before the first read so any values the bundle still has to unparcel are loaded with
        // this class's loader.
        bundle.setClassLoader(RedesignShortsAllFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order, and the first failure throws. A bundle lacking both
        // author_slug and author_name reports only author_slug.
        if (bundle.containsKey("author_slug")) {
            String authorSlug;
            authorSlug = bundle.getString("author_slug");
            // containsKey is true even for a key stored with an explicit null, so presence and
            // non-null are checked separately, each with its own message.
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("author_slug", authorSlug);
        } else {
            throw new IllegalArgumentException("Required argument \"author_slug\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("author_name")) {
            String authorName;
            authorName = bundle.getString("author_name");
            if (authorName == null) {
                throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("author_name", authorName);
        } else {
            throw new IllegalArgumentException("Required argument \"author_name\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("author_link")) {
            String authorLink;
            authorLink = bundle.getString("author_link");
            if (authorLink == null) {
                throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("author_link", authorLink);
        } else {
            throw new IllegalArgumentException("Required argument \"author_link\" is missing and does not have an android:defaultValue");
        }
        // Reached only when all three keys were present and non-null.
        return retriever_author;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static RedesignShortsAllFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        RedesignShortsAllFragmentArgs retriever_author = new RedesignShortsAllFragmentArgs();
        // Same keys, order and error messages as fromBundle, but no class loader step, since
        // values are read straight from the handle.
        if (savedStateHandle.contains("author_slug")) {
            String authorSlug;
            // The generic get is assigned to a String, so a value of another type stored under
            // this key fails with ClassCastException here, not with IllegalArgumentException.
            authorSlug = savedStateHandle.get("author_slug");
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("author_slug", authorSlug);
        } else {
            throw new IllegalArgumentException("Required argument \"author_slug\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("author_name")) {
            String authorName;
            authorName = savedStateHandle.get("author_name");
            if (authorName == null) {
                throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("author_name", authorName);
        } else {
            throw new IllegalArgumentException("Required argument \"author_name\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("author_link")) {
            String authorLink;
            authorLink = savedStateHandle.get("author_link");
            if (authorLink == null) {
                throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("author_link", authorLink);
        } else {
            throw new IllegalArgumentException("Required argument \"author_link\" is missing and does not have an android:defaultValue");
        }
        return retriever_author;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorSlug() {
        // Unchecked cast with no presence check; it relies on every instance holding a non-null
        // String under this key.
        return (String) arguments.get("author_slug");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorName() {
        return (String) arguments.get("author_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorLink() {
        return (String) arguments.get("author_link");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Each key is written only if present. Every instance holds all three keys, so the bundle
        // carries all three, and fromBundle accepts it.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("author_slug")) {
            String authorSlug = (String) arguments.get("author_slug");
            bundle.putString("author_slug", authorSlug);
        }
        if (arguments.containsKey("author_name")) {
            String authorName = (String) arguments.get("author_name");
            bundle.putString("author_name", authorName);
        }
        if (arguments.containsKey("author_link")) {
            String authorLink = (String) arguments.get("author_link");
            bundle.putString("author_link", authorLink);
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for a fresh SavedStateHandle, so fromSavedStateHandle can read the
        // result back.
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("author_slug")) {
            String authorSlug = (String) arguments.get("author_slug");
            savedStateHandle.set("author_slug", authorSlug);
        }
        if (arguments.containsKey("author_name")) {
            String authorName = (String) arguments.get("author_name");
            savedStateHandle.set("author_name", authorName);
        }
        if (arguments.containsKey("author_link")) {
            String authorLink = (String) arguments.get("author_link");
            savedStateHandle.set("author_link", authorLink);
        }
        return savedStateHandle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RedesignShortsAllFragmentArgs that = (RedesignShortsAllFragmentArgs) object;
        // For each key, presence is compared first, then the value. The value comparison is
        // null-tolerant, so two instances that both lack a key still count as equal on it.
        if (arguments.containsKey("author_slug") != that.arguments.containsKey("author_slug")) {
            return false;
        }
        if (getAuthorSlug() != null ? !getAuthorSlug().equals(that.getAuthorSlug()) : that.getAuthorSlug() != null) {
            return false;
        }
        if (arguments.containsKey("author_name") != that.arguments.containsKey("author_name")) {
            return false;
        }
        if (getAuthorName() != null ? !getAuthorName().equals(that.getAuthorName()) : that.getAuthorName() != null) {
            return false;
        }
        if (arguments.containsKey("author_link") != that.arguments.containsKey("author_link")) {
            return false;
        }
        if (getAuthorLink() != null ? !getAuthorLink().equals(that.getAuthorLink()) : that.getAuthorLink() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Classic 31-multiplier fold over the three values in the same order equals uses. With
        // hashes a, b and c it gives 29791 + 961a + 31b + c, wrapping on int overflow, so
        // instances that are equal get equal hashes.
        result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
        result = 31 * result + (getAuthorName() != null ? getAuthorName().hashCode() : 0);
        result = 31 * result + (getAuthorLink() != null ? getAuthorLink().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the values through the getters in the order slug, name, link.
        return "RedesignShortsAllFragmentArgs{"
                + "authorSlug=" + getAuthorSlug()
                + ", authorName=" + getAuthorName()
                + ", authorLink=" + getAuthorLink()
                + "}";
    }

    /**
     * Mutable staging area for a new or modified instance. build() copies the map, so one builder
     * can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(RedesignShortsAllFragmentArgs original) {
            // Starts from every entry of an existing instance so single values can be changed with
            // the setters. A null original throws NullPointerException here.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String authorSlug, @NonNull String authorName,
                @NonNull String authorLink) {
            // Checks run per argument before its put, so construction fails on the first null in
            // the order slug, name, link.
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("author_slug", authorSlug);
            if (authorName == null) {
                throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("author_name", authorName);
            if (authorLink == null) {
                throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("author_link", authorLink);
        }

        @NonNull
        public RedesignShortsAllFragmentArgs build() {
            // Hands the map to the copying constructor rather than sharing it.
            RedesignShortsAllFragmentArgs result = new RedesignShortsAllFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAuthorSlug(@NonNull String authorSlug) {
            // Setters reject null, keeping the rule that all three keys always hold non-null
            // strings.
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("author_slug", authorSlug);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAuthorName(@NonNull String authorName) {
            if (authorName == null) {
                throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("author_name", authorName);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAuthorLink(@NonNull String authorLink) {
            if (authorLink == null) {
                throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("author_link", authorLink);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAuthorSlug() {
            // Builder getters read the builder's current staged values, including any set since
            // construction.
            return (String) arguments.get("author_slug");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAuthorName() {
            return (String) arguments.get("author_name");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAuthorLink() {
            return (String) arguments.get("author_link");
        }
    }
}
