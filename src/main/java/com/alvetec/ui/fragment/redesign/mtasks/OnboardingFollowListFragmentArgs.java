/*
 * Holds two navigation arguments, a String type and an int mPoints, in a raw HashMap and converts
 * them to and from a Bundle or SavedStateHandle. Both arguments are optional. fromBundle and
 * fromSavedStateHandle store the empty string and 0 for absent keys, but they reject a type key
 * that holds null. Builder fills or copies its own map, and build() copies that map into a new
 * instance. toBundle and toSavedStateHandle write the same defaults for keys the map lacks, so
 * their output always carries both keys.
 */
package com.alvetec.ui.fragment.redesign.mtasks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: which follow list to show and the MPoints the task gives.
 */
public class OnboardingFollowListFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value, a String for type and a boxed Integer for mPoints; every
   * getter casts the stored entry back to that type.
   */
  private final HashMap arguments = new HashMap();

  private OnboardingFollowListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OnboardingFollowListFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the given map, so changing the Builder after build()
    // leaves the built args unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingFollowListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OnboardingFollowListFragmentArgs __result = new OnboardingFollowListFragmentArgs();
    // Points the bundle at this class's loader before any read, so it can unmarshal values of the
    // app's own classes.
    bundle.setClassLoader(OnboardingFollowListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      // A type key holding null is rejected, while an absent key falls back to the empty string.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", "");
    }
    // mPoints needs no null check because getInt returns a primitive int.
    if (bundle.containsKey("mPoints")) {
      int mPoints;
      mPoints = bundle.getInt("mPoints");
      __result.arguments.put("mPoints", mPoints);
    } else {
      __result.arguments.put("mPoints", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingFollowListFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    OnboardingFollowListFragmentArgs __result = new OnboardingFollowListFragmentArgs();
    // Follows the same presence and null rules as fromBundle; values are read with get, so no
    // class loader is set here.
    if (savedStateHandle.contains("type")) {
      String type;
      type = savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      __result.arguments.put("type", "");
    }
    if (savedStateHandle.contains("mPoints")) {
      int mPoints;
      mPoints = savedStateHandle.get("mPoints");
      __result.arguments.put("mPoints", mPoints);
    } else {
      __result.arguments.put("mPoints", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  public int getMPoints() {
    return (int) arguments.get("mPoints");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A key the map lacks, as after Builder() with no setters, is written with its default here,
    // so the bundle always holds both keys.
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    } else {
      __result.putString("type", "");
    }
    if (arguments.containsKey("mPoints")) {
      int mPoints = (int) arguments.get("mPoints");
      __result.putInt("mPoints", mPoints);
    } else {
      __result.putInt("mPoints", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, writing the same keys and the same defaults into a new handle.
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.set("type", type);
    } else {
      __result.set("type", "");
    }
    if (arguments.containsKey("mPoints")) {
      int mPoints = (int) arguments.get("mPoints");
      __result.set("mPoints", mPoints);
    } else {
      __result.set("mPoints", 0);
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
    OnboardingFollowListFragmentArgs that = (OnboardingFollowListFragmentArgs) object;
    // Key presence is compared before values. For example, Builder().setType("a").build() differs
    // from args read from a bundle holding only type "a", because only the latter stores mPoints
    // 0.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("mPoints") != that.arguments.containsKey("mPoints")) {
      return false;
    }
    if (getMPoints() != that.getMPoints()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With type "a" (hash 97) and mPoints 5: 31 * 1 + 97 = 128, then 31 * 128 + 5 = 3973.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + getMPoints();
    return result;
  }

  @Override
  public String toString() {
    return "OnboardingFollowListFragmentArgs{"
        + "type=" + getType()
        + ", mPoints=" + getMPoints()
        + "}";
  }

  /**
   * Collects values in its own map, and each setter returns the Builder so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OnboardingFollowListFragmentArgs original) {
      // Starts from a copy of existing args, so they can be changed without touching the original.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts empty: unset arguments stay absent rather than defaulted until toBundle or
     * toSavedStateHandle writes the defaults.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public OnboardingFollowListFragmentArgs build() {
      OnboardingFollowListFragmentArgs result = new OnboardingFollowListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(@NonNull String type) {
      // The annotation is not enforced at runtime, so a null from a Java caller is rejected here
      // with the same message used when reading.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMPoints(int mPoints) {
      this.arguments.put("mPoints", mPoints);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public int getMPoints() {
      return (int) arguments.get("mPoints");
    }
  }
}
