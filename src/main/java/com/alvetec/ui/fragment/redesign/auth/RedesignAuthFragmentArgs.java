/*
 * Carries a single boolean navigation argument, "isClosable", between a Bundle or SavedStateHandle
 * and a typed getter. fromBundle and fromSavedStateHandle copy the key into a private map and
 * default it to true when it is absent. toBundle and toSavedStateHandle write it back the same
 * way, so a missing value comes out as true in both directions. The Builder fills its own map and
 * hands it to the private map constructor, and equals, hashCode and toString all read through
 * getIsClosable.
 */
package com.alvetec.ui.fragment.redesign.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignAuthFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and holding a boxed Boolean, which getIsClosable unboxes.
   */
  private final HashMap arguments = new HashMap();

  private RedesignAuthFragmentArgs() {
  }

  private RedesignAuthFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignAuthFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignAuthFragmentArgs __result = new RedesignAuthFragmentArgs();
    // Sets the class loader before any read, so values in the bundle can be unparcelled with this
    // app's classes.
    bundle.setClassLoader(RedesignAuthFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isClosable")) {
      boolean isClosable;
      isClosable = bundle.getBoolean("isClosable");
      __result.arguments.put("isClosable", isClosable);
    } else {
      // An absent key defaults to true, so an empty Bundle yields getIsClosable() == true.
      __result.arguments.put("isClosable", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignAuthFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignAuthFragmentArgs __result = new RedesignAuthFragmentArgs();
    if (savedStateHandle.contains("isClosable")) {
      boolean isClosable;
      isClosable = savedStateHandle.get("isClosable");
      __result.arguments.put("isClosable", isClosable);
    } else {
      __result.arguments.put("isClosable", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsClosable() {
    return (boolean) arguments.get("isClosable");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isClosable")) {
      boolean isClosable = (boolean) arguments.get("isClosable");
      __result.putBoolean("isClosable", isClosable);
    } else {
      // Writes the same true default that the read side uses, keeping a round trip stable.
      __result.putBoolean("isClosable", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isClosable")) {
      boolean isClosable = (boolean) arguments.get("isClosable");
      __result.set("isClosable", isClosable);
    } else {
      __result.set("isClosable", true);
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
    RedesignAuthFragmentArgs that = (RedesignAuthFragmentArgs) object;
    // Key presence is compared before the value; instances from either factory always contain the
    // key.
    if (arguments.containsKey("isClosable") != that.arguments.containsKey("isClosable")) {
      return false;
    }
    if (getIsClosable() != that.getIsClosable()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31 * 1 + 1 = 32 for true and 31 for false.
    result = 31 * result + (getIsClosable() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignAuthFragmentArgs{"
        + "isClosable=" + getIsClosable()
        + "}";
  }

  /**
   * Accumulates values in its own map; build copies them with putAll, so later setter calls do not
   * change instances that were already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull RedesignAuthFragmentArgs original) {
      // Copies the entries of the original, so edits here never touch it.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignAuthFragmentArgs build() {
      RedesignAuthFragmentArgs result = new RedesignAuthFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsClosable(boolean isClosable) {
      this.arguments.put("isClosable", isClosable);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsClosable() {
      return (boolean) arguments.get("isClosable");
    }
  }
}
