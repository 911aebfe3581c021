/*
 * Carries two required arguments for a navigation destination, the string logbookSlug and the
 * string array owners, in a raw HashMap keyed by argument name. An instance comes from fromBundle
 * or fromSavedStateHandle, which check the keys in a fixed order and throw on the first one that
 * is missing or null. It can also come from the Builder, whose constructor and setters reject
 * null. toBundle and toSavedStateHandle write both entries back under the same keys, so the values
 * can be read back with the matching factory. equals, hashCode and toString read the values
 * through the getters.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class LogbookFormerOwnersSearchFragmentArgs implements NavArgs {
  /**
   * Holds a String under "logbookSlug" and a String[] under "owners"; the getters cast on read, so
   * a value of another type would fail only when read.
   */
  private final HashMap arguments = new HashMap();

  private LogbookFormerOwnersSearchFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder puts do not reach this instance.
   */
  private LogbookFormerOwnersSearchFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LogbookFormerOwnersSearchFragmentArgs fromBundle(Bundle bundle) {
    LogbookFormerOwnersSearchFragmentArgs __result = new LogbookFormerOwnersSearchFragmentArgs();
    // Sets the class loader before any read, so values in the bundle are unparceled with this
    // class's loader.
    bundle.setClassLoader(LogbookFormerOwnersSearchFragmentArgs.class.getClassLoader());
    // logbookSlug is checked first, so when both arguments are missing the exception names
    // logbookSlug.
    if (bundle.containsKey("logbookSlug")) {
      String logbookSlug;
      logbookSlug = bundle.getString("logbookSlug");
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    // An empty array passes this check; only an absent key or a null array throws.
    if (bundle.containsKey("owners")) {
      String[] owners;
      owners = bundle.getStringArray("owners");
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("owners", owners);
    } else {
      throw new IllegalArgumentException("Required argument \"owners\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static LogbookFormerOwnersSearchFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    LogbookFormerOwnersSearchFragmentArgs __result = new LogbookFormerOwnersSearchFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      logbookSlug = savedStateHandle.get("logbookSlug");
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("owners")) {
      String[] owners;
      // The untyped value from the handle is cast to String[] on assignment, so a value of another
      // type throws ClassCastException here.
      owners = savedStateHandle.get("owners");
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("owners", owners);
    } else {
      throw new IllegalArgumentException("Required argument \"owners\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLogbookSlug() {
    return (String) arguments.get("logbookSlug");
  }

  @SuppressWarnings("unchecked")
  public String[] getOwners() {
    // Returns the array held in the map itself rather than a copy, so writes to its elements show
    // in this instance.
    return (String[]) arguments.get("owners");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present; every construction path sets both keys.
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.putString("logbookSlug", logbookSlug);
    }
    if (arguments.containsKey("owners")) {
      String[] owners = (String[]) arguments.get("owners");
      // Stored with putStringArray, which is the type fromBundle reads back with getStringArray.
      __result.putStringArray("owners", owners);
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
    if (arguments.containsKey("owners")) {
      String[] owners = (String[]) arguments.get("owners");
      // Stored under the same key that fromSavedStateHandle reads.
      __result.set("owners", owners);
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
    LogbookFormerOwnersSearchFragmentArgs that = (LogbookFormerOwnersSearchFragmentArgs) object;
    // Presence is compared before each value, so an instance lacking a key never equals one that
    // maps it.
    if (arguments.containsKey("logbookSlug") != that.arguments.containsKey("logbookSlug")) {
      return false;
    }
    if (getLogbookSlug() != null ? !getLogbookSlug().equals(that.getLogbookSlug()) : that.getLogbookSlug() != null) {
      return false;
    }
    if (arguments.containsKey("owners") != that.arguments.containsKey("owners")) {
      return false;
    }
    if (getOwners() != null ? !getOwners().equals(that.getOwners()) : that.getOwners() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    // Arrays.hashCode folds element hashes in order and yields 0 for a null array; slug "a" with
    // owners {"b"} gives 31 * 128 + (31 + 98) = 4097.
    result = 31 * result + java.util.Arrays.hashCode(getOwners());
    return result;
  }

  @Override
  public String toString() {
    return "LogbookFormerOwnersSearchFragmentArgs{"
        + "logbookSlug=" + getLogbookSlug()
        + ", owners=" + getOwners()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies an existing instance's entries, so one value can be changed before building a new
     * instance.
     */
    public Builder(LogbookFormerOwnersSearchFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * logbookSlug is checked first, so a call with both arguments null reports logbookSlug, and a
     * failed call leaves no builder behind.
     */
    public Builder(String logbookSlug, String[] owners) {
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("owners", owners);
    }

    @SuppressWarnings("unchecked")
    public LogbookFormerOwnersSearchFragmentArgs build() {
      // Each call builds from a copy of the current map, so one builder can produce several
      // instances.
      LogbookFormerOwnersSearchFragmentArgs result = new LogbookFormerOwnersSearchFragmentArgs(arguments);
      return result;
    }

    public Builder setLogbookSlug(String logbookSlug) {
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
      return this;
    }

    /**
     * Overwrites the earlier array and returns the builder for chaining; an empty array is
     * accepted.
     */
    public Builder setOwners(String[] owners) {
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("owners", owners);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getLogbookSlug() {
      return (String) arguments.get("logbookSlug");
    }

    @SuppressWarnings("unchecked")
    public String[] getOwners() {
      // Returns the array held in the builder's map, so writes to its elements also reach
      // instances built afterwards.
      return (String[]) arguments.get("owners");
    }
  }
}
