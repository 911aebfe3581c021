/*
 * Carries four sign-up arguments: promoCode, which may be null, and username, firstName and
 * lastName, which may not. All four keys must be present in a Bundle or SavedStateHandle, but only
 * promoCode accepts a null value, so a caller with no promo code still has to pass the key.
 * toBundle and toSavedStateHandle write every stored key, a null promoCode included, so a round
 * trip through fromBundle or fromSavedStateHandle yields an equal instance. The Builder fills the
 * same kind of map, and build copies it into a new instance.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.email;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: sign-up data entered on the previous steps.
 */
public class RedesignSignUpEmailFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its String value. Once an instance is returned, all four keys are
   * present and only promoCode can map to null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSignUpEmailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSignUpEmailFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setter calls made after build do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks the keys in a fixed order (promoCode, username, firstName, lastName) and throws at the
   * first failure. A bundle lacking both username and lastName therefore reports username.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSignUpEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSignUpEmailFragmentArgs __result = new RedesignSignUpEmailFragmentArgs();
    // Set before any read so the bundle unparcels its contents with this class's loader.
    bundle.setClassLoader(RedesignSignUpEmailFragmentArgs.class.getClassLoader());
    // Only the key is required here; a null value, or a value that is not a String (which
    // getString reports as null), is stored as null.
    if (bundle.containsKey("promoCode")) {
      String promoCode;
      promoCode = bundle.getString("promoCode");
      __result.arguments.put("promoCode", promoCode);
    } else {
      throw new IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue");
    }
    // Each of the remaining three arguments must be present and non-null, so an empty string
    // passes but a missing or null name throws.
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
    if (bundle.containsKey("firstName")) {
      String firstName;
      firstName = bundle.getString("firstName");
      if (firstName == null) {
        throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("firstName", firstName);
    } else {
      throw new IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lastName")) {
      String lastName;
      lastName = bundle.getString("lastName");
      if (lastName == null) {
        throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lastName", lastName);
    } else {
      throw new IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Makes the same checks in the same order as fromBundle. A value that is not a String fails the
   * cast on assignment with ClassCastException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSignUpEmailFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignSignUpEmailFragmentArgs __result = new RedesignSignUpEmailFragmentArgs();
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
    if (savedStateHandle.contains("firstName")) {
      String firstName;
      firstName = savedStateHandle.get("firstName");
      if (firstName == null) {
        throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("firstName", firstName);
    } else {
      throw new IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("lastName")) {
      String lastName;
      lastName = savedStateHandle.get("lastName");
      if (lastName == null) {
        throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lastName", lastName);
    } else {
      throw new IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * May return null; callers have to handle the case where no promo code was given.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFirstName() {
    return (String) arguments.get("firstName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLastName() {
    return (String) arguments.get("lastName");
  }

  /**
   * Bundle.putString keeps the key even when the value is null, so a null promoCode still
   * satisfies the key check in fromBundle after the round trip.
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
    if (arguments.containsKey("firstName")) {
      String firstName = (String) arguments.get("firstName");
      __result.putString("firstName", firstName);
    }
    if (arguments.containsKey("lastName")) {
      String lastName = (String) arguments.get("lastName");
      __result.putString("lastName", lastName);
    }
    return __result;
  }

  /**
   * Mirrors toBundle. A null promoCode is stored under its key, so fromSavedStateHandle finds it.
   */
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
    if (arguments.containsKey("firstName")) {
      String firstName = (String) arguments.get("firstName");
      __result.set("firstName", firstName);
    }
    if (arguments.containsKey("lastName")) {
      String lastName = (String) arguments.get("lastName");
      __result.set("lastName", lastName);
    }
    return __result;
  }

  /**
   * Checks key presence and then value for each of the four arguments, in the same order as the
   * factories. Two null promo codes count as equal.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RedesignSignUpEmailFragmentArgs that = (RedesignSignUpEmailFragmentArgs) object;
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
    if (arguments.containsKey("firstName") != that.arguments.containsKey("firstName")) {
      return false;
    }
    if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
      return false;
    }
    if (arguments.containsKey("lastName") != that.arguments.containsKey("lastName")) {
      return false;
    }
    if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the four hashes with a multiplier of 31, counting a null promoCode as 0. With a null
   * promo code the first step gives 31*1+0=31, and the username hash is then added to 31*31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPromoCode() != null ? getPromoCode().hashCode() : 0);
    result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
    result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
    result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSignUpEmailFragmentArgs{"
        + "promoCode=" + getPromoCode()
        + ", username=" + getUsername()
        + ", firstName=" + getFirstName()
        + ", lastName=" + getLastName()
        + "}";
  }

  /**
   * Mutable holder for filling or changing the four arguments. build copies the map, so one
   * builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's arguments, so only the changed fields need setters.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSignUpEmailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores promoCode first, even when it is null, so the key always exists. It then checks each
     * required name before storing it and throws at the first null, and in that case no builder is
     * returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(@Nullable String promoCode, @NonNull String username, @NonNull String firstName, @NonNull String lastName) {
      this.arguments.put("promoCode", promoCode);
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("username", username);
      if (firstName == null) {
        throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("firstName", firstName);
      if (lastName == null) {
        throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lastName", lastName);
    }

    @NonNull
    public RedesignSignUpEmailFragmentArgs build() {
      RedesignSignUpEmailFragmentArgs result = new RedesignSignUpEmailFragmentArgs(arguments);
      return result;
    }

    /**
     * Accepts null, which keeps the key but clears the promo code. Returns this so that setter
     * calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPromoCode(@Nullable String promoCode) {
      this.arguments.put("promoCode", promoCode);
      return this;
    }

    /**
     * Rejects null, unlike setPromoCode.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUsername(@NonNull String username) {
      if (username == null) {
        throw new IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("username", username);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFirstName(@NonNull String firstName) {
      if (firstName == null) {
        throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("firstName", firstName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLastName(@NonNull String lastName) {
      if (lastName == null) {
        throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lastName", lastName);
      return this;
    }

    /**
     * Returns what the builder holds now, which may be null.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFirstName() {
      return (String) arguments.get("firstName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLastName() {
      return (String) arguments.get("lastName");
    }
  }
}
