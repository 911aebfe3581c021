/*
 * Holds one required string navigation argument, "promoCode". Reading from a Bundle or
 * SavedStateHandle throws IllegalArgumentException when the key is missing, but a present key may
 * still hold null. Writing copies the key only when the map has it. The Builder can only be
 * created with a promo code or an existing instance, so every instance from the factories or the
 * Builder holds the key.
 */
package com.alvetec.ui.fragment.redesign.auth.signup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignSignUpFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RedesignSignUpFragmentArgs() {
  }

  private RedesignSignUpFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSignUpFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSignUpFragmentArgs __result = new RedesignSignUpFragmentArgs();
    // Sets the class loader before reading, so stored values can be unparcelled with this app's
    // classes.
    bundle.setClassLoader(RedesignSignUpFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("promoCode")) {
      String promoCode;
      promoCode = bundle.getString("promoCode");
      __result.arguments.put("promoCode", promoCode);
    } else {
      // There is no default to fall back on, so a missing key fails here instead of producing an
      // instance.
      throw new IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSignUpFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSignUpFragmentArgs __result = new RedesignSignUpFragmentArgs();
    if (savedStateHandle.contains("promoCode")) {
      String promoCode;
      promoCode = savedStateHandle.get("promoCode");
      __result.arguments.put("promoCode", promoCode);
    } else {
      throw new IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getPromoCode() {
    // Can still return null when the key was present with a null value, or when Builder(null) was
    // used.
    return (String) arguments.get("promoCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("promoCode")) {
      String promoCode = (String) arguments.get("promoCode");
      __result.putString("promoCode", promoCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("promoCode")) {
      String promoCode = (String) arguments.get("promoCode");
      // Same presence rule as toBundle, applied to the handle.
      __result.set("promoCode", promoCode);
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
    RedesignSignUpFragmentArgs that = (RedesignSignUpFragmentArgs) object;
    // Presence and then null-safe value equality; two instances both holding null compare equal.
    if (arguments.containsKey("promoCode") != that.arguments.containsKey("promoCode")) {
      return false;
    }
    if (getPromoCode() != null ? !getPromoCode().equals(that.getPromoCode()) : that.getPromoCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null promo code contributes 0, giving 31 * 1 + 0 = 31.
    result = 31 * result + (getPromoCode() != null ? getPromoCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSignUpFragmentArgs{"
        + "promoCode=" + getPromoCode()
        + "}";
  }

  /**
   * Has no no-arg constructor, so a promo code value must be supplied before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull RedesignSignUpFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Accepts null and still stores the key as present, so build never yields an instance missing
     * it.
     */
    public Builder(@Nullable String promoCode) {
      this.arguments.put("promoCode", promoCode);
    }

    @NonNull
    public RedesignSignUpFragmentArgs build() {
      RedesignSignUpFragmentArgs result = new RedesignSignUpFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPromoCode(@NonNull String promoCode) {
      // Overwrites the value given to the constructor; the last call wins.
      this.arguments.put("promoCode", promoCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPromoCode() {
      return (String) arguments.get("promoCode");
    }
  }
}
