/*
 * Carries two required navigation arguments for the drafts screen: a non-null resultCode string
 * and an isShorts flag. fromBundle and fromSavedStateHandle read both keys and throw
 * IllegalArgumentException when either key is absent, and also when resultCode is null. The
 * Builder's two-argument constructor demands both values up front. The values live in a private
 * map that toBundle and toSavedStateHandle write back under the same keys. equals, hashCode and
 * toString use both fields in a fixed order: resultCode, then isShorts.
 */
package com.alvetec.ui.fragment.redesign.post.drafts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class RedesignPostDraftsFragmentArgs implements NavArgs {
  /**
   * Holds resultCode as a String and isShorts as a boxed Boolean. The getters cast the values back
   * out.
   */
  private final HashMap arguments = new HashMap();

  private RedesignPostDraftsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignPostDraftsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignPostDraftsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignPostDraftsFragmentArgs result = new RedesignPostDraftsFragmentArgs();
    // Sets the class loader the bundle uses when it reads stored values.
    bundle.setClassLoader(RedesignPostDraftsFragmentArgs.class.getClassLoader());
    // resultCode is checked first, so a bundle missing both keys reports resultCode in the
    // exception.
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isShorts")) {
      boolean isShorts;
      // getBoolean returns a primitive, so unlike resultCode there is no null to reject. The value
      // is autoboxed into the map.
      isShorts = bundle.getBoolean("isShorts");
      result.arguments.put("isShorts", isShorts);
    } else {
      throw new IllegalArgumentException("Required argument \"isShorts\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignPostDraftsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignPostDraftsFragmentArgs result = new RedesignPostDraftsFragmentArgs();
    if (savedStateHandle.contains("resultCode")) {
      String resultCode;
      resultCode = savedStateHandle.get("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isShorts")) {
      boolean isShorts;
      // The assignment to a primitive unboxes the handle's value, so the handle must hold a
      // non-null Boolean for this key.
      isShorts = savedStateHandle.get("isShorts");
      result.arguments.put("isShorts", isShorts);
    } else {
      throw new IllegalArgumentException("Required argument \"isShorts\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    // Every construction path stores a non-null String here, so the cast needs no check.
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsShorts() {
    // The cast unboxes the stored Boolean. This relies on every construction path storing
    // isShorts: both factories do, as do both Builder constructors, one directly and one by
    // copying.
    return (boolean) arguments.get("isShorts");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are present after any construction path, so both guards pass and the bundle always
    // gets both values.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("isShorts")) {
      boolean isShorts = (boolean) arguments.get("isShorts");
      __result.putBoolean("isShorts", isShorts);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("isShorts")) {
      boolean isShorts = (boolean) arguments.get("isShorts");
      __result.set("isShorts", isShorts);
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
    RedesignPostDraftsFragmentArgs that = (RedesignPostDraftsFragmentArgs) object;
    // Checks each key's presence first and then its value, in field order. The first mismatch
    // returns false.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("isShorts") != that.arguments.containsKey("isShorts")) {
      return false;
    }
    // isShorts is compared as a primitive with !=, so no null handling is needed.
    if (getIsShorts() != that.getIsShorts()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    // true adds 1 and false adds 0. For example, resultCode "a" (hash 97) with isShorts true gives
    // 31*1+97 = 128, then 31*128+1 = 3969.
    result = 31 * result + (getIsShorts() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "RedesignPostDraftsFragmentArgs{"
        + "resultCode=" + getResultCode()
        + ", isShorts=" + getIsShorts()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignPostDraftsFragmentArgs original) {
      // Copies the original's entries, so the Builder's edits leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String resultCode, boolean isShorts) {
      // @NonNull does not stop a null at run time, so this explicit check keeps resultCode
      // non-null.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      // Both keys are set here, so a Builder made this way never builds an instance that lacks
      // either one.
      this.arguments.put("isShorts", isShorts);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RedesignPostDraftsFragmentArgs build() {
      // The private constructor copies the map, so setter calls made after build affect only later
      // builds.
      RedesignPostDraftsFragmentArgs result = new RedesignPostDraftsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsShorts(boolean isShorts) {
      // A primitive parameter cannot be null, so unlike setResultCode this setter needs no check.
      this.arguments.put("isShorts", isShorts);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShorts() {
      // Unboxes the stored Boolean. Both Builder constructors fill this key, so the value is
      // always present.
      return (boolean) arguments.get("isShorts");
    }
  }
}
