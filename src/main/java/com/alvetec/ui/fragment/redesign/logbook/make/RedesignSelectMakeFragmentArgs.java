/*
 * Holds the four navigation arguments of the make-selection screen in one keyed map, and converts
 * them to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read the
 * keys in a fixed order and throw on the first key that is missing, or on a null vehicleType or
 * makeResultCode, so each instance they return holds all four keys. The nested Builder fills its
 * own map under the same rules, and build copies that map into a new instance. toBundle and
 * toSavedStateHandle write back only the keys present, while equals, hashCode and toString read
 * the values through the getters.
 */
package com.alvetec.ui.fragment.redesign.logbook.make;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.handbook.VehicleType;

import java.io.Serializable;
import java.util.HashMap;

public class RedesignSelectMakeFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; modelResultCode and generationResultCode may be stored with a null
   * value, so containsKey is what tells an absent argument from a null one.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which start from an empty map and add each key after
   * validating it.
   */
  private RedesignSelectMakeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectMakeFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later setter calls on the Builder
    // that supplied argumentsMap do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectMakeFragmentArgs __result = new RedesignSelectMakeFragmentArgs();
    // The class loader must be set before any value is read, so that a Parcelable or Serializable
    // VehicleType stored in the bundle can be unmarshalled with this app's classes.
    bundle.setClassLoader(RedesignSelectMakeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleType")) {
      // The test is on the class, not the value, so it gives the same answer on every call; if
      // VehicleType implemented neither interface, every bundle carrying the key would throw here.
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || Serializable.class.isAssignableFrom(VehicleType.class)) {
        // bundle.get returns Object, so a value of another type fails this cast with
        // ClassCastException rather than reaching the null check.
        VehicleType vehicleType = (VehicleType) bundle.get("vehicleType");
        if (vehicleType == null) {
          throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("vehicleType", vehicleType);
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("makeResultCode")) {
      String makeResultCode;
      // Bundle.getString returns null both for a null value and for a value that is not a String,
      // so either case is rejected by the null check below.
      makeResultCode = bundle.getString("makeResultCode");
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("makeResultCode", makeResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"makeResultCode\" is missing and does not have an android:defaultValue");
    }
    // The key is required but its value may be null; for example, a bundle mapping modelResultCode
    // to null yields an instance whose getModelResultCode returns null, while a bundle lacking the
    // key throws.
    if (bundle.containsKey("modelResultCode")) {
      String modelResultCode;
      modelResultCode = bundle.getString("modelResultCode");
      __result.arguments.put("modelResultCode", modelResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"modelResultCode\" is missing and does not have an android:defaultValue");
    }
    // Same rule as modelResultCode: presence is mandatory, null is stored as given.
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
   * Applies the same presence and null rules as fromBundle, but needs no class-loader step and
   * performs no Parcelable or Serializable check on VehicleType.
   */
  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  public static RedesignSelectMakeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectMakeFragmentArgs __result = new RedesignSelectMakeFragmentArgs();
    if (savedStateHandle.contains("vehicleType")) {
      VehicleType vehicleType;
      vehicleType = (VehicleType) savedStateHandle.get("vehicleType");
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleType", vehicleType);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("makeResultCode")) {
      String makeResultCode;
      // Unlike Bundle.getString, this cast throws ClassCastException when the stored value is not
      // a String instead of turning it into null.
      makeResultCode = (String) savedStateHandle.get("makeResultCode");
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("makeResultCode", makeResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"makeResultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("modelResultCode")) {
      String modelResultCode;
      modelResultCode = (String) savedStateHandle.get("modelResultCode");
      __result.arguments.put("modelResultCode", modelResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"modelResultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("generationResultCode")) {
      String generationResultCode;
      generationResultCode = (String) savedStateHandle.get("generationResultCode");
      __result.arguments.put("generationResultCode", generationResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"generationResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public VehicleType getVehicleType() {
    // Returns null only if the key is absent; the factory methods and the first Builder
    // constructor always store a non-null value here.
    return (VehicleType) arguments.get("vehicleType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMakeResultCode() {
    return (String) arguments.get("makeResultCode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getModelResultCode() {
    // Returns null either when null was stored or when the key is absent; callers cannot tell
    // these apart through this getter.
    return (String) arguments.get("modelResultCode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getGenerationResultCode() {
    return (String) arguments.get("generationResultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes back only the keys the map contains, so an instance from fromBundle round-trips
    // through this method into a bundle that fromBundle accepts again.
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleType")) {
      VehicleType vehicleType = (VehicleType) arguments.get("vehicleType");
      // A null value takes this branch even when VehicleType is only Serializable, because
      // Class.cast accepts null; a non-null value goes to putSerializable unless the class is
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || vehicleType == null) {
        __result.putParcelable("vehicleType", (Parcelable) Parcelable.class.cast(vehicleType));
      } else if (Serializable.class.isAssignableFrom(VehicleType.class)) {
        __result.putSerializable("vehicleType", (Serializable) Serializable.class.cast(vehicleType));
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("makeResultCode")) {
      String makeResultCode = (String) arguments.get("makeResultCode");
      // A null string is still written under its key, which keeps the key present for a later
      // fromBundle; for makeResultCode, though, that later read would throw.
      __result.putString("makeResultCode", makeResultCode);
    }
    if (arguments.containsKey("modelResultCode")) {
      String modelResultCode = (String) arguments.get("modelResultCode");
      __result.putString("modelResultCode", modelResultCode);
    }
    if (arguments.containsKey("generationResultCode")) {
      String generationResultCode = (String) arguments.get("generationResultCode");
      __result.putString("generationResultCode", generationResultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Stores the same keys with the same Parcelable-or-Serializable choice as toBundle, so
    // fromSavedStateHandle can read the result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vehicleType")) {
      VehicleType vehicleType = (VehicleType) arguments.get("vehicleType");
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || vehicleType == null) {
        __result.set("vehicleType", (Parcelable) Parcelable.class.cast(vehicleType));
      } else if (Serializable.class.isAssignableFrom(VehicleType.class)) {
        __result.set("vehicleType", (Serializable) Serializable.class.cast(vehicleType));
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("makeResultCode")) {
      String makeResultCode = (String) arguments.get("makeResultCode");
      __result.set("makeResultCode", makeResultCode);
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

  /**
   * For each argument, compares key presence first and then value, so an instance lacking a key
   * differs from one holding null for it even though their getters both return null.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignSelectMakeFragmentArgs that = (RedesignSelectMakeFragmentArgs) object;
    if (arguments.containsKey("vehicleType") != that.arguments.containsKey("vehicleType")) {
      return false;
    }
    if (getVehicleType() != null ? !getVehicleType().equals(that.getVehicleType()) : that.getVehicleType() != null) {
      return false;
    }
    if (arguments.containsKey("makeResultCode") != that.arguments.containsKey("makeResultCode")) {
      return false;
    }
    if (getMakeResultCode() != null ? !getMakeResultCode().equals(that.getMakeResultCode()) : that.getMakeResultCode() != null) {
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
    int result = 1;
    // Folds the four getter values with multiplier 31, counting null as 0; with all four null the
    // result is 31, 961, 29791, then 923521, and key presence is ignored, which equals tolerates.
    result = 31 * result + (getVehicleType() != null ? getVehicleType().hashCode() : 0);
    result = 31 * result + (getMakeResultCode() != null ? getMakeResultCode().hashCode() : 0);
    result = 31 * result + (getModelResultCode() != null ? getModelResultCode().hashCode() : 0);
    result = 31 * result + (getGenerationResultCode() != null ? getGenerationResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null values print as "null" through string concatenation.
    return "RedesignSelectMakeFragmentArgs{"
        + "vehicleType=" + getVehicleType()
        + ", makeResultCode=" + getMakeResultCode()
        + ", modelResultCode=" + getModelResultCode()
        + ", generationResultCode=" + getGenerationResultCode()
        + "}";
  }

  /**
   * Collects values in its own map; each setter mutates it and returns this so calls can be
   * chained before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Puts all four keys, including null for the two nullable ones, so the built instance has
     * every key just as fromBundle would produce.
     */
    public Builder(@NonNull VehicleType vehicleType, @NonNull String makeResultCode,
        @Nullable String modelResultCode, @Nullable String generationResultCode) {
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("makeResultCode", makeResultCode);
      this.arguments.put("modelResultCode", modelResultCode);
      this.arguments.put("generationResultCode", generationResultCode);
    }

    public Builder(@NonNull RedesignSelectMakeFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder never alter the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RedesignSelectMakeFragmentArgs build() {
      // Every call copies the current map into a new instance, so the Builder can keep being
      // changed and built again.
      RedesignSelectMakeFragmentArgs result = new RedesignSelectMakeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleType(@NonNull VehicleType vehicleType) {
      // Null is rejected here as in the constructor, preserving the rule that vehicleType is never
      // null once set through the Builder.
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      return this;
    }

    @NonNull
    public Builder setMakeResultCode(@NonNull String makeResultCode) {
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("makeResultCode", makeResultCode);
      return this;
    }

    @NonNull
    public Builder setModelResultCode(@Nullable String modelResultCode) {
      // Null is accepted and stored as a mapping, which keeps the key present in the built
      // instance.
      this.arguments.put("modelResultCode", modelResultCode);
      return this;
    }

    @NonNull
    public Builder setGenerationResultCode(@Nullable String generationResultCode) {
      this.arguments.put("generationResultCode", generationResultCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VehicleType getVehicleType() {
      // Returns the pending value from the Builder's map, reflecting any setter called since
      // construction.
      return (VehicleType) arguments.get("vehicleType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMakeResultCode() {
      return (String) arguments.get("makeResultCode");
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
