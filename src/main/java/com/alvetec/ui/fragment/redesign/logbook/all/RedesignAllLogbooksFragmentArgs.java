/*
 * Holds three required string arguments, author_slug, author_name and author_link, and converts
 * them between a Bundle, a SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle
 * check each key in a fixed order and fill a private map, and toBundle and toSavedStateHandle
 * write the map back under the same keys. The nested Builder starts from an existing instance or
 * from all three values, lets single fields be replaced, and copies its map into a new instance on
 * build(). Equality and hashing cover all three values.
 */
package com.alvetec.ui.fragment.redesign.logbook.all;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignAllLogbooksFragmentArgs implements NavArgs {
  /**
   * Keys are the bundle names, not the getter names. Every public creation path fills all three
   * keys with non-null strings.
   */
  private final HashMap arguments = new HashMap();

  private RedesignAllLogbooksFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignAllLogbooksFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on the same builder do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignAllLogbooksFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignAllLogbooksFragmentArgs __result = new RedesignAllLogbooksFragmentArgs();
    // The loader is set once, before the first read, so all three values are unparceled with this
    // class's loader.
    bundle.setClassLoader(RedesignAllLogbooksFragmentArgs.class.getClassLoader());
    // Keys are checked in the order slug, name, link, and the first failure throws. A bundle
    // missing both author_slug and author_name reports only author_slug.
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
    // Same rule as the slug: an absent key or a null value throws IllegalArgumentException before
    // any instance is returned.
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
    // The link is checked last. Any earlier failure means this check is never reached.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignAllLogbooksFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignAllLogbooksFragmentArgs __result = new RedesignAllLogbooksFragmentArgs();
    // Repeats the bundle checks in the same order, reading from the handle, so both sources reject
    // the same inputs.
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

  @NonNull
  public String getAuthorSlug() {
    // The cast holds because only Strings are stored. Absence would yield null, but the creation
    // paths rule that out.
    return (String) arguments.get("author_slug");
  }

  @NonNull
  public String getAuthorName() {
    return (String) arguments.get("author_name");
  }

  @NonNull
  public String getAuthorLink() {
    return (String) arguments.get("author_link");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each write is guarded by a presence check. With the creation rules above, all three keys are
    // always written.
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
    SavedStateHandle __result = new SavedStateHandle();
    // Writes use the same key names that fromSavedStateHandle reads, so a round trip rebuilds an
    // equal instance.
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
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignAllLogbooksFragmentArgs that = (RedesignAllLogbooksFragmentArgs) object;
    // For each field, presence is compared first and then the value, null-safely. The first
    // mismatch returns false.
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
    // The value is folded as ((31 + h1) * 31 + h2) * 31 + h3, with int overflow wrapping. For "a",
    // "b", "c": 31 + 97 = 128, then 128 * 31 + 98 = 4066, then 4066 * 31 + 99 = 126145.
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    result = 31 * result + (getAuthorName() != null ? getAuthorName().hashCode() : 0);
    result = 31 * result + (getAuthorLink() != null ? getAuthorLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignAllLogbooksFragmentArgs{"
        + "authorSlug=" + getAuthorSlug()
        + ", authorName=" + getAuthorName()
        + ", authorLink=" + getAuthorLink()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignAllLogbooksFragmentArgs original) {
      // Copies the original's map, so setters on this builder never change the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authorSlug, @NonNull String authorName,
        @NonNull String authorLink) {
      // If a later argument is null, the constructor throws even though earlier keys were already
      // stored, so no partly filled builder reaches the caller.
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
    public RedesignAllLogbooksFragmentArgs build() {
      // Each call makes an independent instance from the current map, so one builder can produce
      // several differing results.
      RedesignAllLogbooksFragmentArgs result = new RedesignAllLogbooksFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      // Setters reject null in the same way as the constructors, so a built instance never holds a
      // null value.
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

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAuthorSlug() {
      // Reads from the builder's own map, so the result reflects every setter call made so far.
      return (String) arguments.get("author_slug");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAuthorName() {
      return (String) arguments.get("author_name");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAuthorLink() {
      return (String) arguments.get("author_link");
    }
  }
}
