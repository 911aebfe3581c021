/*
 * Holds the single required slug argument of the settings screen and moves it between a navigation
 * Bundle or SavedStateHandle and a typed getter. Both readers throw IllegalArgumentException when
 * the slug key is missing or its value is null, and the Builder throws on a null slug, so every
 * instance holds a non-null slug. toBundle and toSavedStateHandle write the key back under the
 * same name the readers expect. Equality and hashing compare only the slug.
 */
package com.alvetec.ui.fragment.redesign.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: author whose settings are shown.
 */
public class RedesignSettingsFragmentArgs implements NavArgs {
  /**
   * Holds one key, "slug". Both readers and both Builder constructors put it, so it is always
   * present.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSettingsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so the builder can keep changing without affecting this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSettingsFragmentArgs __result = new RedesignSettingsFragmentArgs();
    // Set before reading, so any unparceled value uses this app's class loader.
    bundle.setClassLoader(RedesignSettingsFragmentArgs.class.getClassLoader());
    // A missing key and a present key with a null value both throw, each with its own message.
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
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
  public static RedesignSettingsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignSettingsFragmentArgs __result = new RedesignSettingsFragmentArgs();
    // Applies the same rules as fromBundle, but to saved state.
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
    return (String) arguments.get("slug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances made by this class, so the slug is always written.
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    RedesignSettingsFragmentArgs that = (RedesignSettingsFragmentArgs) object;
    // The key's presence is compared first, then the slug strings with equals.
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
    // Starts at 1, so a slug with hash h gives 31 + h, in int arithmetic.
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSettingsFragmentArgs{"
        + "slug=" + getSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSettingsFragmentArgs original) {
      // Copies the original's map, so later setters change only the builder.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
    }

    @NonNull
    public RedesignSettingsFragmentArgs build() {
      // Each call returns a fresh instance holding a copy of the current map.
      RedesignSettingsFragmentArgs result = new RedesignSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
