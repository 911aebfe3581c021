/*
 * Holds the single required string navigation argument slug and converts it between a Bundle or
 * SavedStateHandle and a typed getter. Both constructors are private, so instances come from
 * fromBundle, fromSavedStateHandle or Builder.build. Each of these throws IllegalArgumentException
 * when slug is absent or null. toBundle and toSavedStateHandle put the value back under the key
 * slug, so a round trip through either form produces an equal object.
 */
package com.alvetec.ui.fragment.redesign.settings.verification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignSettingsVerificationFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; only slug is stored, and it is set once during creation.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSettingsVerificationFragmentArgs() {
  }

  private RedesignSettingsVerificationFragmentArgs(HashMap argumentsMap) {
    // Takes a copy so the Builder that supplied the map can keep changing without affecting this
    // object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsVerificationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSettingsVerificationFragmentArgs __result = new RedesignSettingsVerificationFragmentArgs();
    // Set before reading so the bundle can unpack its values with the class loader of this class.
    bundle.setClassLoader(RedesignSettingsVerificationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      // A present but null value fails here; an absent key fails in the else branch, both with
      // IllegalArgumentException.
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsVerificationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSettingsVerificationFragmentArgs __result = new RedesignSettingsVerificationFragmentArgs();
    // Mirrors fromBundle for a SavedStateHandle, without the class loader step.
    if (savedStateHandle.contains("slug")) {
      String slug;
      slug = savedStateHandle.get("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSlug() {
    // The cast holds because only Strings are stored under slug; the value is non-null for
    // instances made through this class.
    return (String) arguments.get("slug");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard is always true for instances created here, so the bundle gets exactly one entry.
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.set("slug", slug);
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
    RedesignSettingsVerificationFragmentArgs that = (RedesignSettingsVerificationFragmentArgs) object;
    // Presence is compared before the value, so absence and a null value stay distinct.
    if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
      return false;
    }
    if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Evaluates to 31 + slug.hashCode(), so instances with equal slugs hash alike, matching
    // equals.
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSettingsVerificationFragmentArgs{"
        + "slug=" + getSlug()
        + "}";
  }

  /**
   * Mutable builder; each build call copies the current map, so one builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies an existing instance's value as the starting point for changes.
     */
    public Builder(RedesignSettingsVerificationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
    }

    @NonNull
    public RedesignSettingsVerificationFragmentArgs build() {
      RedesignSettingsVerificationFragmentArgs result = new RedesignSettingsVerificationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSlug() {
      return (String) arguments.get("slug");
    }
  }
}
