/*
 * Holds three string arguments under the keys author_slug, author_name and author_link for a
 * navigation destination, and converts them to and from a Bundle or a SavedStateHandle. The two
 * static factories read all three keys, reject a missing key or a null value with
 * IllegalArgumentException, and fill the private map that every getter, converter, equals and
 * hashCode then read. The nested Builder keeps its own map, checks each value for null as it is
 * set, and copies that map into a new instance on build. Every path that creates an instance
 * leaves all three keys present.
 */
package com.alvetec.ui.fragment.redesign.logbook.all.autobrand;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignAllAutoBrandLogbooksFragmentArgs implements NavArgs {
  /**
   * Raw map from key string to value; each entry is a String, so every read casts back to String.
   * Only the factories, the copy constructor and nothing else write to it, so an instance does not
   * change once it is returned.
   */
  private final HashMap arguments = new HashMap();

  private RedesignAllAutoBrandLogbooksFragmentArgs() {
  }

  /**
   * Copies the Builder's entries rather than sharing its map, so later setter calls on that
   * Builder leave an already built instance unchanged.
   */
  @SuppressWarnings("unchecked")
  private RedesignAllAutoBrandLogbooksFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RedesignAllAutoBrandLogbooksFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Starts empty and is filled key by key; an exception on any key means no partly filled
    // instance ever escapes.
    RedesignAllAutoBrandLogbooksFragmentArgs __result = new RedesignAllAutoBrandLogbooksFragmentArgs();
    // Sets the loader before the first read, since reading a key can unparcel the bundle and the
    // loader is used for that.
    bundle.setClassLoader(RedesignAllAutoBrandLogbooksFragmentArgs.class.getClassLoader());
    // A present key whose value is null and an absent key fail with different messages, so the
    // message shows which case occurred. The keys are checked in the order slug, name, link, and
    // the first failure stops the rest.
    if (bundle.containsKey("author_slug")) {
      String authorSlug;
      authorSlug = bundle.getString("author_slug");
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_slug", authorSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"author_slug\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("author_name")) {
      String authorName;
      authorName = bundle.getString("author_name");
      if (authorName == null) {
        throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_name", authorName);
    } else {
      throw new IllegalArgumentException("Required argument \"author_name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("author_link")) {
      String authorLink;
      authorLink = bundle.getString("author_link");
      if (authorLink == null) {
        throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_link", authorLink);
    } else {
      throw new IllegalArgumentException("Required argument \"author_link\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RedesignAllAutoBrandLogbooksFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignAllAutoBrandLogbooksFragmentArgs __result = new RedesignAllAutoBrandLogbooksFragmentArgs();
    // Same checks as fromBundle, but the values come from the handle. A stored value that is not a
    // String fails with ClassCastException at the assignment, not with IllegalArgumentException.
    if (savedStateHandle.contains("author_slug")) {
      String authorSlug;
      authorSlug = savedStateHandle.get("author_slug");
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_slug", authorSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"author_slug\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("author_name")) {
      String authorName;
      authorName = savedStateHandle.get("author_name");
      if (authorName == null) {
        throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_name", authorName);
    } else {
      throw new IllegalArgumentException("Required argument \"author_name\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("author_link")) {
      String authorLink;
      authorLink = savedStateHandle.get("author_link");
      if (authorLink == null) {
        throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_link", authorLink);
    } else {
      throw new IllegalArgumentException("Required argument \"author_link\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAuthorSlug() {
    // Returns null only if the key were absent, which no creation path allows.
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
    // The containsKey guards always pass for a built instance, so all three strings are written
    // under the same keys that fromBundle reads back.
    Bundle __result = new Bundle();
    if (arguments.containsKey("author_slug")) {
      String authorSlug = (String) arguments.get("author_slug");
      __result.putString("author_slug", authorSlug);
    }
    if (arguments.containsKey("author_name")) {
      String authorName = (String) arguments.get("author_name");
      __result.putString("author_name", authorName);
    }
    if (arguments.containsKey("author_link")) {
      String authorLink = (String) arguments.get("author_link");
      __result.putString("author_link", authorLink);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Writes to a fresh handle under the same key names that fromSavedStateHandle expects, so the
    // two methods reverse each other.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("author_slug")) {
      String authorSlug = (String) arguments.get("author_slug");
      __result.set("author_slug", authorSlug);
    }
    if (arguments.containsKey("author_name")) {
      String authorName = (String) arguments.get("author_name");
      __result.set("author_name", authorName);
    }
    if (arguments.containsKey("author_link")) {
      String authorLink = (String) arguments.get("author_link");
      __result.set("author_link", authorLink);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignAllAutoBrandLogbooksFragmentArgs that = (RedesignAllAutoBrandLogbooksFragmentArgs) object;
    // For each key, presence is compared first and then the value, with null matching only null.
    // The map is compared only through these three keys.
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
    // Standard 31 multiplier over the three values in order. With all three set to "a" (hash 97):
    // 31+97=128, 128*31+97=4065, 4065*31+97=126112.
    int result = 1;
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    result = 31 * result + (getAuthorName() != null ? getAuthorName().hashCode() : 0);
    result = 31 * result + (getAuthorLink() != null ? getAuthorLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints all three values in plain text through the getters.
    return "RedesignAllAutoBrandLogbooksFragmentArgs{" +
        "authorSlug=" + getAuthorSlug() +
        ", authorName=" + getAuthorName() +
        ", authorLink=" + getAuthorLink() +
        "}";
  }

  /**
   * Collects the values before an instance exists. It can start from an existing instance or from
   * all three values.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's entries, so setters on this Builder never alter the original instance.
     */
    public Builder(@NonNull RedesignAllAutoBrandLogbooksFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * All three values are checked before any is stored, so a null argument leaves nothing half
     * set.
     */
    public Builder(@NonNull String authorSlug, @NonNull String authorName,
        @NonNull String authorLink) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      if (authorName == null) {
        throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
      }
      if (authorLink == null) {
        throw new IllegalArgumentException("Argument \"author_link\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_slug", authorSlug);
      this.arguments.put("author_name", authorName);
      this.arguments.put("author_link", authorLink);
    }

    @NonNull
    public RedesignAllAutoBrandLogbooksFragmentArgs build() {
      // The constructor copies this map, so the Builder can be changed and built again without
      // affecting earlier results.
      RedesignAllAutoBrandLogbooksFragmentArgs result = new RedesignAllAutoBrandLogbooksFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns this so calls can be chained. A null throws at once, and the value already stored is
     * kept.
     */
    @NonNull
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_slug", authorSlug);
      return this;
    }

    @NonNull
    public Builder setAuthorName(@NonNull String authorName) {
      if (authorName == null) {
        throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_name", authorName);
      return this;
    }

    @NonNull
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
      // Reads the Builder's current value, which reflects any setter calls made since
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
