/*
 * Carries five navigation values for a screen: authorSlug, a required non-null string;
 * selectedShortSlug, a string whose key must be present but may hold null; two ints, initPage and
 * initPerPage; and the boolean isOnlySelectedVideo. All five sit in one private map keyed by those
 * names. fromBundle and fromSavedStateHandle require every key and reject null only for
 * authorSlug. The nested Builder fills all five keys at construction. toBundle and
 * toSavedStateHandle write the keys back for a lossless round trip, and equals and hashCode
 * compare all five values.
 */
package com.alvetec.ui.fragment.redesign.shorts.author;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShortsAuthorFragmentArgs implements NavArgs {
    /**
     * Only state. After construction it always holds all five keys, which the primitive getters
     * depend on when they unbox without a presence check.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ShortsAuthorFragmentArgs() {
    }

    private ShortsAuthorFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries so later builder changes do not reach this instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ShortsAuthorFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShortsAuthorFragmentArgs retriever_author = new ShortsAuthorFragmentArgs();
        // Must precede the reads so unparcelling uses this class's loader.
        bundle.setClassLoader(ShortsAuthorFragmentArgs.class.getClassLoader());
        // Keys are checked in the order authorSlug, selectedShortSlug, initPage, initPerPage,
        // isOnlySelectedVideo; the first absent one throws.
        if (bundle.containsKey("authorSlug")) {
            String authorSlug;
            authorSlug = bundle.getString("authorSlug");
            // Separate from containsKey because a key stored with an explicit null still counts as
            // present.
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("authorSlug", authorSlug);
        } else {
            throw new IllegalArgumentException("Required argument \"authorSlug\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selectedShortSlug")) {
            String selectedShortSlug;
            // No null check: a present key holding null is stored as null, and
            // getSelectedShortSlug then returns null.
            selectedShortSlug = bundle.getString("selectedShortSlug");
            retriever_author.arguments.put("selectedShortSlug", selectedShortSlug);
        } else {
            throw new IllegalArgumentException("Required argument \"selectedShortSlug\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("initPage")) {
            int initPage;
            // Bundle.getInt returns 0 when the key has no int mapping, so a value of another type
            // under this key becomes 0 instead of throwing.
            initPage = bundle.getInt("initPage");
            retriever_author.arguments.put("initPage", initPage);
        } else {
            throw new IllegalArgumentException("Required argument \"initPage\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("initPerPage")) {
            int initPerPage;
            initPerPage = bundle.getInt("initPerPage");
            retriever_author.arguments.put("initPerPage", initPerPage);
        } else {
            throw new IllegalArgumentException("Required argument \"initPerPage\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isOnlySelectedVideo")) {
            boolean isOnlySelectedVideo;
            // getBoolean likewise falls back to false when the stored value is not a boolean.
            isOnlySelectedVideo = bundle.getBoolean("isOnlySelectedVideo");
            retriever_author.arguments.put("isOnlySelectedVideo", isOnlySelectedVideo);
        } else {
            throw new IllegalArgumentException("Required argument \"isOnlySelectedVideo\" is missing and does not have an android:defaultValue");
        }
        // Reached only when all five keys were present and authorSlug was non-null.
        return retriever_author;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ShortsAuthorFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ShortsAuthorFragmentArgs retriever_author = new ShortsAuthorFragmentArgs();
        // Same order, required keys and null rule as fromBundle, read from the handle with no
        // class loader step.
        if (savedStateHandle.contains("authorSlug")) {
            String authorSlug;
            authorSlug = savedStateHandle.get("authorSlug");
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
            }
            retriever_author.arguments.put("authorSlug", authorSlug);
        } else {
            throw new IllegalArgumentException("Required argument \"authorSlug\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("selectedShortSlug")) {
            String selectedShortSlug;
            selectedShortSlug = savedStateHandle.get("selectedShortSlug");
            retriever_author.arguments.put("selectedShortSlug", selectedShortSlug);
        } else {
            throw new IllegalArgumentException("Required argument \"selectedShortSlug\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("initPage")) {
            int initPage;
            // The generic get result is unboxed into an int. Unlike Bundle.getInt there is no 0
            // fallback, so the stored value must be an Integer.
            initPage = savedStateHandle.get("initPage");
            retriever_author.arguments.put("initPage", initPage);
        } else {
            throw new IllegalArgumentException("Required argument \"initPage\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("initPerPage")) {
            int initPerPage;
            initPerPage = savedStateHandle.get("initPerPage");
            retriever_author.arguments.put("initPerPage", initPerPage);
        } else {
            throw new IllegalArgumentException("Required argument \"initPerPage\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("isOnlySelectedVideo")) {
            boolean isOnlySelectedVideo;
            // Unboxed into a boolean with no false fallback, so the stored value must be a
            // Boolean.
            isOnlySelectedVideo = savedStateHandle.get("isOnlySelectedVideo");
            retriever_author.arguments.put("isOnlySelectedVideo", isOnlySelectedVideo);
        } else {
            throw new IllegalArgumentException("Required argument \"isOnlySelectedVideo\" is missing and does not have an android:defaultValue");
        }
        return retriever_author;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorSlug() {
        // Cast with no presence check; the factories and Builder guarantee a non-null String here.
        return (String) arguments.get("authorSlug");
    }

    @SuppressWarnings("unchecked")
    public String getSelectedShortSlug() {
        // May return null, because both the factories and the Builder accept null for this key.
        return (String) arguments.get("selectedShortSlug");
    }

    @SuppressWarnings("unchecked")
    public int getInitPage() {
        // Unboxes the stored Integer. This is sound only because every instance holds the key; an
        // absent key would throw NullPointerException.
        return (int) arguments.get("initPage");
    }

    @SuppressWarnings("unchecked")
    public int getInitPerPage() {
        return (int) arguments.get("initPerPage");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOnlySelectedVideo() {
        return (boolean) arguments.get("isOnlySelectedVideo");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes only keys that are present; since all five always are, the bundle holds all five.
        // A null selectedShortSlug is written as a null string, and fromBundle accepts it because
        // containsKey stays true.
        if (arguments.containsKey("authorSlug")) {
            String authorSlug = (String) arguments.get("authorSlug");
            bundle.putString("authorSlug", authorSlug);
        }
        if (arguments.containsKey("selectedShortSlug")) {
            String selectedShortSlug = (String) arguments.get("selectedShortSlug");
            bundle.putString("selectedShortSlug", selectedShortSlug);
        }
        if (arguments.containsKey("initPage")) {
            int initPage = (int) arguments.get("initPage");
            bundle.putInt("initPage", initPage);
        }
        if (arguments.containsKey("initPerPage")) {
            int initPerPage = (int) arguments.get("initPerPage");
            bundle.putInt("initPerPage", initPerPage);
        }
        if (arguments.containsKey("isOnlySelectedVideo")) {
            boolean isOnlySelectedVideo = (boolean) arguments.get("isOnlySelectedVideo");
            bundle.putBoolean("isOnlySelectedVideo", isOnlySelectedVideo);
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for a fresh SavedStateHandle that fromSavedStateHandle can read back.
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("authorSlug")) {
            String authorSlug = (String) arguments.get("authorSlug");
            savedStateHandle.set("authorSlug", authorSlug);
        }
        if (arguments.containsKey("selectedShortSlug")) {
            String selectedShortSlug = (String) arguments.get("selectedShortSlug");
            savedStateHandle.set("selectedShortSlug", selectedShortSlug);
        }
        if (arguments.containsKey("initPage")) {
            int initPage = (int) arguments.get("initPage");
            savedStateHandle.set("initPage", initPage);
        }
        if (arguments.containsKey("initPerPage")) {
            int initPerPage = (int) arguments.get("initPerPage");
            savedStateHandle.set("initPerPage", initPerPage);
        }
        if (arguments.containsKey("isOnlySelectedVideo")) {
            boolean isOnlySelectedVideo = (boolean) arguments.get("isOnlySelectedVideo");
            savedStateHandle.set("isOnlySelectedVideo", isOnlySelectedVideo);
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
        ShortsAuthorFragmentArgs that = (ShortsAuthorFragmentArgs) object;
        // Compares presence then value for each key in declaration order; the string fields use a
        // null-tolerant check.
        if (arguments.containsKey("authorSlug") != that.arguments.containsKey("authorSlug")) {
            return false;
        }
        if (getAuthorSlug() != null ? !getAuthorSlug().equals(that.getAuthorSlug()) : that.getAuthorSlug() != null) {
            return false;
        }
        if (arguments.containsKey("selectedShortSlug") != that.arguments.containsKey("selectedShortSlug")) {
            return false;
        }
        if (getSelectedShortSlug() != null ? !getSelectedShortSlug().equals(that.getSelectedShortSlug()) : that.getSelectedShortSlug() != null) {
            return false;
        }
        if (arguments.containsKey("initPage") != that.arguments.containsKey("initPage")) {
            return false;
        }
        // Primitive fields are compared by value after unboxing through the getters.
        if (getInitPage() != that.getInitPage()) {
            return false;
        }
        if (arguments.containsKey("initPerPage") != that.arguments.containsKey("initPerPage")) {
            return false;
        }
        if (getInitPerPage() != that.getInitPerPage()) {
            return false;
        }
        if (arguments.containsKey("isOnlySelectedVideo") != that.arguments.containsKey("isOnlySelectedVideo")) {
            return false;
        }
        if (getIsOnlySelectedVideo() != that.getIsOnlySelectedVideo()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the five values with multiplier 31 in equals order, with a null string counting 0
        // and true counting 1. With initPage 2, initPerPage 20 and true, the last three steps turn
        // a running value R into 29791R + 2543, wrapping on int overflow.
        result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
        result = 31 * result + (getSelectedShortSlug() != null ? getSelectedShortSlug().hashCode() : 0);
        result = 31 * result + getInitPage();
        result = 31 * result + getInitPerPage();
        result = 31 * result + (getIsOnlySelectedVideo() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so a null selectedShortSlug prints as "null".
        return "ShortsAuthorFragmentArgs{"
                + "authorSlug=" + getAuthorSlug()
                + ", selectedShortSlug=" + getSelectedShortSlug()
                + ", initPage=" + getInitPage()
                + ", initPerPage=" + getInitPerPage()
                + ", isOnlySelectedVideo=" + getIsOnlySelectedVideo()
                + "}";
    }

    /**
     * Staging area for a new or changed instance. build() copies the map, so the builder can be
     * reused after building.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ShortsAuthorFragmentArgs original) {
            // Copies all five entries of an existing instance so individual values can be
            // replaced. A null original throws NullPointerException.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String authorSlug, String selectedShortSlug, int initPage,
                int initPerPage, boolean isOnlySelectedVideo) {
            // Only authorSlug is validated. The other four are stored as given, so
            // selectedShortSlug may be null, and ints and booleans are boxed into the map.
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("authorSlug", authorSlug);
            this.arguments.put("selectedShortSlug", selectedShortSlug);
            this.arguments.put("initPage", initPage);
            this.arguments.put("initPerPage", initPerPage);
            this.arguments.put("isOnlySelectedVideo", isOnlySelectedVideo);
        }

        @NonNull
        public ShortsAuthorFragmentArgs build() {
            // Passes the map to the copying constructor instead of sharing it.
            ShortsAuthorFragmentArgs result = new ShortsAuthorFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setAuthorSlug(@NonNull String authorSlug) {
            // Rejects null so the non-null rule for authorSlug also holds after changes made
            // through the builder.
            if (authorSlug == null) {
                throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("authorSlug", authorSlug);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setSelectedShortSlug(String selectedShortSlug) {
            // Accepts null, matching the rule that this key must exist but its value is optional.
            this.arguments.put("selectedShortSlug", selectedShortSlug);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setInitPage(int initPage) {
            // Any int is stored as-is; no range is enforced on page numbers or page sizes.
            this.arguments.put("initPage", initPage);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setInitPerPage(int initPerPage) {
            this.arguments.put("initPerPage", initPerPage);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setIsOnlySelectedVideo(boolean isOnlySelectedVideo) {
            // Replaces the flag with no check; isOnlySelectedVideo is just a stored boolean value.
            this.arguments.put("isOnlySelectedVideo", isOnlySelectedVideo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAuthorSlug() {
            // Builder getters read the currently staged values, including any setter changes.
            return (String) arguments.get("authorSlug");
        }

        @SuppressWarnings("unchecked")
        public String getSelectedShortSlug() {
            return (String) arguments.get("selectedShortSlug");
        }

        @SuppressWarnings("unchecked")
        public int getInitPage() {
            // Safe to unbox because both Builder constructors leave all five keys in the map.
            return (int) arguments.get("initPage");
        }

        @SuppressWarnings("unchecked")
        public int getInitPerPage() {
            return (int) arguments.get("initPerPage");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsOnlySelectedVideo() {
            // Unboxes the staged flag, which is always present after either constructor.
            return (boolean) arguments.get("isOnlySelectedVideo");
        }
    }
}
