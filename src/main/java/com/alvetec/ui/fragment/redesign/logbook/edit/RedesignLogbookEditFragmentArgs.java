/*
 * Holds one required string argument, logbookSlug, for a navigation destination, and converts it
 * to and from a Bundle or a SavedStateHandle. Both factories throw IllegalArgumentException when
 * the key is missing or its value is null. Otherwise they put it into the private map that the
 * getter, converters, equals and hashCode read. The nested Builder checks for null on every set
 * and copies its map into each instance it builds.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignLogbookEditFragmentArgs implements NavArgs {
  /**
   * Single-entry map from "logbookSlug" to a String. Every path that creates an instance puts that
   * entry in, and nothing changes it afterwards.
   */
  private final HashMap arguments = new HashMap();

  private RedesignLogbookEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignLogbookEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RedesignLogbookEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignLogbookEditFragmentArgs __result = new RedesignLogbookEditFragmentArgs();
    // Sets the loader before the first read, since reading a key can unparcel the bundle.
    bundle.setClassLoader(RedesignLogbookEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("logbookSlug")) {
      String logbookSlug;
      logbookSlug = bundle.getString("logbookSlug");
      // A key stored with a null value is refused here, just like a missing key below, but with
      // its own message.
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
  @NonNull
  public static RedesignLogbookEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignLogbookEditFragmentArgs __result = new RedesignLogbookEditFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      // A stored value of another type fails with ClassCastException at this assignment instead of
      // the null or missing-key errors.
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
  @NonNull
  public String getLogbookSlug() {
    return (String) arguments.get("logbookSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard always passes for a built instance, so the slug is always written under the key
    // fromBundle reads.
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.putString("logbookSlug", logbookSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    RedesignLogbookEditFragmentArgs that = (RedesignLogbookEditFragmentArgs) object;
    // Compares presence of the key and then the value, so two instances are equal exactly when
    // their slugs are equal strings.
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
    // One term over the slug: for "a" (hash 97) the result is 31*1+97=128.
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignLogbookEditFragmentArgs{" +
        "logbookSlug=" + getLogbookSlug() +
        "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the source's entries, leaving the original instance untouched by later setters.
     */
    public Builder(@NonNull RedesignLogbookEditFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String logbookSlug) {
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
    }

    @NonNull
    public RedesignLogbookEditFragmentArgs build() {
      // The private constructor copies this map, so changing the Builder after build never affects
      // the returned instance.
      RedesignLogbookEditFragmentArgs result = new RedesignLogbookEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLogbookSlug(@NonNull String logbookSlug) {
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogbookSlug() {
      return (String) arguments.get("logbookSlug");
    }
  }
}
