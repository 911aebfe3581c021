/*
 * Carries one required int argument, subOwnerId, for a navigation destination and keeps it boxed
 * in a raw HashMap keyed by the argument name. An instance comes from fromBundle or
 * fromSavedStateHandle, which throw only when the key is absent, or from the Builder. toBundle and
 * toSavedStateHandle write the value back under the same key. equals, hashCode and toString
 * compare, hash and print the unboxed value.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners.years;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LogbookFormerOwnersYearsFragmentArgs implements NavArgs {
  /**
   * The int is held autoboxed as an Integer, and each getter unboxes it on read.
   */
  private final HashMap arguments = new HashMap();

  private LogbookFormerOwnersYearsFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder puts do not reach this instance.
   */
  private LogbookFormerOwnersYearsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LogbookFormerOwnersYearsFragmentArgs fromBundle(Bundle bundle) {
    LogbookFormerOwnersYearsFragmentArgs __result = new LogbookFormerOwnersYearsFragmentArgs();
    bundle.setClassLoader(LogbookFormerOwnersYearsFragmentArgs.class.getClassLoader());
    // Only an absent key throws; there is no null check because the value is a primitive int.
    if (bundle.containsKey("subOwnerId")) {
      int subOwnerId;
      // getInt is called only after containsKey has passed, so its fallback of 0 applies only when
      // the stored value is not an int.
      subOwnerId = bundle.getInt("subOwnerId");
      __result.arguments.put("subOwnerId", subOwnerId);
    } else {
      throw new IllegalArgumentException("Required argument \"subOwnerId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static LogbookFormerOwnersYearsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    LogbookFormerOwnersYearsFragmentArgs __result = new LogbookFormerOwnersYearsFragmentArgs();
    if (savedStateHandle.contains("subOwnerId")) {
      int subOwnerId;
      // The handle's value is cast to Integer and unboxed on assignment, so it must be an Integer.
      subOwnerId = savedStateHandle.get("subOwnerId");
      __result.arguments.put("subOwnerId", subOwnerId);
    } else {
      throw new IllegalArgumentException("Required argument \"subOwnerId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSubOwnerId() {
    // Unboxes the Integer stored in the map back to int.
    return (int) arguments.get("subOwnerId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("subOwnerId")) {
      int subOwnerId = (int) arguments.get("subOwnerId");
      // Written with putInt, which is the type fromBundle reads back with getInt.
      __result.putInt("subOwnerId", subOwnerId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("subOwnerId")) {
      int subOwnerId = (int) arguments.get("subOwnerId");
      __result.set("subOwnerId", subOwnerId);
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
    LogbookFormerOwnersYearsFragmentArgs that = (LogbookFormerOwnersYearsFragmentArgs) object;
    if (arguments.containsKey("subOwnerId") != that.arguments.containsKey("subOwnerId")) {
      return false;
    }
    // Both values are primitive ints, so != compares them by value.
    if (getSubOwnerId() != that.getSubOwnerId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The id is added directly: subOwnerId 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getSubOwnerId();
    return result;
  }

  @Override
  public String toString() {
    return "LogbookFormerOwnersYearsFragmentArgs{"
        + "subOwnerId=" + getSubOwnerId()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Any int is accepted, including 0 and negative values, because no range is checked.
     */
    public Builder(int subOwnerId) {
      this.arguments.put("subOwnerId", subOwnerId);
    }

    public Builder(LogbookFormerOwnersYearsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public LogbookFormerOwnersYearsFragmentArgs build() {
      // Each call builds from a copy of the current map, so one builder can produce several
      // instances.
      LogbookFormerOwnersYearsFragmentArgs result = new LogbookFormerOwnersYearsFragmentArgs(arguments);
      return result;
    }

    /**
     * Overwrites the earlier id and returns the builder for chaining.
     */
    public Builder setSubOwnerId(int subOwnerId) {
      this.arguments.put("subOwnerId", subOwnerId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSubOwnerId() {
      return (int) arguments.get("subOwnerId");
    }
  }
}
