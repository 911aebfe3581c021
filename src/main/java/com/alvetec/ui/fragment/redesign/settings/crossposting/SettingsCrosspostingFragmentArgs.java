/*
 * Carries one required string, authorSlug, to a navigation destination, holding it in a private
 * map keyed by the argument name. fromBundle and fromSavedStateHandle rebuild an instance from
 * passed or saved state and reject a missing or null slug. toBundle and toSavedStateHandle write
 * the slug back under the same key. The Builder creates or edits an instance before build, and
 * equals, hashCode and toString all read the value through getAuthorSlug.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsCrosspostingFragmentArgs implements NavArgs {
  /**
   * Map from argument name to value; the same key string is used when reading and when writing, so
   * the two sides must stay in step.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the static factories use it, and they fill the key before
   * returning or else throw.
   */
  private SettingsCrosspostingFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later Builder setter calls do
   * not change an already built instance.
   */
  private SettingsCrosspostingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCrosspostingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsCrosspostingFragmentArgs __result = new SettingsCrosspostingFragmentArgs();
    // Sets this class's loader on the bundle before any read, so classes stored in it can be
    // resolved when it unparcels.
    bundle.setClassLoader(SettingsCrosspostingFragmentArgs.class.getClassLoader());
    // A key that is present but holds null and a key that is absent both throw
    // IllegalArgumentException, so a returned instance has a non-null slug.
    if (bundle.containsKey("authorSlug")) {
      String authorSlug;
      authorSlug = bundle.getString("authorSlug");
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorSlug", authorSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"authorSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCrosspostingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsCrosspostingFragmentArgs __result = new SettingsCrosspostingFragmentArgs();
    // Same rules as fromBundle, but the value is read from the handle instead.
    if (savedStateHandle.contains("authorSlug")) {
      String authorSlug;
      // The generic get casts on assignment, so a non-string value stored under this key throws
      // ClassCastException here.
      authorSlug = savedStateHandle.get("authorSlug");
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorSlug", authorSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"authorSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAuthorSlug() {
    return (String) arguments.get("authorSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is in the map; instances from the factories or the Builder
    // always hold it.
    if (arguments.containsKey("authorSlug")) {
      String authorSlug = (String) arguments.get("authorSlug");
      __result.putString("authorSlug", authorSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("authorSlug")) {
      String authorSlug = (String) arguments.get("authorSlug");
      __result.set("authorSlug", authorSlug);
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
    SettingsCrosspostingFragmentArgs that = (SettingsCrosspostingFragmentArgs) object;
    // Compares key presence before the value, so an instance lacking the key never equals one
    // holding it, even if both getters return null.
    if (arguments.containsKey("authorSlug") != that.arguments.containsKey("authorSlug")) {
      return false;
    }
    if (getAuthorSlug() != null ? !getAuthorSlug().equals(that.getAuthorSlug()) : that.getAuthorSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeds with 1 and folds in the slug's hash; for example, a slug whose hashCode is 5 gives 31
    // * 1 + 5 = 36, and a null slug gives 31.
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsCrosspostingFragmentArgs{"
        + "authorSlug=" + getAuthorSlug()
        + "}";
  }

  /**
   * Mutable form for making or changing arguments before navigating; build hands its map to a new
   * instance, which copies it.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SettingsCrosspostingFragmentArgs original) {
      // Copies the original's entries, so setters here leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authorSlug) {
      // The @NonNull annotation alone does not stop a null at runtime, so this throws rather than
      // storing it.
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
    }

    @NonNull
    public SettingsCrosspostingFragmentArgs build() {
      SettingsCrosspostingFragmentArgs result = new SettingsCrosspostingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
      return this;
    }

    @NonNull
    public String getAuthorSlug() {
      return (String) arguments.get("authorSlug");
    }
  }
}
