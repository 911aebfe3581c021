package com.alvetec.ui.fragment.redesign.logbook.transfer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LogbookTransferSearchFragmentArgs implements NavArgs {
  /**
   * Argument name to value; the getter, both writers, equals and hashCode all read from this map.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; the two readers call it and then put the slug or throw.
   */
  private LogbookTransferSearchFragmentArgs() {
  }

  /**
   * putAll copies entries, so a Builder reused after build() cannot change the earlier result.
   */
  @SuppressWarnings("unchecked")
  private LogbookTransferSearchFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookTransferSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LogbookTransferSearchFragmentArgs __result = new LogbookTransferSearchFragmentArgs();
    // Installed before the first lookup so unparcelling can load this app's classes.
    bundle.setClassLoader(LogbookTransferSearchFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("logbookSlug")) {
      String logbookSlug;
      // A stored value that is not a String comes back as null from getString and is reported by
      // the null check.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookTransferSearchFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LogbookTransferSearchFragmentArgs __result = new LogbookTransferSearchFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      // Assignment casts the generic value to String; a wrong type throws ClassCastException
      // before the null check runs.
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

  /**
   * Writes into a fresh Bundle each time; reading that Bundle back with fromBundle yields an equal
   * instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
    // Every instance from the readers or Builder has the key, so this branch always runs for them.
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.set("logbookSlug", logbookSlug);
    }
    return __result;
  }

  /**
   * Compares the slug by its text; identity and exact class are checked first, so a subclass never
   * equals this class.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LogbookTransferSearchFragmentArgs that = (LogbookTransferSearchFragmentArgs) object;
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
    // Slug "a" gives 31 * 1 + 97 = 128, matching any other instance holding "a".
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Slug abc prints as LogbookTransferSearchFragmentArgs{logbookSlug=abc}.
    return "LogbookTransferSearchFragmentArgs{"
        + "logbookSlug=" + getLogbookSlug()
        + "}";
  }

  /**
   * Collects the slug in its own map until build() copies it into an instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull LogbookTransferSearchFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String logbookSlug) {
      // A runtime check, since the @NonNull annotation does not block a null argument.
      if (logbookSlug == null) {
        throw new IllegalArgumentException("Argument \"logbookSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("logbookSlug", logbookSlug);
    }

    @NonNull
    public LogbookTransferSearchFragmentArgs build() {
      LogbookTransferSearchFragmentArgs result = new LogbookTransferSearchFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
