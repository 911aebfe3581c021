/*
 * Holds the single required string navigation argument resultCode and moves it between a Bundle or
 * SavedStateHandle and a typed getter. The constructors are private, so fromBundle,
 * fromSavedStateHandle and Builder.build are the only ways to obtain an instance. Each of them
 * refuses a missing or null resultCode with IllegalArgumentException. toBundle and
 * toSavedStateHandle write the value back under the same key, so converting out and reading back
 * in gives an equal object.
 */
package com.alvetec.ui.fragment.redesign.settings.password.create;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsCreatePasswordFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values; only resultCode is ever put here, and nothing changes it once
   * the constructor or factory returns.
   */
  private final HashMap arguments = new HashMap();

  private SettingsCreatePasswordFragmentArgs() {
  }

  private SettingsCreatePasswordFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder changes leave this instance untouched.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCreatePasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsCreatePasswordFragmentArgs __result = new SettingsCreatePasswordFragmentArgs();
    // The class loader is set before reading so the bundle can unpack its contents with this
    // class's loader.
    bundle.setClassLoader(SettingsCreatePasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      // A key present with a null value is rejected here, in the same way as an absent key is in
      // the else branch.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCreatePasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsCreatePasswordFragmentArgs __result = new SettingsCreatePasswordFragmentArgs();
    // SavedStateHandle variant of the same check; a missing key throws instead of falling back to
    // any default.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    // Non-null for every instance created through this class, because all creation paths validate
    // the value before storing it.
    return (String) arguments.get("resultCode");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances created here, so the returned bundle holds exactly one entry.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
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
    SettingsCreatePasswordFragmentArgs that = (SettingsCreatePasswordFragmentArgs) object;
    // Presence is compared before the value, so a missing key and a key mapped to null are not
    // considered equal.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the hash is 31 * 1 + resultCode.hashCode(), so two instances with equal
    // strings hash alike, as equals requires.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsCreatePasswordFragmentArgs{"
        + "resultCode=" + getResultCode()
        + "}";
  }

  /**
   * Mutable holder for assembling the argument; build copies its map, so the builder can keep
   * being changed or reused.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Seeds the builder from an existing instance, so setResultCode can replace just that value.
     */
    public Builder(SettingsCreatePasswordFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
    }

    @NonNull
    public SettingsCreatePasswordFragmentArgs build() {
      SettingsCreatePasswordFragmentArgs result = new SettingsCreatePasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }
  }
}
