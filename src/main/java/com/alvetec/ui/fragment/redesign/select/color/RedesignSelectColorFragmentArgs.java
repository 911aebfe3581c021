/*
 * Wraps one required non-null string argument, "resultCode", for a navigation destination. Both
 * parse methods reject a missing key or a null value with IllegalArgumentException. The Builder
 * demands the value in its constructor and repeats the check in its setter. Every instance from
 * the shown paths therefore holds a non-null value. toBundle and toSavedStateHandle copy it back
 * under the same key, and equals and hashCode compare only that value.
 */
package com.alvetec.ui.fragment.redesign.select.color;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignSelectColorFragmentArgs implements NavArgs {
  /**
   * After construction this map holds only the "resultCode" key.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSelectColorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectColorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignSelectColorFragmentArgs fromBundle(Bundle bundle) {
    RedesignSelectColorFragmentArgs __result = new RedesignSelectColorFragmentArgs();
    // The class loader is set before reading so values unparcel with this app's classes.
    bundle.setClassLoader(RedesignSelectColorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      // A key that is present but holds null is rejected just like a missing one.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    }
    else {
      // With no default, parsing fails rather than producing an instance without the value.
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignSelectColorFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignSelectColorFragmentArgs __result = new RedesignSelectColorFragmentArgs();
    if (savedStateHandle.contains("resultCode")) {
      String resultCode;
      // get is unchecked, so a non-String value fails here with ClassCastException.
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
    // Non-null for instances from the parse methods or the Builder, since each rejects null.
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key were absent, nothing would be written and fromBundle would then throw.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    return __result;
  }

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
    RedesignSelectColorFragmentArgs that = (RedesignSelectColorFragmentArgs) object;
    // Key presence is compared before the value, the same as in the other argument classes.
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
    // Example: "x" has hashCode 120, so the result is 31 + 120 = 151.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSelectColorFragmentArgs{"
        + "resultCode=" + getResultCode()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RedesignSelectColorFragmentArgs original) {
      // Copies a value that was already validated when original was created.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String resultCode) {
      // @NonNull is not enforced at runtime, so null is checked explicitly.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
    }

    @NonNull
    public RedesignSelectColorFragmentArgs build() {
      // The private constructor copies the map, so later setResultCode calls do not change this
      // result.
      RedesignSelectColorFragmentArgs result = new RedesignSelectColorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        // The setter repeats the constructor's check, so replacing the value can never clear it.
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
