/*
 * Carries the one required string argument, logbookSlug, for a navigation destination and keeps it
 * in a raw HashMap keyed by the argument name. An instance comes from fromBundle or
 * fromSavedStateHandle, which reject a missing key or a null value, or from the Builder, which
 * checks for null each time a value is set. toBundle and toSavedStateHandle write the map back out
 * under the same key, so the value survives a round trip through either container. equals,
 * hashCode and toString all read the value through getLogbookSlug.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LogbookFormerOwnersManageFragmentArgs implements NavArgs {
  /**
   * Every read and write below uses the literal key "logbookSlug", so renaming the argument means
   * changing each occurrence together.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static factories, which fill the map after construction.
   */
  private LogbookFormerOwnersManageFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later puts on the builder do not
   * change an instance already built.
   */
  private LogbookFormerOwnersManageFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LogbookFormerOwnersManageFragmentArgs fromBundle(Bundle bundle) {
    LogbookFormerOwnersManageFragmentArgs __result = new LogbookFormerOwnersManageFragmentArgs();
    // Sets the class loader before any read, so values in the bundle are unparceled with this
    // class's loader.
    bundle.setClassLoader(LogbookFormerOwnersManageFragmentArgs.class.getClassLoader());
    // An absent key and a key holding null both throw, so a returned instance always holds a
    // non-null slug.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static LogbookFormerOwnersManageFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    LogbookFormerOwnersManageFragmentArgs __result = new LogbookFormerOwnersManageFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      // The handle returns an untyped value, and assigning it to a String casts it, so a value of
      // another type fails here with a ClassCastException.
      logbookSlug = savedStateHandle.get("logbookSlug");
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLogbookSlug() {
    // Gives null only when the key is absent, which the factories and the String builder
    // constructor prevent.
    return (String) arguments.get("logbookSlug");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence check skips the key instead of writing null.
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.putString("logbookSlug", logbookSlug);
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
    LogbookFormerOwnersManageFragmentArgs that = (LogbookFormerOwnersManageFragmentArgs) object;
    // Presence is compared before the value, so an instance that lacks the key never equals one
    // that maps it, even to null.
    if (arguments.containsKey("logbookSlug") != that.arguments.containsKey("logbookSlug")) {
      return false;
    }
    if (getLogbookSlug() != null ? !getLogbookSlug().equals(that.getLogbookSlug()) : that.getLogbookSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the slug with multiplier 31: a slug "a" (hash 97) gives 31 * 1 + 97
    // = 128, and a null slug gives 31.
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LogbookFormerOwnersManageFragmentArgs{"
        + "logbookSlug=" + getLogbookSlug()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies an existing instance's entries, so a caller can change the value and build a new
     * instance.
     */
    public Builder(LogbookFormerOwnersManageFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects null up front, so build never yields an instance without a slug.
     */
    public Builder(String logbookSlug) {
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
    }

    @SuppressWarnings("unchecked")
    public LogbookFormerOwnersManageFragmentArgs build() {
      // Each call makes a new instance from a copy of the current map, so one builder can produce
      // several instances.
      LogbookFormerOwnersManageFragmentArgs result = new LogbookFormerOwnersManageFragmentArgs(arguments);
      return result;
    }

    /**
     * Overwrites any earlier value and returns the builder for chaining.
     */
    public Builder setLogbookSlug(String logbookSlug) {
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getLogbookSlug() {
      return (String) arguments.get("logbookSlug");
    }
  }
}
