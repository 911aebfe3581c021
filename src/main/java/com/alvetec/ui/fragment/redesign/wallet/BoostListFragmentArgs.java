/*
 * Carries the three navigation arguments of the boost list screen in one map and converts them to
 * and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read each key, fall
 * back to mode "catalog", category "all" and activatedToast false when a key is absent, and reject
 * a present but null string. toBundle and toSavedStateHandle write every key back with the same
 * defaults, so a round trip keeps all three values. Builder copies an instance or starts empty,
 * lets setters replace single values and hands its map to the private constructor.
 */
package com.alvetec.ui.fragment.redesign.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: list mode, category filter and whether to show the activated toast.
 */
public class BoostListFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are boxed String and Boolean objects, which the getters
   * cast back.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; the factory methods fill every key before returning it.
   */
  private BoostListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BoostListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BoostListFragmentArgs __result = new BoostListFragmentArgs();
    // Set before any read so the Bundle can resolve app classes if it has to unparcel its
    // contents.
    bundle.setClassLoader(BoostListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mode")) {
      String mode;
      mode = bundle.getString("mode");
      // A key that is present with a null value is an error, unlike an absent key, which takes the
      // default below.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      // An absent key takes the default; for example, an empty Bundle yields mode "catalog",
      // category "all" and activatedToast false.
      __result.arguments.put("mode", "catalog");
    }
    if (bundle.containsKey("category")) {
      String category;
      category = bundle.getString("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      __result.arguments.put("category", "all");
    }
    if (bundle.containsKey("activatedToast")) {
      boolean activatedToast;
      // getBoolean has no null case, so a stored false and an absent key give the same value.
      activatedToast = bundle.getBoolean("activatedToast");
      __result.arguments.put("activatedToast", activatedToast);
    } else {
      __result.arguments.put("activatedToast", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostListFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    BoostListFragmentArgs __result = new BoostListFragmentArgs();
    if (savedStateHandle.contains("mode")) {
      String mode;
      // The generic get is cast to String at this assignment, so a value of another type under
      // this key fails here with ClassCastException.
      mode = savedStateHandle.get("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      __result.arguments.put("mode", "catalog");
    }
    if (savedStateHandle.contains("category")) {
      String category;
      category = savedStateHandle.get("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      __result.arguments.put("category", "all");
    }
    if (savedStateHandle.contains("activatedToast")) {
      boolean activatedToast;
      // Unboxes the stored Boolean; because the key is present, a stored null throws
      // NullPointerException here.
      activatedToast = savedStateHandle.get("activatedToast");
      __result.arguments.put("activatedToast", activatedToast);
    } else {
      __result.arguments.put("activatedToast", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMode() {
    // After fromBundle or fromSavedStateHandle this key is always present.
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCategory() {
    return (String) arguments.get("category");
  }

  @SuppressWarnings("unchecked")
  public boolean getActivatedToast() {
    return (boolean) arguments.get("activatedToast");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every key is written, and the default is used when the map lacks the key, so fromBundle on
    // the result reads back the same three values.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    } else {
      __result.putString("mode", "catalog");
    }
    if (arguments.containsKey("category")) {
      String category = (String) arguments.get("category");
      __result.putString("category", category);
    } else {
      __result.putString("category", "all");
    }
    if (arguments.containsKey("activatedToast")) {
      boolean activatedToast = (boolean) arguments.get("activatedToast");
      __result.putBoolean("activatedToast", activatedToast);
    } else {
      __result.putBoolean("activatedToast", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a SavedStateHandle, with the same defaults.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.set("mode", mode);
    } else {
      __result.set("mode", "catalog");
    }
    if (arguments.containsKey("category")) {
      String category = (String) arguments.get("category");
      __result.set("category", category);
    } else {
      __result.set("category", "all");
    }
    if (arguments.containsKey("activatedToast")) {
      boolean activatedToast = (boolean) arguments.get("activatedToast");
      __result.set("activatedToast", activatedToast);
    } else {
      __result.set("activatedToast", false);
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
    BoostListFragmentArgs that = (BoostListFragmentArgs) object;
    // Compares key presence first and values second, key by key, so instances read from different
    // sources with equal values are equal.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    if (arguments.containsKey("activatedToast") != that.arguments.containsKey("activatedToast")) {
      return false;
    }
    if (getActivatedToast() != that.getActivatedToast()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the three values with the usual 31 multiplier in field order; equal instances hold
    // equal values, so they get equal hashes.
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getActivatedToast() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BoostListFragmentArgs{"
        + "mode=" + getMode()
        + ", category=" + getCategory()
        + ", activatedToast=" + getActivatedToast()
        + "}";
  }

  /**
   * Mutable counterpart: start from an existing instance or from an empty map, change values, then
   * call build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BoostListFragmentArgs original) {
      // Copies the entries, so setter calls on the Builder do not affect the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public BoostListFragmentArgs build() {
      // The constructor copies the map, so the Builder can go on being changed and built again.
      BoostListFragmentArgs result = new BoostListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMode(@NonNull String mode) {
      // Callers can still pass null past the @NonNull annotation; this check turns that into
      // IllegalArgumentException before the map is touched.
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mode", mode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategory(@NonNull String category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setActivatedToast(boolean activatedToast) {
      // Stored boxed as a Boolean.
      this.arguments.put("activatedToast", activatedToast);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMode() {
      return (String) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategory() {
      return (String) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    public boolean getActivatedToast() {
      return (boolean) arguments.get("activatedToast");
    }
  }
}
