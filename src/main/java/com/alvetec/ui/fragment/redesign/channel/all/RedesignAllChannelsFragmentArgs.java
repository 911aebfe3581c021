/*
 * Carries three required string navigation arguments, "author_slug", "author_name" and
 * "author_link", in a private map keyed by those names. fromBundle and fromSavedStateHandle read
 * the keys in that order and throw IllegalArgumentException at the first one that is absent or
 * null, naming only that key. The Builder applies the same non-null rule per argument and hands a
 * copy of its map to the private constructor. toBundle and toSavedStateHandle write each stored
 * key back unchanged, so the matching factory can rebuild an equal instance, and equals and
 * hashCode compare all three values.
 */
package com.alvetec.ui.fragment.redesign.channel.all;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignAllChannelsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are Strings cast out by the getters. Every public way of
   * getting an instance fills all three keys with non-null values.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the two static factories use this empty constructor, and they fill all three keys or
   * throw before returning the instance.
   */
  private RedesignAllChannelsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignAllChannelsFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignAllChannelsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignAllChannelsFragmentArgs __result = new RedesignAllChannelsFragmentArgs();
    // The loader is set before the first read, so unparcelling uses this app's class loader.
    bundle.setClassLoader(RedesignAllChannelsFragmentArgs.class.getClassLoader());
    // Order matters for errors: if both "author_slug" and "author_link" are missing, the message
    // names only "author_slug", because the first failure throws.
    if (bundle.containsKey("author_slug")) {
      String authorSlug;
      authorSlug = bundle.getString("author_slug");
      // containsKey is true even when the key maps to null; getString then returns null, which
      // this check turns into an IllegalArgumentException.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignAllChannelsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignAllChannelsFragmentArgs __result = new RedesignAllChannelsFragmentArgs();
    if (savedStateHandle.contains("author_slug")) {
      String authorSlug;
      // The generic get is cast to String on assignment, so a non-String value under this key
      // throws ClassCastException instead of IllegalArgumentException.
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
    // Same pattern as the two keys above: the last required key must be present and non-null, or
    // the whole call fails and no partial instance escapes.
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
   * The getters read straight from the map without copying; a key absent from the map would yield
   * null despite the annotation, but the public paths never leave one absent.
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
   * Writes each key only if the map holds it; for instances from the public paths all three are
   * written.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  /**
   * Mirrors toBundle but fills a new SavedStateHandle, so fromSavedStateHandle can read the result
   * back under the same three keys.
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

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignAllChannelsFragmentArgs that = (RedesignAllChannelsFragmentArgs) object;
    // Fields are compared in a fixed order, slug then name then link, returning false at the first
    // difference; for each, presence is compared before value.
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
    // Starting from 1, the three steps give 29791 + 961·h(slug) + 31·h(name) + h(link) with int
    // wraparound; all three null gives 29791 (1→31→961→29791).
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    result = 31 * result + (getAuthorName() != null ? getAuthorName().hashCode() : 0);
    result = 31 * result + (getAuthorLink() != null ? getAuthorLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Concatenation prints each value as-is, and a null value appears as the text "null".
    return "RedesignAllChannelsFragmentArgs{"
        + "authorSlug=" + getAuthorSlug()
        + ", authorName=" + getAuthorName()
        + ", authorLink=" + getAuthorLink()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignAllChannelsFragmentArgs original) {
      // Copies every entry of an existing instance, so a single setter can change one argument
      // while the other two keep their values.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authorSlug, @NonNull String authorName,
        @NonNull String authorLink) {
      // Each argument is checked right before it is stored, so a null name throws after the slug
      // is already in the map; the constructor still fails and no Builder is returned.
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
    public RedesignAllChannelsFragmentArgs build() {
      // Each build passes the current map to the copying constructor, so repeated builds give
      // separate instances that reflect the setters called up to that point.
      RedesignAllChannelsFragmentArgs result = new RedesignAllChannelsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      // Setters enforce the same non-null rule as the constructor, so a built instance cannot end
      // up with a null value through the Builder.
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

    /**
     * These getters read the builder's own map, so they show values set since construction, not
     * those of any instance built earlier.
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
  }
}
