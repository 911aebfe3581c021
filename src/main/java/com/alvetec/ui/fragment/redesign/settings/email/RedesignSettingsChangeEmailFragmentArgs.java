/*
 * Carries two required string navigation arguments, resultCode and slug, between a Bundle or
 * SavedStateHandle and typed getters. Both constructors are private, so instances come only from
 * fromBundle, fromSavedStateHandle or Builder.build. Each of these paths stores the values in a
 * private map keyed by the argument names. The factories and the Builder throw
 * IllegalArgumentException for a missing or null value, so a built instance holds both keys.
 * toBundle and toSavedStateHandle write the values back under the same keys, so a round trip
 * yields an equal object.
 */
package com.alvetec.ui.fragment.redesign.settings.email;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignSettingsChangeEmailFragmentArgs implements NavArgs {
  /**
   * Keyed by the same strings used in the Bundle and SavedStateHandle; it is filled once during
   * creation and, with no setter on this class, not changed afterwards.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSettingsChangeEmailFragmentArgs() {
  }

  private RedesignSettingsChangeEmailFragmentArgs(HashMap argumentsMap) {
    // Copies the entries instead of keeping the Builder's map, so later Builder setters do not
    // alter an already built object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsChangeEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSettingsChangeEmailFragmentArgs __result = new RedesignSettingsChangeEmailFragmentArgs();
    // The class loader is set before any read so the bundle can unpack its values with the class
    // loader of this class.
    bundle.setClassLoader(RedesignSettingsChangeEmailFragmentArgs.class.getClassLoader());
    // resultCode is checked first, so a bundle missing both keys fails on resultCode and never
    // reaches the slug check.
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      // getString returns null when the key is present with a null value; that case is rejected
      // here, just as a missing key is in the else branch.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    // Reaching here means both keys were present and non-null.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsChangeEmailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSettingsChangeEmailFragmentArgs __result = new RedesignSettingsChangeEmailFragmentArgs();
    // Same validation as fromBundle, but read from a SavedStateHandle, which needs no class loader
    // step.
    if (savedStateHandle.contains("resultCode")) {
      String resultCode;
      resultCode = savedStateHandle.get("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("slug")) {
      String slug;
      slug = savedStateHandle.get("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    // The cast holds because every write path stores only a String under this key; the value is
    // non-null for any instance created through this class.
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSlug() {
    return (String) arguments.get("slug");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The containsKey guards copy only keys that are present; for instances created here both
    // always are, so the bundle gets two entries.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.set("slug", slug);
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
    RedesignSettingsChangeEmailFragmentArgs that = (RedesignSettingsChangeEmailFragmentArgs) object;
    // Key presence is compared before the value, so an absent key and a key mapped to null are not
    // treated as equal.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
      return false;
    }
    if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the 31-multiplier combination: for resultCode hash r and slug hash s the result is
    // 31*(31*1 + r) + s = 961 + 31r + s, with int overflow wrapping, so equal arguments give equal
    // hashes.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSettingsChangeEmailFragmentArgs{"
        + "resultCode=" + getResultCode()
        + ", slug=" + getSlug()
        + "}";
  }

  /**
   * Mutable counterpart for assembling or modifying arguments; build copies its map, so the
   * builder can be changed again or reused afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's values, so only the argument being changed needs a setter
     * call.
     */
    public Builder(RedesignSettingsChangeEmailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * resultCode is validated before slug is stored, so a null resultCode fails even when slug is
     * valid.
     */
    public Builder(@NonNull String resultCode, @NonNull String slug) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
    }

    @NonNull
    public RedesignSettingsChangeEmailFragmentArgs build() {
      RedesignSettingsChangeEmailFragmentArgs result = new RedesignSettingsChangeEmailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @NonNull
    public Builder setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSlug() {
      return (String) arguments.get("slug");
    }
  }
}
