/*
 * Holds the four navigation arguments of the model picker in one map keyed by argument name.
 * Instances come from a Bundle, a SavedStateHandle or the Builder. Both readers demand all four
 * keys and reject a null vehicle type or make, while the two result codes may be null. toBundle
 * and toSavedStateHandle write each present key back, so a round trip keeps the same keys and
 * values, and equals and hashCode compare those values.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.handbook.HandbookMake;
import com.alvetec.domain.domain.model.handbook.VehicleType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments: vehicle type and make to pick a model of, and the result codes of model and generation.
 */
public class RedesignSelectMakeModelFragmentArgs implements NavArgs {
  /**
   * A raw map from argument name to value that the getters cast out of. Both factories and the
   * value constructor of Builder fill all four keys, null codes included.
   */
  private final HashMap arguments = new HashMap();

  /**
   * An empty starting point for the two factories, which fill the map.
   */
  private RedesignSelectMakeModelFragmentArgs() {
  }

  /**
   * Copies the given entries, so later Builder setters don't change an instance already built; the
   * values themselves are shared.
   */
  @SuppressWarnings("unchecked")
  private RedesignSelectMakeModelFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments in a fixed order and throws at the first problem, so a bundle missing both
   * make and modelResultCode reports make.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectMakeModelFragmentArgs __result = new RedesignSelectMakeModelFragmentArgs();
    // Set so the bundle can find the application's own Parcelable and Serializable classes when
    // reading them.
    bundle.setClassLoader(RedesignSelectMakeModelFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleType")) {
      VehicleType vehicleType;
      // Java enums are Serializable, so an enum type passes this test. A type that is neither
      // would make every read throw.
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || Serializable.class.isAssignableFrom(VehicleType.class)) {
        // A value of another type under this key fails the cast with ClassCastException.
        vehicleType = (VehicleType) bundle.get("vehicleType");
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected too, with its own message.
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleType", vehicleType);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("make")) {
      HandbookMake make;
      if (Parcelable.class.isAssignableFrom(HandbookMake.class) || Serializable.class.isAssignableFrom(HandbookMake.class)) {
        make = (HandbookMake) bundle.get("make");
      } else {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (make == null) {
        throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("make", make);
    } else {
      throw new IllegalArgumentException("Required argument \"make\" is missing and does not have an android:defaultValue");
    }
    // Only the key is required: a bundle mapping modelResultCode to null yields a null code, while
    // a bundle without the key throws.
    if (bundle.containsKey("modelResultCode")) {
      String modelResultCode;
      modelResultCode = bundle.getString("modelResultCode");
      __result.arguments.put("modelResultCode", modelResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"modelResultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("generationResultCode")) {
      String generationResultCode;
      generationResultCode = bundle.getString("generationResultCode");
      __result.arguments.put("generationResultCode", generationResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"generationResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Makes the same checks as fromBundle, without the class-loader step or the type test. A value
   * of the wrong type fails on the cast when it is assigned.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectMakeModelFragmentArgs __result = new RedesignSelectMakeModelFragmentArgs();
    // contains checks only the key, so a null stored under it reaches the null check below.
    if (savedStateHandle.contains("vehicleType")) {
      VehicleType vehicleType;
      vehicleType = savedStateHandle.get("vehicleType");
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleType", vehicleType);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("make")) {
      HandbookMake make;
      make = savedStateHandle.get("make");
      if (make == null) {
        throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("make", make);
    } else {
      throw new IllegalArgumentException("Required argument \"make\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("modelResultCode")) {
      String modelResultCode;
      modelResultCode = savedStateHandle.get("modelResultCode");
      __result.arguments.put("modelResultCode", modelResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"modelResultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("generationResultCode")) {
      String generationResultCode;
      generationResultCode = savedStateHandle.get("generationResultCode");
      __result.arguments.put("generationResultCode", generationResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"generationResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null for an instance from the factories or the Builder, since both refuse null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public VehicleType getVehicleType() {
    return (VehicleType) arguments.get("vehicleType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HandbookMake getMake() {
    return (HandbookMake) arguments.get("make");
  }

  /**
   * Null when the code was passed as null, which both the factories and the Builder allow.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public String getModelResultCode() {
    return (String) arguments.get("modelResultCode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getGenerationResultCode() {
    return (String) arguments.get("generationResultCode");
  }

  /**
   * Writes only the keys in the map into a new Bundle, choosing the put method by the declared
   * type of each value.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleType")) {
      VehicleType vehicleType = (VehicleType) arguments.get("vehicleType");
      // Parcelable types use putParcelable and Serializable ones putSerializable. A null value
      // also takes the Parcelable branch and is stored under the key.
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || vehicleType == null) {
        __result.putParcelable("vehicleType", Parcelable.class.cast(vehicleType));
      } else if (Serializable.class.isAssignableFrom(VehicleType.class)) {
        __result.putSerializable("vehicleType", Serializable.class.cast(vehicleType));
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("make")) {
      HandbookMake make = (HandbookMake) arguments.get("make");
      if (Parcelable.class.isAssignableFrom(HandbookMake.class) || make == null) {
        __result.putParcelable("make", Parcelable.class.cast(make));
      } else if (Serializable.class.isAssignableFrom(HandbookMake.class)) {
        __result.putSerializable("make", Serializable.class.cast(make));
      } else {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("modelResultCode")) {
      String modelResultCode = (String) arguments.get("modelResultCode");
      // A null code is stored as a null entry, which keeps the key, so fromBundle reads it back as
      // a null code.
      __result.putString("modelResultCode", modelResultCode);
    }
    if (arguments.containsKey("generationResultCode")) {
      String generationResultCode = (String) arguments.get("generationResultCode");
      __result.putString("generationResultCode", generationResultCode);
    }
    return __result;
  }

  /**
   * Uses the same branches as toBundle, with set on a new handle instead of the put methods.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vehicleType")) {
      VehicleType vehicleType = (VehicleType) arguments.get("vehicleType");
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || vehicleType == null) {
        __result.set("vehicleType", Parcelable.class.cast(vehicleType));
      } else if (Serializable.class.isAssignableFrom(VehicleType.class)) {
        __result.set("vehicleType", Serializable.class.cast(vehicleType));
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("make")) {
      HandbookMake make = (HandbookMake) arguments.get("make");
      if (Parcelable.class.isAssignableFrom(HandbookMake.class) || make == null) {
        __result.set("make", Parcelable.class.cast(make));
      } else if (Serializable.class.isAssignableFrom(HandbookMake.class)) {
        __result.set("make", Serializable.class.cast(make));
      } else {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("modelResultCode")) {
      String modelResultCode = (String) arguments.get("modelResultCode");
      __result.set("modelResultCode", modelResultCode);
    }
    if (arguments.containsKey("generationResultCode")) {
      String generationResultCode = (String) arguments.get("generationResultCode");
      __result.set("generationResultCode", generationResultCode);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires an exact class match, so an instance of a subclass is never equal to this one.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    RedesignSelectMakeModelFragmentArgs that = (RedesignSelectMakeModelFragmentArgs) object;
    // For each key, presence must match on both sides before the values are compared with a
    // null-safe equals.
    if (arguments.containsKey("vehicleType") != that.arguments.containsKey("vehicleType")) {
      return false;
    }
    // Two instances with the same vehicle type and make, one with a null model code and one with
    // "a", differ at the model check.
    if (getVehicleType() != null ? !getVehicleType().equals(that.getVehicleType()) : that.getVehicleType() != null) {
      return false;
    }
    if (arguments.containsKey("make") != that.arguments.containsKey("make")) {
      return false;
    }
    if (getMake() != null ? !getMake().equals(that.getMake()) : that.getMake() != null) {
      return false;
    }
    if (arguments.containsKey("modelResultCode") != that.arguments.containsKey("modelResultCode")) {
      return false;
    }
    if (getModelResultCode() != null ? !getModelResultCode().equals(that.getModelResultCode()) : that.getModelResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("generationResultCode") != that.arguments.containsKey("generationResultCode")) {
      return false;
    }
    if (getGenerationResultCode() != null ? !getGenerationResultCode().equals(that.getGenerationResultCode()) : that.getGenerationResultCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the four values in the same order as equals, multiplying by 31 at each step. With
    // all four null the hash is 31 to the fourth power, 923521.
    int result = 1;
    result = 31 * result + (getVehicleType() != null ? getVehicleType().hashCode() : 0);
    result = 31 * result + (getMake() != null ? getMake().hashCode() : 0);
    result = 31 * result + (getModelResultCode() != null ? getModelResultCode().hashCode() : 0);
    result = 31 * result + (getGenerationResultCode() != null ? getGenerationResultCode().hashCode() : 0);
    return result;
  }

  /**
   * Prints null for a code that is null or absent.
   */
  @Override
  public String toString() {
    return "RedesignSelectMakeModelFragmentArgs{"
        + "vehicleType=" + getVehicleType()
        + ", make=" + getMake()
        + ", modelResultCode=" + getModelResultCode()
        + ", generationResultCode=" + getGenerationResultCode()
        + "}";
  }

  /**
   * A mutable builder, started either from an existing instance or from all four values.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries, so changes to the builder leave the source instance unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSelectMakeModelFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The null checks run in order, so a null vehicle type throws before make is checked. The
     * codes are stored even when null, so all four keys exist.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull VehicleType vehicleType, @NonNull HandbookMake make, @Nullable String modelResultCode, @Nullable String generationResultCode) {
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      if (make == null) {
        throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("make", make);
      this.arguments.put("modelResultCode", modelResultCode);
      this.arguments.put("generationResultCode", generationResultCode);
    }

    /**
     * The constructor copies the map, so one builder can produce several independent instances,
     * each reflecting the setters called before it.
     */
    @NonNull
    public RedesignSelectMakeModelFragmentArgs build() {
      RedesignSelectMakeModelFragmentArgs result = new RedesignSelectMakeModelFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null, keeping the non-null rule the factories enforce.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVehicleType(@NonNull VehicleType vehicleType) {
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      return this;
    }

    /**
     * Rejects null for the same reason as setVehicleType.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMake(@NonNull HandbookMake make) {
      if (make == null) {
        throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("make", make);
      return this;
    }

    /**
     * Null is stored as a value, so the key stays present and the readers accept it.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setModelResultCode(@Nullable String modelResultCode) {
      this.arguments.put("modelResultCode", modelResultCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGenerationResultCode(@Nullable String generationResultCode) {
      this.arguments.put("generationResultCode", generationResultCode);
      return this;
    }

    /**
     * The builder's getters read its current map, so they reflect the setters called so far.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public VehicleType getVehicleType() {
      return (VehicleType) arguments.get("vehicleType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HandbookMake getMake() {
      return (HandbookMake) arguments.get("make");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getModelResultCode() {
      return (String) arguments.get("modelResultCode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getGenerationResultCode() {
      return (String) arguments.get("generationResultCode");
    }
  }
}
