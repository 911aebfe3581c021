/*
 * Holds the owners list passed to a navigation destination, keyed "owners" in a string-keyed map.
 * Instances come from fromBundle, fromSavedStateHandle or the Builder. Each path either stores a
 * non-null LogbookOwnerEntry array or throws IllegalArgumentException, so every instance carries
 * the key. toBundle and toSavedStateHandle write that key back, so a round trip through either
 * form returns the same entries.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.author.LogbookOwnerEntry;

import java.util.Arrays;
import java.util.HashMap;

public class LogbookOwnersFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only "owners" is ever stored, and readers cast its value back
   * to LogbookOwnerEntry[].
   */
  private final HashMap arguments = new HashMap();

  private LogbookOwnersFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LogbookOwnersFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so setters called on the builder after build() do not change
    // this instance. The array itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookOwnersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LogbookOwnersFragmentArgs __result = new LogbookOwnersFragmentArgs();
    // The bundle needs the app's class loader to unmarshal LogbookOwnerEntry objects; without it,
    // reading the parcelable array can fail to resolve the class.
    bundle.setClassLoader(LogbookOwnersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("owners")) {
      LogbookOwnerEntry[] owners;
      // A Parcelable[] cannot be cast to LogbookOwnerEntry[], so its elements are copied into a
      // new array of the right type. System.arraycopy throws ArrayStoreException if any element is
      // not a LogbookOwnerEntry. An empty array is accepted and yields zero owners.
      Parcelable[] __array = bundle.getParcelableArray("owners");
      if (__array != null) {
        owners = new LogbookOwnerEntry[__array.length];
        System.arraycopy(__array, 0, owners, 0, __array.length);
      }
      else {
        owners = null;
      }
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("owners", owners);
    }
    else {
      throw new IllegalArgumentException("Required argument \"owners\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookOwnersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LogbookOwnersFragmentArgs __result = new LogbookOwnersFragmentArgs();
    if (savedStateHandle.contains("owners")) {
      LogbookOwnerEntry[] owners;
      // The handle keeps the array object itself, so no element copy is needed. A stored value of
      // another type fails with ClassCastException at this assignment.
      owners = savedStateHandle.get("owners");
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("owners", owners);
    }
    else {
      throw new IllegalArgumentException("Required argument \"owners\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LogbookOwnerEntry[] getOwners() {
    // Non-null for every instance, because every creation path stores a non-null array or throws.
    return (LogbookOwnerEntry[]) arguments.get("owners");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("owners")) {
      LogbookOwnerEntry[] owners = (LogbookOwnerEntry[]) arguments.get("owners");
      // The cast only changes the static type; the bundle receives the same array object.
      __result.putParcelableArray("owners", (Parcelable[]) owners);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("owners")) {
      LogbookOwnerEntry[] owners = (LogbookOwnerEntry[]) arguments.get("owners");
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
    LogbookOwnersFragmentArgs that = (LogbookOwnersFragmentArgs) object;
    if (arguments.containsKey("owners") != that.arguments.containsKey("owners")) {
      return false;
    }
    // Arrays inherit identity equals, so two instances compare equal only when they hold the very
    // same array object, even if their entries match.
    if (getOwners() != null ? !getOwners().equals(that.getOwners()) : that.getOwners() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode combines the element hashes in order. With this single field the result is
    // 31 plus that value.
    result = 31 * result + Arrays.hashCode(getOwners());
    return result;
  }

  @Override
  public String toString() {
    // Concatenating an array prints its type and identity hash, not the owner entries.
    return "LogbookOwnersFragmentArgs{"
        + "owners=" + getOwners()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LogbookOwnersFragmentArgs original) {
      // Copies map entries only, so the builder and the original share one array.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull LogbookOwnerEntry[] owners) {
      // Rejecting null here means build() can never produce args without owners.
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("owners", owners);
    }

    @NonNull
    public LogbookOwnersFragmentArgs build() {
      LogbookOwnersFragmentArgs result = new LogbookOwnersFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOwners(@NonNull LogbookOwnerEntry[] owners) {
      if (owners == null) {
        throw new IllegalArgumentException("Argument \"owners\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("owners", owners);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LogbookOwnerEntry[] getOwners() {
      return (LogbookOwnerEntry[]) arguments.get("owners");
    }
  }
}
