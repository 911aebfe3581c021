/*
 * Carries the two string arguments for the country selection screen in a map keyed by argument
 * name, as a NavArgs for the navigation library. Instances come either from a Bundle or
 * SavedStateHandle through the static factories, which reject a missing key and a null resultCode,
 * or from the nested Builder, which copies its map into the new instance on build. toBundle and
 * toSavedStateHandle write the map back under the same keys, so their output can be read again by
 * the matching factory. regionResultCode may hold null, but its key must still be present.
 */
package com.alvetec.ui.fragment.redesign.select.country;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignSelectCountryFragmentArgs implements NavArgs {
  /**
   * Keys are argument names and values are the argument values, with regionResultCode allowed to
   * map to null; only the constructors and factories of this class write to it.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSelectCountryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectCountryFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the given map, so later Builder setters do not reach
    // an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static RedesignSelectCountryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectCountryFragmentArgs __result = new RedesignSelectCountryFragmentArgs();
    // Sets the class loader before any value is read, so values in the bundle are unparcelled with
    // this app's class loader.
    bundle.setClassLoader(RedesignSelectCountryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      // A key present with a null value fails just like a missing key, so getResultCode never
      // returns null on an instance built here.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("regionResultCode")) {
      String regionResultCode;
      regionResultCode = bundle.getString("regionResultCode");
      // Unlike resultCode, a null value is stored as is and only the key is mandatory; since
      // toBundle writes this key even when its value is null, a bundle from toBundle passes this
      // check.
      __result.arguments.put("regionResultCode", regionResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"regionResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public static RedesignSelectCountryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectCountryFragmentArgs __result = new RedesignSelectCountryFragmentArgs();
    // Applies the same presence and null rules as fromBundle, so both sources reject the same
    // inputs.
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
    if (savedStateHandle.contains("regionResultCode")) {
      String regionResultCode;
      regionResultCode = savedStateHandle.get("regionResultCode");
      __result.arguments.put("regionResultCode", regionResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"regionResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    // Every path that stores this key stores a String, and all of them reject null, so the cast
    // holds and the result is non-null.
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getRegionResultCode() {
    return (String) arguments.get("regionResultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys are copied only when present; on instances built by this class both keys always exist,
    // so both are written, regionResultCode possibly as null.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("regionResultCode")) {
      String regionResultCode = (String) arguments.get("regionResultCode");
      __result.putString("regionResultCode", regionResultCode);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("regionResultCode")) {
      String regionResultCode = (String) arguments.get("regionResultCode");
      __result.set("regionResultCode", regionResultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignSelectCountryFragmentArgs that = (RedesignSelectCountryFragmentArgs) object;
    // Presence is compared before value because the getters return null both for an absent key and
    // for a key mapped to null, and this keeps those two states unequal.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("regionResultCode") != that.arguments.containsKey("regionResultCode")) {
      return false;
    }
    if (getRegionResultCode() != null ? !getRegionResultCode().equals(that.getRegionResultCode()) : that.getRegionResultCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: resultCode "a" (hash 97) gives 31 * 1 + 97 = 128, then a null regionResultCode
    // gives 31 * 128 + 0 = 3968.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    result = 31 * result + (getRegionResultCode() != null ? getRegionResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSelectCountryFragmentArgs{"
        + "resultCode=" + getResultCode()
        + ", regionResultCode=" + getRegionResultCode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so a setter can change one argument and
     * keep the others.
     */
    public Builder(RedesignSelectCountryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String resultCode, @Nullable String regionResultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      // Null is accepted here and still creates the key, matching the factories, which require the
      // key but not a value.
      this.arguments.put("regionResultCode", regionResultCode);
    }

    @NonNull
    public RedesignSelectCountryFragmentArgs build() {
      // The new instance copies the map, so this Builder can be changed and reused without
      // altering instances it already built.
      RedesignSelectCountryFragmentArgs result = new RedesignSelectCountryFragmentArgs(arguments);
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

    @NonNull
    public Builder setRegionResultCode(@Nullable String regionResultCode) {
      this.arguments.put("regionResultCode", regionResultCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRegionResultCode() {
      return (String) arguments.get("regionResultCode");
    }
  }
}
