/*
 * Carries two sign-up arguments: promoCode, which may be null, and username, which may not. Both
 * keys must be present in a Bundle or SavedStateHandle, and only promoCode accepts a null value.
 * toBundle and toSavedStateHandle write both keys back, a null promoCode included, so the matching
 * factory rebuilds an equal instance. The Builder fills the same kind of map, and build copies it
 * into a new instance.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.names;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: sign-up data entered on the previous step.
 */
public class RedesignSignUpNamesFragmentArgs implements NavArgs {
  /**
   * After construction this map always holds both keys, and only promoCode can map to null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSignUpNamesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSignUpNamesFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setter calls made after build leave this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks promoCode and then username, throwing at the first missing key. Only username is
   * checked for null. Bundle.getString returns null for a value that is not a String, so such a
   * promoCode is kept as null while such a username throws.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSignUpNamesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSignUpNamesFragmentArgs __result = new RedesignSignUpNamesFragmentArgs();
    // Set before any read so the bundle unparcels its contents with this class's loader.
    bundle.setClassLoader(RedesignSignUpNamesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("promoCode")) {
      String promoCode;
      promoCode = bundle.getString("promoCode");
      __result.arguments.put("promoCode", promoCode);
    } else {
      throw new IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("username")) {
      String username;
      username = bundle.getString("username");
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("username", username);
    } else {
      throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Makes the same checks in the same order as fromBundle. A value that is not a String fails the
   * cast on assignment with ClassCastException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSignUpNamesFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignSignUpNamesFragmentArgs __result = new RedesignSignUpNamesFragmentArgs();
    if (savedStateHandle.contains("promoCode")) {
      String promoCode;
      promoCode = savedStateHandle.get("promoCode");
      __result.arguments.put("promoCode", promoCode);
    } else {
      throw new IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("username")) {
      String username;
      username = savedStateHandle.get("username");
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("username", username);
    } else {
      throw new IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * May return null when no promo code was given.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getPromoCode() {
    return (String) arguments.get("promoCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUsername() {
    return (String) arguments.get("username");
  }

  /**
   * A null promoCode is written as a key with a null value, which fromBundle accepts.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("promoCode")) {
      String promoCode = (String) arguments.get("promoCode");
      __result.putString("promoCode", promoCode);
    }
    if (arguments.containsKey("username")) {
      String username = (String) arguments.get("username");
      __result.putString("username", username);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("promoCode")) {
      String promoCode = (String) arguments.get("promoCode");
      __result.set("promoCode", promoCode);
    }
    if (arguments.containsKey("username")) {
      String username = (String) arguments.get("username");
      __result.set("username", username);
    }
    return __result;
  }

  /**
   * Compares key presence and then value for promoCode and for username, so two instances that
   * both lack a promo code are equal when their usernames match.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RedesignSignUpNamesFragmentArgs that = (RedesignSignUpNamesFragmentArgs) object;
    if (arguments.containsKey("promoCode") != that.arguments.containsKey("promoCode")) {
      return false;
    }
    if (getPromoCode() != null ? !getPromoCode().equals(that.getPromoCode()) : that.getPromoCode() != null) {
      return false;
    }
    if (arguments.containsKey("username") != that.arguments.containsKey("username")) {
      return false;
    }
    if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null) {
      return false;
    }
    return true;
  }

  /**
   * Counts a null promoCode as 0, which gives 31*1+0=31 before the username hash is added to
   * 31*31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPromoCode() != null ? getPromoCode().hashCode() : 0);
    result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSignUpNamesFragmentArgs{"
        + "promoCode=" + getPromoCode()
        + ", username=" + getUsername()
        + "}";
  }

  /**
   * Mutable holder for the two arguments. build copies the map, so one builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSignUpNamesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores promoCode even when it is null, so the key exists, and then throws on a null username
     * before the builder is returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(@Nullable String promoCode, @NonNull String username) {
      this.arguments.put("promoCode", promoCode);
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("username", username);
    }

    @NonNull
    public RedesignSignUpNamesFragmentArgs build() {
      RedesignSignUpNamesFragmentArgs result = new RedesignSignUpNamesFragmentArgs(arguments);
      return result;
    }

    /**
     * Accepts null, which clears the promo code but keeps its key. Returns this so that setter
     * calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPromoCode(@Nullable String promoCode) {
      this.arguments.put("promoCode", promoCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUsername(@NonNull String username) {
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("username", username);
      return this;
    }

    /**
     * Returns the builder's current value, which may be null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getPromoCode() {
      return (String) arguments.get("promoCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUsername() {
      return (String) arguments.get("username");
    }
  }
}
