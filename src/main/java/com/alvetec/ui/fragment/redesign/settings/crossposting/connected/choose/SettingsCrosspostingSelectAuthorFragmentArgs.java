/*
 * Carries two required string arguments, "selectedSlug" and "resultCode", for a navigation
 * destination and converts them between a Bundle, a SavedStateHandle and a typed object.
 * fromBundle and fromSavedStateHandle check selectedSlug first and then resultCode, and throw
 * IllegalArgumentException at the first one that is missing or null, so no partial instance is
 * ever returned. The to* methods write both keys back under the same names. The nested Builder
 * requires both values up front, or copies an existing instance, and each setter rejects null.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsCrosspostingSelectAuthorFragmentArgs implements NavArgs {
  /**
   * Maps argument names to String values. Instances built through the factories or the Builder
   * always hold both keys.
   */
  private final HashMap arguments = new HashMap();

  private SettingsCrosspostingSelectAuthorFragmentArgs() {
  }

  private SettingsCrosspostingSelectAuthorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCrosspostingSelectAuthorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsCrosspostingSelectAuthorFragmentArgs __result = new SettingsCrosspostingSelectAuthorFragmentArgs();
    // The class loader is set before the first read, so values in the bundle resolve against this
    // app's loader.
    bundle.setClassLoader(SettingsCrosspostingSelectAuthorFragmentArgs.class.getClassLoader());
    // Because selectedSlug is checked first, a bundle missing both keys reports selectedSlug in
    // its exception.
    if (bundle.containsKey("selectedSlug")) {
      String selectedSlug;
      // getString returns null both for a stored null and for a value that is not a String, so the
      // null check below rejects both.
      selectedSlug = bundle.getString("selectedSlug");
      if (selectedSlug == null) {
        throw new IllegalArgumentException("Argument \"selectedSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedSlug", selectedSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedSlug\" is missing and does not have an android:defaultValue");
    }
    // This check runs only after selectedSlug has been accepted, and its failure discards the
    // partly filled result.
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
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCrosspostingSelectAuthorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsCrosspostingSelectAuthorFragmentArgs __result = new SettingsCrosspostingSelectAuthorFragmentArgs();
    if (savedStateHandle.contains("selectedSlug")) {
      String selectedSlug;
      // Assigning the generic get result to String inserts a cast, so a non-String value here
      // throws ClassCastException instead of IllegalArgumentException.
      selectedSlug = savedStateHandle.get("selectedSlug");
      if (selectedSlug == null) {
        throw new IllegalArgumentException("Argument \"selectedSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedSlug", selectedSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedSlug\" is missing and does not have an android:defaultValue");
    }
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

  @NonNull
  public String getSelectedSlug() {
    // Never null for an instance produced by the factories or the Builder, since each of them
    // rejects null before storing.
    return (String) arguments.get("selectedSlug");
  }

  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are copied under their own names, so fromBundle(toBundle()) yields an object equal
    // to this one.
    if (arguments.containsKey("selectedSlug")) {
      String selectedSlug = (String) arguments.get("selectedSlug");
      __result.putString("selectedSlug", selectedSlug);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Same keys as toBundle, so fromSavedStateHandle accepts the result.
    if (arguments.containsKey("selectedSlug")) {
      String selectedSlug = (String) arguments.get("selectedSlug");
      __result.set("selectedSlug", selectedSlug);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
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
    SettingsCrosspostingSelectAuthorFragmentArgs that = (SettingsCrosspostingSelectAuthorFragmentArgs) object;
    // Each argument is compared by key presence and then by a null-safe value check; the first
    // mismatch returns false.
    if (arguments.containsKey("selectedSlug") != that.arguments.containsKey("selectedSlug")) {
      return false;
    }
    if (getSelectedSlug() != null ? !getSelectedSlug().equals(that.getSelectedSlug()) : that.getSelectedSlug() != null) {
      return false;
    }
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
    // The fields are mixed in order, giving 961 + 31 * hash(selectedSlug) + hash(resultCode), so
    // swapping the two values usually changes the hash.
    result = 31 * result + (getSelectedSlug() != null ? getSelectedSlug().hashCode() : 0);
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SettingsCrosspostingSelectAuthorFragmentArgs{"
        + "selectedSlug=" + getSelectedSlug()
        + ", resultCode=" + getResultCode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SettingsCrosspostingSelectAuthorFragmentArgs original) {
      // Copies the entries, so changes made through this builder never alter the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each value is checked just before it is stored; a null resultCode throws after selectedSlug
     * was stored, but the builder is never returned in that case.
     */
    public Builder(@NonNull String selectedSlug, @NonNull String resultCode) {
      if (selectedSlug == null) {
        throw new IllegalArgumentException("Argument \"selectedSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedSlug", selectedSlug);
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
    }

    @NonNull
    public SettingsCrosspostingSelectAuthorFragmentArgs build() {
      // The private constructor copies the map, so built instances are unaffected by later setter
      // calls on this builder.
      SettingsCrosspostingSelectAuthorFragmentArgs result = new SettingsCrosspostingSelectAuthorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectedSlug(@NonNull String selectedSlug) {
      if (selectedSlug == null) {
        throw new IllegalArgumentException("Argument \"selectedSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedSlug", selectedSlug);
      return this;
    }

    @NonNull
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @NonNull
    public String getSelectedSlug() {
      return (String) arguments.get("selectedSlug");
    }

    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }
  }
}
