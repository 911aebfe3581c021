/*
 * Carries one required int, the activation id, to a navigation destination, stored boxed in a
 * private map under "activationId". fromBundle and fromSavedStateHandle build an instance when the
 * destination opens and throw IllegalArgumentException if the key is absent. The nested Builder
 * builds one when a caller sets up navigation, and toBundle and toSavedStateHandle write the key
 * back. Being a primitive, the id has no null check; equals, hashCode and toString read it through
 * getActivationId.
 */
package com.alvetec.ui.fragment.redesign.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BoostResultsDialogArgs implements NavArgs {
  /**
   * Holds the id as an Integer; getActivationId unboxes it on each read.
   */
  private final HashMap arguments = new HashMap();

  private BoostResultsDialogArgs() {
  }

  private BoostResultsDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostResultsDialogArgs fromBundle(@NonNull Bundle bundle) {
    BoostResultsDialogArgs __result = new BoostResultsDialogArgs();
    bundle.setClassLoader(BoostResultsDialogArgs.class.getClassLoader());
    // Only presence is checked; getInt returns the stored int, and any int, including 0 or a
    // negative, is accepted.
    if (bundle.containsKey("activationId")) {
      int activationId;
      activationId = bundle.getInt("activationId");
      __result.arguments.put("activationId", activationId);
    } else {
      throw new IllegalArgumentException("Required argument \"activationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostResultsDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BoostResultsDialogArgs __result = new BoostResultsDialogArgs();
    if (savedStateHandle.contains("activationId")) {
      int activationId;
      // The value is unboxed into an int here, so the handle must hold a non-null Integer under
      // this key.
      activationId = savedStateHandle.get("activationId");
      __result.arguments.put("activationId", activationId);
    } else {
      throw new IllegalArgumentException("Required argument \"activationId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getActivationId() {
    // Unboxes the map entry; every shown construction path puts this key, so a value is present.
    return (int) arguments.get("activationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("activationId")) {
      int activationId = (int) arguments.get("activationId");
      __result.putInt("activationId", activationId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("activationId")) {
      int activationId = (int) arguments.get("activationId");
      __result.set("activationId", activationId);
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
    BoostResultsDialogArgs that = (BoostResultsDialogArgs) object;
    // Presence is compared first, then the unboxed ids; instances with the same id are equal
    // whichever path made them.
    if (arguments.containsKey("activationId") != that.arguments.containsKey("activationId")) {
      return false;
    }
    if (getActivationId() != that.getActivationId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For id 5 this gives 31*1 + 5 = 36; equal ids give equal hashes, as equals requires.
    result = 31 * result + getActivationId();
    return result;
  }

  @Override
  public String toString() {
    return "BoostResultsDialogArgs{"
        + "activationId=" + getActivationId()
        + "}";
  }

  /**
   * Each constructor puts the id, so build always yields an instance holding one.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int activationId) {
      this.arguments.put("activationId", activationId);
    }

    public Builder(@NonNull BoostResultsDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public BoostResultsDialogArgs build() {
      // The new instance copies this map, so a later setActivationId on the builder leaves it
      // unchanged.
      BoostResultsDialogArgs result = new BoostResultsDialogArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setActivationId(int activationId) {
      // Replaces any earlier id; calls can be chained because the builder returns itself.
      this.arguments.put("activationId", activationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getActivationId() {
      return (int) arguments.get("activationId");
    }
  }
}
