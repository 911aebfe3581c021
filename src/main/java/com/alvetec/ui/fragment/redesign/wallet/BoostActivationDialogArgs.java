/*
 * Carries the single required boost code string to a navigation destination, held in a private map
 * under the key "boostCode". Instances come from fromBundle or fromSavedStateHandle when the
 * destination opens, or from the nested Builder when a caller prepares navigation. toBundle and
 * toSavedStateHandle write the same key back out. Every entry path rejects a missing or null code
 * with IllegalArgumentException, so every instance holds a non-null code, and equals, hashCode and
 * toString all read it through getBoostCode.
 */
package com.alvetec.ui.fragment.redesign.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BoostActivationDialogArgs implements NavArgs {
  /**
   * Keyed by argument name and raw-typed, so getters cast on the way out; the key strings must
   * match those used by toBundle and toSavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the factory methods, which fill the map themselves before returning.
   */
  private BoostActivationDialogArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on that builder do not change this instance.
   */
  private BoostActivationDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostActivationDialogArgs fromBundle(@NonNull Bundle bundle) {
    BoostActivationDialogArgs __result = new BoostActivationDialogArgs();
    // Set before any value is read so the bundle unparcels with this app's class loader.
    bundle.setClassLoader(BoostActivationDialogArgs.class.getClassLoader());
    // A key that is present but mapped to null passes this check and is caught by the null test
    // below; an absent key has no default and fails at once.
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
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostActivationDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BoostActivationDialogArgs __result = new BoostActivationDialogArgs();
    // Same rules as fromBundle, but no class loader is set because the handle holds plain objects.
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
    return __result;
  }

  @NonNull
  public String getBoostCode() {
    return (String) arguments.get("boostCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // True for instances from every shown construction path, since each one puts the code; the
    // check only keeps an absent key out of the bundle.
    if (arguments.containsKey("boostCode")) {
      String boostCode = (String) arguments.get("boostCode");
      __result.putString("boostCode", boostCode);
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
    BoostActivationDialogArgs that = (BoostActivationDialogArgs) object;
    if (arguments.containsKey("boostCode") != that.arguments.containsKey("boostCode")) {
      return false;
    }
    if (getBoostCode() != null ? !getBoostCode().equals(that.getBoostCode()) : that.getBoostCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the result is 31 + code.hashCode(); for "ab", whose hash is 97*31+98 = 3105,
    // that gives 3136, the same for any equal instance.
    result = 31 * result + (getBoostCode() != null ? getBoostCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BoostActivationDialogArgs{"
        + "boostCode=" + getBoostCode()
        + "}";
  }

  /**
   * Lets callers assemble arguments before navigating; it owns its own map, separate from any
   * instance it was seeded from or built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setters here leave the original unchanged.
     */
    public Builder(BoostActivationDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The check runs before the put, so a null code never enters the map.
     */
    public Builder(@NonNull String boostCode) {
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boostCode", boostCode);
    }

    @NonNull
    public BoostActivationDialogArgs build() {
      BoostActivationDialogArgs result = new BoostActivationDialogArgs(arguments);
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBoostCode() {
      // Reads the builder's current value, reflecting the last constructor or setter call.
      return (String) arguments.get("boostCode");
    }
  }
}
