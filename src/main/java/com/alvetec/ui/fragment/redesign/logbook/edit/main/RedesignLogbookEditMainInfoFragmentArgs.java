/*
 * Holds two required string arguments, logbookSlug and autoBrandChannelSlug, for a navigation
 * destination, and converts them between a Bundle or SavedStateHandle and a typed object. The read
 * factories check the keys in a fixed order and throw on the first missing one. The write methods
 * copy back only the keys held in a private HashMap, so a read followed by a write reproduces both
 * entries. Builder starts from either both values or an existing instance, lets each value be
 * replaced, and build copies its map into a new instance.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignLogbookEditMainInfoFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. Both keys are present in every instance the factories or the
   * Builder create, but either value may be null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignLogbookEditMainInfoFragmentArgs() {
  }

  private RedesignLogbookEditMainInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignLogbookEditMainInfoFragmentArgs fromBundle(Bundle bundle) {
    RedesignLogbookEditMainInfoFragmentArgs __result = new RedesignLogbookEditMainInfoFragmentArgs();
    // Applied before either key is read so that parcelled contents of the bundle are loaded with
    // this class's loader.
    bundle.setClassLoader(RedesignLogbookEditMainInfoFragmentArgs.class.getClassLoader());
    // logbookSlug is checked first, so when both keys are missing the exception names logbookSlug.
    // Only presence is required, and a null value is stored as null.
    if (bundle.containsKey("logbookSlug")) {
      String logbookSlug;
      logbookSlug = bundle.getString("logbookSlug");
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    // Reached only once logbookSlug has been stored. A missing autoBrandChannelSlug still aborts
    // the whole read, and no partial instance is returned.
    if (bundle.containsKey("autoBrandChannelSlug")) {
      String autoBrandChannelSlug;
      autoBrandChannelSlug = bundle.getString("autoBrandChannelSlug");
      __result.arguments.put("autoBrandChannelSlug", autoBrandChannelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"autoBrandChannelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignLogbookEditMainInfoFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignLogbookEditMainInfoFragmentArgs __result = new RedesignLogbookEditMainInfoFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      logbookSlug = savedStateHandle.get("logbookSlug");
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    // The get result is cast to String by assignment, so a value of another type throws
    // ClassCastException instead of being stored.
    if (savedStateHandle.contains("autoBrandChannelSlug")) {
      String autoBrandChannelSlug;
      autoBrandChannelSlug = savedStateHandle.get("autoBrandChannelSlug");
      __result.arguments.put("autoBrandChannelSlug", autoBrandChannelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"autoBrandChannelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLogbookSlug() {
    return (String) arguments.get("logbookSlug");
  }

  @SuppressWarnings("unchecked")
  public String getAutoBrandChannelSlug() {
    return (String) arguments.get("autoBrandChannelSlug");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if the map holds it. A null value is still written, so fromBundle
    // can read the result back without throwing.
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.putString("logbookSlug", logbookSlug);
    }
    if (arguments.containsKey("autoBrandChannelSlug")) {
      String autoBrandChannelSlug = (String) arguments.get("autoBrandChannelSlug");
      __result.putString("autoBrandChannelSlug", autoBrandChannelSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.set("logbookSlug", logbookSlug);
    }
    if (arguments.containsKey("autoBrandChannelSlug")) {
      String autoBrandChannelSlug = (String) arguments.get("autoBrandChannelSlug");
      __result.set("autoBrandChannelSlug", autoBrandChannelSlug);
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
    RedesignLogbookEditMainInfoFragmentArgs that = (RedesignLogbookEditMainInfoFragmentArgs) object;
    // Each argument is compared by presence first and then by value, so a missing key and a key
    // mapped to null differ. The first mismatch returns false.
    if (arguments.containsKey("logbookSlug") != that.arguments.containsKey("logbookSlug")) {
      return false;
    }
    if (getLogbookSlug() != null ? !getLogbookSlug().equals(that.getLogbookSlug()) : that.getLogbookSlug() != null) {
      return false;
    }
    if (arguments.containsKey("autoBrandChannelSlug") != that.arguments.containsKey("autoBrandChannelSlug")) {
      return false;
    }
    if (getAutoBrandChannelSlug() != null ? !getAutoBrandChannelSlug().equals(that.getAutoBrandChannelSlug()) : that.getAutoBrandChannelSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    // Each value is folded in with factor 31, and null counts as 0. For slugs "a" (97) and "b"
    // (98) this gives (31 + 97) * 31 + 98 = 4066, so swapping the values changes the hash.
    result = 31 * result + (getAutoBrandChannelSlug() != null ? getAutoBrandChannelSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignLogbookEditMainInfoFragmentArgs{"
        + "logbookSlug=" + getLogbookSlug()
        + ", autoBrandChannelSlug=" + getAutoBrandChannelSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignLogbookEditMainInfoFragmentArgs original) {
      // Copies both entries, so setters on this Builder leave the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String logbookSlug, String autoBrandChannelSlug) {
      // Both keys are stored even when null, which keeps toBundle and the read factories
      // consistent for the built instance.
      this.arguments.put("logbookSlug", logbookSlug);
      this.arguments.put("autoBrandChannelSlug", autoBrandChannelSlug);
    }

    public RedesignLogbookEditMainInfoFragmentArgs build() {
      // The constructor copies the map, so setter calls on this Builder after build do not reach
      // the returned instance.
      RedesignLogbookEditMainInfoFragmentArgs result = new RedesignLogbookEditMainInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setLogbookSlug(String logbookSlug) {
      this.arguments.put("logbookSlug", logbookSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setAutoBrandChannelSlug(String autoBrandChannelSlug) {
      // Replaces only this value and keeps logbookSlug. Returns this so calls can be chained
      // before build.
      this.arguments.put("autoBrandChannelSlug", autoBrandChannelSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getLogbookSlug() {
      return (String) arguments.get("logbookSlug");
    }

    @SuppressWarnings("unchecked")
    public String getAutoBrandChannelSlug() {
      return (String) arguments.get("autoBrandChannelSlug");
    }
  }
}
