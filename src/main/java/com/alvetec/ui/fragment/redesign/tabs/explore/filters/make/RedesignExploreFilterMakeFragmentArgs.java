/*
 * Carries one required boolean argument, isNavClose, for a navigation destination, stored boxed in
 * a private map under that name. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is absent, while every Builder constructor stores a value,
 * so every instance holds the key. The getters unbox the stored value, and toBundle and
 * toSavedStateHandle write it back under the same key.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignExploreFilterMakeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RedesignExploreFilterMakeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignExploreFilterMakeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignExploreFilterMakeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignExploreFilterMakeFragmentArgs __result = new RedesignExploreFilterMakeFragmentArgs();
    bundle.setClassLoader(RedesignExploreFilterMakeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isNavClose")) {
      boolean isNavClose;
      // getBoolean returns a primitive, giving false instead of null when no boolean is stored
      // under the key, so no null check follows.
      isNavClose = bundle.getBoolean("isNavClose");
      __result.arguments.put("isNavClose", isNavClose);
    } else {
      throw new IllegalArgumentException("Required argument \"isNavClose\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static RedesignExploreFilterMakeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignExploreFilterMakeFragmentArgs __result = new RedesignExploreFilterMakeFragmentArgs();
    if (savedStateHandle.contains("isNavClose")) {
      boolean isNavClose;
      // The value is unboxed on assignment. A stored null would throw NullPointerException here
      // rather than the IllegalArgumentException used for a missing key, and a non-Boolean value
      // would throw ClassCastException.
      isNavClose = savedStateHandle.get("isNavClose");
      __result.arguments.put("isNavClose", isNavClose);
    } else {
      throw new IllegalArgumentException("Required argument \"isNavClose\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsNavClose() {
    // Unboxing here relies on every creating path storing the key, because a missing entry would
    // throw NullPointerException.
    return (boolean) arguments.get("isNavClose");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isNavClose")) {
      boolean isNavClose = (boolean) arguments.get("isNavClose");
      __result.putBoolean("isNavClose", isNavClose);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isNavClose")) {
      boolean isNavClose = (boolean) arguments.get("isNavClose");
      __result.set("isNavClose", isNavClose);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignExploreFilterMakeFragmentArgs that = (RedesignExploreFilterMakeFragmentArgs) object;
    // Presence is compared first. The value comparison below unboxes, so it relies on both objects
    // holding the key.
    if (arguments.containsKey("isNavClose") != that.arguments.containsKey("isNavClose")) {
      return false;
    }
    if (getIsNavClose() != that.getIsNavClose()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: true gives 31 * 1 + 1 = 32 and false gives 31 * 1 + 0 = 31, so the two values
    // always hash differently.
    result = 31 * result + (getIsNavClose() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignExploreFilterMakeFragmentArgs{"
        + "isNavClose=" + getIsNavClose()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignExploreFilterMakeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The primitive parameter cannot be null, so, unlike object-typed arguments, no check is
     * needed before storing.
     */
    public Builder(boolean isNavClose) {
      this.arguments.put("isNavClose", isNavClose);
    }

    @NonNull
    public RedesignExploreFilterMakeFragmentArgs build() {
      // Copies the builder's entries into the new object, so reusing the builder afterwards leaves
      // earlier results unchanged.
      RedesignExploreFilterMakeFragmentArgs result = new RedesignExploreFilterMakeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsNavClose(boolean isNavClose) {
      this.arguments.put("isNavClose", isNavClose);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsNavClose() {
      return (boolean) arguments.get("isNavClose");
    }
  }
}
