/*
 * Holds the five navigation arguments of the make input screen in one untyped map and moves them
 * between that map, a Bundle and a SavedStateHandle. Instances come from fromBundle or
 * fromSavedStateHandle, or from the nested Builder. The two factories require every key to be
 * present and reject null only for vehicleType and makeResultCode. The Builder writes all five
 * keys at once. toBundle and toSavedStateHandle write back only the keys present in the map, so a
 * round trip keeps the same keys, including keys mapped to null. The typed getters cast values out
 * of the shared map, and equals, hashCode and toString are built from those getters.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.input;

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

public class RedesignSelectMakeInputFragmentArgs implements NavArgs {
  /**
   * Shared store for all five arguments, keyed by the names used in bundles and saved-state
   * handles. The raw type means each getter casts its value back. A key mapped to null still
   * counts as present for containsKey, which toBundle, toSavedStateHandle and equals rely on.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map. It is used only by the two factories, which either fill in all five
   * keys or throw before returning.
   */
  private RedesignSelectMakeInputFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectMakeInputFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than sharing the Builder's map, so setter calls made on the
    // Builder after build() do not change an already built instance.
    arguments.putAll(argumentsMap);
  }

  @NonNull
  public static RedesignSelectMakeInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectMakeInputFragmentArgs __result = new RedesignSelectMakeInputFragmentArgs();
    // Lets the Bundle unmarshal the application's own classes, such as VehicleType and
    // HandbookMake, with this class's loader before any value is read.
    bundle.setClassLoader(RedesignSelectMakeInputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleType")) {
      VehicleType vehicleType;
      // Checks the declared class, not the value, and runs before reading. Enums pass the check
      // because every Java enum implements Serializable.
      if (!Parcelable.class.isAssignableFrom(VehicleType.class) && !Serializable.class.isAssignableFrom(VehicleType.class)) {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns the value whether it was stored with putParcelable or putSerializable,
      // so one read covers both branches of toBundle.
      vehicleType = (VehicleType) bundle.get("vehicleType");
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleType", vehicleType);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("make")) {
      HandbookMake make;
      if (!Parcelable.class.isAssignableFrom(HandbookMake.class) && !Serializable.class.isAssignableFrom(HandbookMake.class)) {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // There is no null check here: the key must exist, but its value may be null. For example,
      // toBundle with a null make stores putParcelable("make", null), and that reads back here as
      // null.
      make = (HandbookMake) bundle.get("make");
      __result.arguments.put("make", make);
    } else {
      throw new IllegalArgumentException("Required argument \"make\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("makeResultCode")) {
      String makeResultCode;
      // Bundle.getString also returns null when the stored value is not a String, so a wrongly
      // typed makeResultCode fails the null check below.
      makeResultCode = bundle.getString("makeResultCode");
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("makeResultCode", makeResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"makeResultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("modelResultCode")) {
      String modelResultCode;
      // Nullable, unlike makeResultCode: a present key holding null is accepted as is, and only a
      // missing key throws.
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
    // Reaching this point means all five keys are in the map, so every getter returns the stored
    // value rather than a missing-key null.
    return __result;
  }

  @NonNull
  public static RedesignSelectMakeInputFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectMakeInputFragmentArgs __result = new RedesignSelectMakeInputFragmentArgs();
    if (savedStateHandle.contains("vehicleType")) {
      VehicleType vehicleType;
      // The generic get is assigned to a VehicleType variable, so a stored value of another type
      // fails with ClassCastException at this assignment. No Parcelable or Serializable check is
      // made, because the handle holds objects directly.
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
      // Same rule as the Bundle path: the key is required but a null make is allowed.
      make = savedStateHandle.get("make");
      __result.arguments.put("make", make);
    } else {
      throw new IllegalArgumentException("Required argument \"make\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("makeResultCode")) {
      String makeResultCode;
      makeResultCode = savedStateHandle.get("makeResultCode");
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("makeResultCode", makeResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"makeResultCode\" is missing and does not have an android:defaultValue");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public VehicleType getVehicleType() {
    // The cast comes from the raw map. It returns null only when the key is absent, which none of
    // the factories or the Builder allow.
    return (VehicleType) arguments.get("vehicleType");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public HandbookMake getMake() {
    // May return null even on a valid instance, because make is accepted as null on every path.
    return (HandbookMake) arguments.get("make");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleType")) {
      VehicleType vehicleType = (VehicleType) arguments.get("vehicleType");
      // A null value takes the Parcelable branch so the key is still written.
      // Parcelable.class.cast(null) returns null, and fromBundle then sees the key and accepts or
      // rejects the null by its own rules.
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || vehicleType == null) {
        __result.putParcelable("vehicleType", (Parcelable) Parcelable.class.cast(vehicleType));
      } else if (Serializable.class.isAssignableFrom(VehicleType.class)) {
        // Reached only for a non-null value of a Serializable, non-Parcelable type. The class was
        // already checked, so the cast cannot fail.
        __result.putSerializable("vehicleType", (Serializable) Serializable.class.cast(vehicleType));
      } else {
        throw new UnsupportedOperationException(VehicleType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("make")) {
      HandbookMake make = (HandbookMake) arguments.get("make");
      if (Parcelable.class.isAssignableFrom(HandbookMake.class) || make == null) {
        __result.putParcelable("make", (Parcelable) Parcelable.class.cast(make));
      } else if (Serializable.class.isAssignableFrom(HandbookMake.class)) {
        __result.putSerializable("make", (Serializable) Serializable.class.cast(make));
      } else {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Each string is written even when null, keeping the key present so fromBundle does not report
    // it as missing.
    if (arguments.containsKey("makeResultCode")) {
      String makeResultCode = (String) arguments.get("makeResultCode");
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
    // Mirrors toBundle, but uses set on the handle. The same null-takes-the-Parcelable-branch rule
    // keeps null keys present for fromSavedStateHandle.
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
    if (arguments.containsKey("make")) {
      HandbookMake make = (HandbookMake) arguments.get("make");
      if (Parcelable.class.isAssignableFrom(HandbookMake.class) || make == null) {
        __result.set("make", (Parcelable) Parcelable.class.cast(make));
      } else if (Serializable.class.isAssignableFrom(HandbookMake.class)) {
        __result.set("make", (Serializable) Serializable.class.cast(make));
      } else {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignSelectMakeInputFragmentArgs that = (RedesignSelectMakeInputFragmentArgs) object;
    // Key presence is compared before the value, so a missing key and a key mapped to null are not
    // equal, even though both getters return null.
    if (arguments.containsKey("vehicleType") != that.arguments.containsKey("vehicleType")) {
      return false;
    }
    // Two null values count as equal, and otherwise equals on the stored object decides.
    if (getVehicleType() != null ? !getVehicleType().equals(that.getVehicleType()) : that.getVehicleType() != null) {
      return false;
    }
    if (arguments.containsKey("make") != that.arguments.containsKey("make")) {
      return false;
    }
    if (getMake() != null ? !getMake().equals(that.getMake()) : that.getMake() != null) {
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
    // Folds each getter's hash in order with factor 31. A missing value and a null value both add
    // 0, which keeps this consistent with equals. Example: with all five values null, the result
    // is 1 × 31^5 = 28629151.
    int result = 1;
    result = 31 * result + (getVehicleType() != null ? getVehicleType().hashCode() : 0);
    result = 31 * result + (getMake() != null ? getMake().hashCode() : 0);
    result = 31 * result + (getMakeResultCode() != null ? getMakeResultCode().hashCode() : 0);
    result = 31 * result + (getModelResultCode() != null ? getModelResultCode().hashCode() : 0);
    result = 31 * result + (getGenerationResultCode() != null ? getGenerationResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Uses the getters, so null or missing values print as "null".
    return "RedesignSelectMakeInputFragmentArgs{"
        + "vehicleType=" + getVehicleType()
        + ", make=" + getMake()
        + ", makeResultCode=" + getMakeResultCode()
        + ", modelResultCode=" + getModelResultCode()
        + ", generationResultCode=" + getGenerationResultCode()
        + "}";
  }

  /**
   * Collects argument values in its own map and snapshots them into a new instance on each build()
   * call, so one Builder can produce several instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull VehicleType vehicleType, @Nullable HandbookMake make,
        @NonNull String makeResultCode, @Nullable String modelResultCode,
        @Nullable String generationResultCode) {
      // Non-null arguments are validated as they are stored. A null vehicleType or makeResultCode
      // throws IllegalArgumentException, so the Builder is never constructed.
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      // The nullable arguments are stored even when null, so every built instance has all five
      // keys and passes the presence checks in equals and fromBundle.
      this.arguments.put("make", make);
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("makeResultCode", makeResultCode);
      this.arguments.put("modelResultCode", modelResultCode);
      this.arguments.put("generationResultCode", generationResultCode);
    }

    public Builder(@NonNull RedesignSelectMakeInputFragmentArgs original) {
      // Copies entry references from the original, so the Builder starts from the same values.
      // Later setter calls change only the Builder's map.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignSelectMakeInputFragmentArgs build() {
      // The private constructor copies the map, so later setter calls leave this result unchanged.
      RedesignSelectMakeInputFragmentArgs result = new RedesignSelectMakeInputFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleType(@NonNull VehicleType vehicleType) {
      // Keeps the same non-null rule as the constructor, so a Builder can never hold a null
      // vehicleType.
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      return this;
    }

    @NonNull
    public Builder setMake(@Nullable HandbookMake make) {
      // Accepts null and still stores the key, matching the nullable rule enforced by fromBundle.
      this.arguments.put("make", make);
      return this;
    }

    @NonNull
    public Builder setMakeResultCode(@NonNull String makeResultCode) {
      // Rejects null before storing, so a failed call leaves the previous makeResultCode in place.
      if (makeResultCode == null) {
        throw new IllegalArgumentException("Argument \"makeResultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("makeResultCode", makeResultCode);
      return this;
    }

    @NonNull
    public Builder setModelResultCode(@Nullable String modelResultCode) {
      // Null is stored as an explicit entry and is written back by toBundle as a null string.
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
      // Reads the Builder's current map, reflecting any setter calls made since construction
      // rather than a built instance.
      return (VehicleType) arguments.get("vehicleType");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HandbookMake getMake() {
      return (HandbookMake) arguments.get("make");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMakeResultCode() {
      return (String) arguments.get("makeResultCode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getModelResultCode() {
      // Returns null either for an explicit null value or, after Builder(original), whatever the
      // original held.
      return (String) arguments.get("modelResultCode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getGenerationResultCode() {
      return (String) arguments.get("generationResultCode");
    }
  }
}
