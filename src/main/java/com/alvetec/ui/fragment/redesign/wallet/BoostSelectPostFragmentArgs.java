/*
 * Carries two required strings, a boost code and an author slug, to a navigation destination, held
 * in a private map keyed by name. fromBundle and fromSavedStateHandle check the code and then the
 * slug, throwing IllegalArgumentException at the first one that is absent or null, so every
 * instance they return holds both. The nested Builder takes both values up front and lets either
 * be replaced; build copies its map into a new instance. toBundle and toSavedStateHandle write the
 * two keys back, and equals, hashCode and toString read them through the getters.
 */
package com.alvetec.ui.fragment.redesign.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BoostSelectPostFragmentArgs implements NavArgs {
  /**
   * Raw-typed, so getters cast entries back to String.
   */
  private final HashMap arguments = new HashMap();

  private BoostSelectPostFragmentArgs() {
  }

  private BoostSelectPostFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostSelectPostFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BoostSelectPostFragmentArgs __result = new BoostSelectPostFragmentArgs();
    // Set before reading so parcelled values resolve with this app's class loader.
    bundle.setClassLoader(BoostSelectPostFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("boostCode")) {
      String boostCode;
      boostCode = bundle.getString("boostCode");
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("boostCode", boostCode);
    } else {
      throw new IllegalArgumentException("Required argument \"boostCode\" is missing and does not have an android:defaultValue");
    }
    // Reached only when the code was valid, so the error message names the first failing argument
    // in this order.
    if (bundle.containsKey("authorSlug")) {
      String authorSlug;
      // getString returns null for a key mapped to null; such a slug is rejected rather than
      // stored.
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
  public static BoostSelectPostFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BoostSelectPostFragmentArgs __result = new BoostSelectPostFragmentArgs();
    // Same order and rules as fromBundle, read from the handle without setting a class loader.
    if (savedStateHandle.contains("boostCode")) {
      String boostCode;
      boostCode = savedStateHandle.get("boostCode");
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("boostCode", boostCode);
    } else {
      throw new IllegalArgumentException("Required argument \"boostCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("authorSlug")) {
      String authorSlug;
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
  public String getBoostCode() {
    return (String) arguments.get("boostCode");
  }

  @NonNull
  public String getAuthorSlug() {
    return (String) arguments.get("authorSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("boostCode")) {
      String boostCode = (String) arguments.get("boostCode");
      __result.putString("boostCode", boostCode);
    }
    // Both keys are present in instances from the shown paths, so both are written; neither has a
    // default to fall back on.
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
    if (arguments.containsKey("boostCode")) {
      String boostCode = (String) arguments.get("boostCode");
      __result.set("boostCode", boostCode);
    }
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
    BoostSelectPostFragmentArgs that = (BoostSelectPostFragmentArgs) object;
    // Each field compares presence, then value, in the same order in which hashCode folds them.
    if (arguments.containsKey("boostCode") != that.arguments.containsKey("boostCode")) {
      return false;
    }
    if (getBoostCode() != null ? !getBoostCode().equals(that.getBoostCode()) : that.getBoostCode() != null) {
      return false;
    }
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
    result = 31 * result + (getBoostCode() != null ? getBoostCode().hashCode() : 0);
    // Folds as (31 + codeHash) * 31 + slugHash; with code "ab" (3105) and slug "a" (97) that is
    // 3136*31 + 97 = 97313.
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BoostSelectPostFragmentArgs{"
        + "boostCode=" + getBoostCode()
        + ", authorSlug=" + getAuthorSlug()
        + "}";
  }

  /**
   * Assembles arguments for a caller before navigating; it keeps its own map, independent of any
   * instance it copies from or builds.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so both required keys carry over and setters here leave the
     * original unchanged.
     */
    public Builder(BoostSelectPostFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The code is checked and stored before the slug is checked, so a null slug fails after the
     * code is already in the map; the builder is not returned in that case.
     */
    public Builder(@NonNull String boostCode, @NonNull String authorSlug) {
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boostCode", boostCode);
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
    }

    @NonNull
    public BoostSelectPostFragmentArgs build() {
      // Each instance gets its own copy of the map, so one builder can build several instances
      // with different values set between calls.
      BoostSelectPostFragmentArgs result = new BoostSelectPostFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBoostCode(@NonNull String boostCode) {
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boostCode", boostCode);
      return this;
    }

    @NonNull
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      // Rejected before the put, so the previous slug stays if the argument is null.
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBoostCode() {
      return (String) arguments.get("boostCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorSlug() {
      // Reflects the most recent constructor or setter value.
      return (String) arguments.get("authorSlug");
    }
  }
}
