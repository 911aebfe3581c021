/*
 * Holds three required String arguments under the keys author_slug, author_name and author_link,
 * in a private map, and moves them to and from a Bundle or a SavedStateHandle. Both static readers
 * check the keys in that order and throw IllegalArgumentException at the first key that is missing
 * or null, so each instance they return holds all three. The three-argument Builder constructor
 * and each setter also reject null, so instances from build() are complete as well. build() copies
 * the builder's map into a new instance, and the writers copy the map out into a new container on
 * each call.
 */
package com.alvetec.ui.fragment.redesign.media;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignMediaFragmentArgs implements NavArgs {
  /**
   * Keys are the names author_slug, author_name and author_link; the getters cast the values back
   * to String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty until a static reader fills all three keys or throws.
   */
  private RedesignMediaFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so setters called after build() do not reach the built instance.
   */
  @SuppressWarnings("unchecked")
  private RedesignMediaFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignMediaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignMediaFragmentArgs __result = new RedesignMediaFragmentArgs();
    // Applied before any key is read so that unparcelling can resolve this app's classes.
    bundle.setClassLoader(RedesignMediaFragmentArgs.class.getClassLoader());
    // Checked in the order slug, name, link: a bundle lacking both author_name and author_link
    // reports author_name and never reaches author_link.
    if (bundle.containsKey("author_slug")) {
      String authorSlug;
      // getString returns null for a value that is not a String, which the null check then
      // reports.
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
    // Reached only after author_slug and author_name have been accepted and stored in the result.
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

  /**
   * Mirrors fromBundle key by key, with the same order and the same messages, but reads from the
   * handle.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignMediaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignMediaFragmentArgs __result = new RedesignMediaFragmentArgs();
    if (savedStateHandle.contains("author_slug")) {
      String authorSlug;
      // The generic get is cast to String on assignment; another stored type throws
      // ClassCastException instead of IllegalArgumentException.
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

  /**
   * The cast always succeeds, because the readers and Builder only ever store Strings.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getAuthorSlug() {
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

  /**
   * Writes a fresh Bundle on each call; fromBundle on it gives back an instance equal to this one.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For instances from the readers or Builder, all three keys are present, so all three branches
    // run.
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

  /**
   * Same three keys as toBundle, written into a new SavedStateHandle on each call.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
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

  /**
   * Compares the fields in the order slug, name, link and returns false at the first one that
   * differs; presence checks matter only for a map without all keys.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignMediaFragmentArgs that = (RedesignMediaFragmentArgs) object;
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

  /**
   * Combines the three fields in the same order equals uses, so equal instances give equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    // With "a" in all three fields: 31 + 97 = 128, then 128 * 31 + 97 = 4065, then 4065 * 31 + 97
    // = 126112.
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    result = 31 * result + (getAuthorName() != null ? getAuthorName().hashCode() : 0);
    result = 31 * result + (getAuthorLink() != null ? getAuthorLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // For values s, n and l this prints RedesignMediaFragmentArgs{authorSlug=s, authorName=n,
    // authorLink=l}.
    return "RedesignMediaFragmentArgs{"
        + "authorSlug=" + getAuthorSlug()
        + ", authorName=" + getAuthorName()
        + ", authorLink=" + getAuthorLink()
        + "}";
  }

  /**
   * Stages the three values in its own map until build() copies them into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of another instance's entries, so changes here leave that instance as it
     * was.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignMediaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores each field only after its own null check; if a later field is null the constructor
     * throws and the partly filled builder is never returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authorSlug, @NonNull String authorName, @NonNull String authorLink) {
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

    /**
     * Each call makes a new instance from the current map, so one builder can produce several
     * instances with different values.
     */
    @NonNull
    public RedesignMediaFragmentArgs build() {
      RedesignMediaFragmentArgs result = new RedesignMediaFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces author_slug only; the other two fields keep their current values, and this builder
     * is returned for chaining.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_slug", authorSlug);
      return this;
    }

    /**
     * Same pattern for author_name: reject null, overwrite, return this.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthorName(@NonNull String authorName) {
      if (authorName == null) {
        throw new IllegalArgumentException("Argument \"author_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_name", authorName);
      return this;
    }

    /**
     * Same pattern for author_link: reject null, overwrite, return this.
     */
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
