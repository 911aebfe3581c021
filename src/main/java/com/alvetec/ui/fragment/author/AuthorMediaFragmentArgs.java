/*
 * Carries one required navigation argument for the author media screen, an author slug string
 * stored under the key "author_slug". fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is missing or its value is null. Because there is no
 * default, every instance they return holds a non-null slug. The Builder takes the slug in its
 * constructor. toBundle and toSavedStateHandle write the key back only when it is present, and
 * equals, hashCode and toString use the getter.
 */
package com.alvetec.ui.fragment.author;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AuthorMediaFragmentArgs implements NavArgs {
  /**
   * Single entry keyed "author_slug" with a String value.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AuthorMediaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AuthorMediaFragmentArgs(HashMap argumentsMap) {
    // Entries are copied, so the Builder's map stays separate from this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AuthorMediaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AuthorMediaFragmentArgs __result = new AuthorMediaFragmentArgs();
    // The class loader is set before reading so that stored values can be unparcelled.
    bundle.setClassLoader(AuthorMediaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("author_slug")) {
      String authorSlug;
      authorSlug = bundle.getString("author_slug");
      // A present key holding null fails the same way as a missing one, so a null slug never gets
      // stored.
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author_slug", authorSlug);
    } else {
      // The argument has no default value, so its absence is an error rather than a fallback.
      throw new IllegalArgumentException("Required argument \"author_slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AuthorMediaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AuthorMediaFragmentArgs __result = new AuthorMediaFragmentArgs();
    // Same checks as fromBundle, applied to a SavedStateHandle.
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
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getAuthorSlug() {
    return (String) arguments.get("author_slug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only when present; with no default to fall back on, an absent slug leaves
    // the bundle empty.
    if (arguments.containsKey("author_slug")) {
      String authorSlug = (String) arguments.get("author_slug");
      __result.putString("author_slug", authorSlug);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, copying the slug into a new SavedStateHandle only if the map holds it.
    if (arguments.containsKey("author_slug")) {
      String authorSlug = (String) arguments.get("author_slug");
      __result.set("author_slug", authorSlug);
    }
    return __result;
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
    AuthorMediaFragmentArgs that = (AuthorMediaFragmentArgs) object;
    // Instances are unequal when only one of them holds the key; otherwise the slugs are compared
    // with a null-safe equals.
    if (arguments.containsKey("author_slug") != that.arguments.containsKey("author_slug")) {
      return false;
    }
    if (getAuthorSlug() != null ? !getAuthorSlug().equals(that.getAuthorSlug()) : that.getAuthorSlug() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // With one field the hash is 31 plus the slug's hash; e.g. slug "a" (hash 97) gives 31*1+97 =
    // 128.
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "AuthorMediaFragmentArgs{"
        + "authorSlug=" + getAuthorSlug()
        + "}";
  }

  /**
   * Builder whose constructors either copy an existing instance or require the slug up front.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(AuthorMediaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_slug", authorSlug);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AuthorMediaFragmentArgs build() {
      // The built instance gets its own copy of the map, so later setAuthorSlug calls do not alter
      // it.
      AuthorMediaFragmentArgs result = new AuthorMediaFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"author_slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author_slug", authorSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorSlug() {
      return (String) arguments.get("author_slug");
    }
  }
}
