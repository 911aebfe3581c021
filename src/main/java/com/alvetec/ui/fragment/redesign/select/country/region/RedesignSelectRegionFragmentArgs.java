/*
 * Carries the three values the region picker needs (a result code, a country id and a title)
 * between a navigation Bundle or a SavedStateHandle and typed getters. fromBundle and
 * fromSavedStateHandle read each key and throw IllegalArgumentException when one is missing or a
 * string is null. The Builder applies the same non-null rule when values are set in code. All
 * state sits in one untyped HashMap keyed by the argument names, and toBundle and
 * toSavedStateHandle write those same keys back out, so what one side writes the other reads back
 * unchanged. Equality and hashing compare the three values.
 */
package com.alvetec.ui.fragment.redesign.select.country.region;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: result code, country and title of the region picker.
 */
public class RedesignSelectRegionFragmentArgs implements NavArgs {
  /**
   * Keyed by "resultCode", "countryId" and "title". Every instance made through fromBundle,
   * fromSavedStateHandle or the Builder holds all three keys, and the getters rely on that.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill the map before returning it.
   */
  private RedesignSelectRegionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectRegionFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setters called on the builder after build() do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectRegionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectRegionFragmentArgs __result = new RedesignSelectRegionFragmentArgs();
    // Set before any value is read, so unparceling the bundle uses this app's class loader.
    bundle.setClassLoader(RedesignSelectRegionFragmentArgs.class.getClassLoader());
    // The keys are checked in turn; the first one that is missing or null throws, and no instance
    // is returned.
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("countryId")) {
      int countryId;
      // The key is present, so this is the stored int. An int cannot be null, which is why only
      // its presence is checked.
      countryId = bundle.getInt("countryId");
      __result.arguments.put("countryId", countryId);
    } else {
      throw new IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectRegionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectRegionFragmentArgs __result = new RedesignSelectRegionFragmentArgs();
    // Applies the same checks and messages as fromBundle, but reads from saved state.
    if (savedStateHandle.contains("resultCode")) {
      String resultCode;
      resultCode = savedStateHandle.get("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("countryId")) {
      int countryId;
      countryId = savedStateHandle.get("countryId");
      __result.arguments.put("countryId", countryId);
    } else {
      throw new IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public int getCountryId() {
    // Unboxes the stored Integer; every instance holds this key, so there is always a value to
    // unbox.
    return (int) arguments.get("countryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds all three keys, so each branch is taken and the bundle gets the same
    // three entries fromBundle expects.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("countryId")) {
      int countryId = (int) arguments.get("countryId");
      __result.putInt("countryId", countryId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, so fromSavedStateHandle can read the result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("countryId")) {
      int countryId = (int) arguments.get("countryId");
      __result.set("countryId", countryId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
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
    RedesignSelectRegionFragmentArgs that = (RedesignSelectRegionFragmentArgs) object;
    // Presence is compared before value, so two instances match only when they hold the same keys
    // with equal values.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("countryId") != that.arguments.containsKey("countryId")) {
      return false;
    }
    if (getCountryId() != that.getCountryId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the three values with multiplier 31, starting at 1. For a resultCode hash r, country 7
    // and title hash t, the result is 31*(31*(31+r)+7)+t, computed in int arithmetic that may
    // wrap.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    result = 31 * result + getCountryId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSelectRegionFragmentArgs{"
        + "resultCode=" + getResultCode()
        + ", countryId=" + getCountryId()
        + ", title=" + getTitle()
        + "}";
  }

  /**
   * Builds instances in code; build() copies the finished map into each new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSelectRegionFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so changes made here leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String resultCode, int countryId, @NonNull String title) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      this.arguments.put("countryId", countryId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public RedesignSelectRegionFragmentArgs build() {
      // Each call makes a new instance from the current map, so the builder can be changed and
      // built again.
      RedesignSelectRegionFragmentArgs result = new RedesignSelectRegionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCountryId(int countryId) {
      // No null check is needed because an int parameter cannot be null.
      this.arguments.put("countryId", countryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings("unchecked")
    public int getCountryId() {
      // Both Builder constructors fill this key, so the unboxing always has a value.
      return (int) arguments.get("countryId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }
  }
}
