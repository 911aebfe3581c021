/*
 * Wraps the required logbookSlug string argument of a navigation destination in a typed object
 * that can be read from, and written back to, a Bundle or a SavedStateHandle. Both read paths put
 * the value into a private HashMap keyed by argument name, or throw IllegalArgumentException if
 * the key is absent. The write paths emit only the keys the map holds. Builder assembles or edits
 * a copy of that map before build turns it into an instance.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignLogbookCoverFragmentArgs implements NavArgs {
  /**
   * Shared by every accessor and converter. Any instance that a factory or the Builder hands out
   * contains the logbookSlug key, though its value can be null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignLogbookCoverFragmentArgs() {
  }

  private RedesignLogbookCoverFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignLogbookCoverFragmentArgs fromBundle(Bundle bundle) {
    RedesignLogbookCoverFragmentArgs __result = new RedesignLogbookCoverFragmentArgs();
    // Bundle.setClassLoader must precede the reads so that parcelled contents are loaded with the
    // application's classes.
    bundle.setClassLoader(RedesignLogbookCoverFragmentArgs.class.getClassLoader());
    // A missing key is an error, but a key explicitly set to null is accepted and stored as null.
    if (bundle.containsKey("logbookSlug")) {
      String logbookSlug;
      logbookSlug = bundle.getString("logbookSlug");
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignLogbookCoverFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignLogbookCoverFragmentArgs __result = new RedesignLogbookCoverFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      // Assigning the generic result to String inserts a cast, so a non-String value throws
      // ClassCastException rather than being stored.
      logbookSlug = savedStateHandle.get("logbookSlug");
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLogbookSlug() {
    return (String) arguments.get("logbookSlug");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.putString("logbookSlug", logbookSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // The key check mirrors toBundle. A null slug is still written, as a null entry under the same
    // key.
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.set("logbookSlug", logbookSlug);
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
    RedesignLogbookCoverFragmentArgs that = (RedesignLogbookCoverFragmentArgs) object;
    // Two instances are equal only if both hold the key or both lack it, and their slugs are equal
    // or both null.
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
    // Mirrors equals: a null slug contributes 0, so the hash is 31, and slug "a" gives 31 * 1 + 97
    // = 128.
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignLogbookCoverFragmentArgs{"
        + "logbookSlug=" + getLogbookSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignLogbookCoverFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String logbookSlug) {
      this.arguments.put("logbookSlug", logbookSlug);
    }

    public RedesignLogbookCoverFragmentArgs build() {
      // Hands the Builder's map to the copying constructor, so the Builder can keep being used
      // after build.
      RedesignLogbookCoverFragmentArgs result = new RedesignLogbookCoverFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setLogbookSlug(String logbookSlug) {
      // Returns this so calls can be chained before build. Null is accepted and stored as is.
      this.arguments.put("logbookSlug", logbookSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getLogbookSlug() {
      return (String) arguments.get("logbookSlug");
    }
  }
}
