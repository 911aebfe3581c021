/*
 * Carries the five navigation arguments of the make-and-model input screen (a vehicle type, a
 * make, an optional model and two optional result-code strings) in one string-keyed map, and
 * converts them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read each key in a fixed order and throw on the first one that is absent, so every instance they
 * return holds all five keys, with vehicleType and make also non-null. toBundle and
 * toSavedStateHandle write back only keys present in the map, keeping null values under their keys
 * so a round trip passes the presence checks again. The nested Builder fills its own map and
 * build() copies it into a new instance, while equals, hashCode and toString read every value
 * through the getters.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.input;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.handbook.HandbookMake;
import com.alvetec.domain.domain.model.handbook.HandbookModel;
import com.alvetec.domain.domain.model.handbook.VehicleType;

import java.io.Serializable;
import java.util.HashMap;

public class RedesignSelectMakeModelInputFragmentArgs implements NavArgs {
  /**
   * Keyed by the argument names used in the Bundle and SavedStateHandle; a key can be present with
   * a null value, and equals tells that apart from an absent key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only fromBundle and fromSavedStateHandle use it, and they fill the map
   * before returning.
   */
  private RedesignSelectMakeModelInputFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setter calls on the
   * Builder do not reach an object already built.
   */
  private RedesignSelectMakeModelInputFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectMakeModelInputFragmentArgs __result = new RedesignSelectMakeModelInputFragmentArgs();
    // Sets the class loader so the Bundle can rebuild the app's own Parcelable or Serializable
    // classes when values are read; without it the framework's loader may fail to find them.
    bundle.setClassLoader(RedesignSelectMakeModelInputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vehicleType")) {
      // The test depends only on the declared class, so for a given type it always takes the same
      // branch; the exception fires only if VehicleType implements neither interface.
      if (Parcelable.class.isAssignableFrom(VehicleType.class) || Serializable.class.isAssignableFrom(VehicleType.class)) {
        // A value of another type stored under this key makes this cast throw ClassCastException.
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
    if (bundle.containsKey("make")) {
      if (Parcelable.class.isAssignableFrom(HandbookMake.class) || Serializable.class.isAssignableFrom(HandbookMake.class)) {
        HandbookMake make = (HandbookMake) bundle.get("make");
        if (make == null) {
          throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("make", make);
      } else {
        throw new UnsupportedOperationException(HandbookMake.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"make\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("model")) {
      if (Parcelable.class.isAssignableFrom(HandbookModel.class) || Serializable.class.isAssignableFrom(HandbookModel.class)) {
        // Unlike vehicleType and make, model may be null here, but the key itself must still be
        // present; toBundle keeps that true by writing null values under their keys.
        HandbookModel model = (HandbookModel) bundle.get("model");
        __result.arguments.put("model", model);
      } else {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("modelResultCode")) {
      String modelResultCode;
      // getString yields null for a stored null and also for a non-String value under the key, so
      // no type error arises here.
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

  @NonNull
  @SuppressWarnings({"unchecked","varargs"})
  public static RedesignSelectMakeModelInputFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectMakeModelInputFragmentArgs __result = new RedesignSelectMakeModelInputFragmentArgs();
    if (savedStateHandle.contains("vehicleType")) {
      VehicleType vehicleType;
      // Reads through an unchecked generic get, so a value of the wrong type shows up as
      // ClassCastException at this assignment rather than through an interface check like
      // fromBundle's.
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
    if (savedStateHandle.contains("model")) {
      HandbookModel model;
      // As in fromBundle, a null model is accepted as long as the key exists.
      model = savedStateHandle.get("model");
      __result.arguments.put("model", model);
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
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
    // Non-null for instances from the factories or the Builder, each of which rejects a null
    // vehicleType.
    return (VehicleType) arguments.get("vehicleType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HandbookMake getMake() {
    return (HandbookMake) arguments.get("make");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public HandbookModel getModel() {
    // Returns null both when the model was passed as null and when the key is absent; equals is
    // the only member that tells these two cases apart.
    return (HandbookModel) arguments.get("model");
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
      // The null test sends a null value to putParcelable, which stores null under the key so it
      // survives fromBundle's containsKey check; Parcelable.class.cast(null) returns null instead
      // of throwing. Non-null values go to putParcelable if the class is Parcelable, otherwise to
      // putSerializable.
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
    if (arguments.containsKey("model")) {
      HandbookModel model = (HandbookModel) arguments.get("model");
      // Same routing as for vehicleType; for model this is how a null model round-trips as a key
      // that is present.
      if (Parcelable.class.isAssignableFrom(HandbookModel.class) || model == null) {
        __result.putParcelable("model", Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(HandbookModel.class)) {
        __result.putSerializable("model", Serializable.class.cast(model));
      } else {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("modelResultCode")) {
      String modelResultCode = (String) arguments.get("modelResultCode");
      // putString stores a null value too, so the key stays present for fromBundle.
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
    // Mirrors toBundle but stores through set, so fromSavedStateHandle can read the handle back
    // with every key in place.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vehicleType")) {
      VehicleType vehicleType = (VehicleType) arguments.get("vehicleType");
      // The casts only change the static type; set receives the same object in every branch,
      // including null.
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
    if (arguments.containsKey("model")) {
      HandbookModel model = (HandbookModel) arguments.get("model");
      if (Parcelable.class.isAssignableFrom(HandbookModel.class) || model == null) {
        __result.set("model", Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(HandbookModel.class)) {
        __result.set("model", Serializable.class.cast(model));
      } else {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignSelectMakeModelInputFragmentArgs that = (RedesignSelectMakeModelInputFragmentArgs) object;
    // Presence is compared before value because the getters return null for an absent key and for
    // a key holding null; two instances differing only that way are unequal.
    if (arguments.containsKey("vehicleType") != that.arguments.containsKey("vehicleType")) {
      return false;
    }
    // Null-safe comparison: both null counts as equal, otherwise the value's own equals decides.
    if (getVehicleType() != null ? !getVehicleType().equals(that.getVehicleType()) : that.getVehicleType() != null) {
      return false;
    }
    if (arguments.containsKey("make") != that.arguments.containsKey("make")) {
      return false;
    }
    if (getMake() != null ? !getMake().equals(that.getMake()) : that.getMake() != null) {
      return false;
    }
    if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
      return false;
    }
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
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
    // Combines the five values in getter order with multiplier 31, using 0 for null. Key presence
    // is ignored, which stays consistent with equals because equal instances still hash alike.
    // With all five null the result is 1 multiplied by 31 five times, 28629151.
    int result = 1;
    result = 31 * result + (getVehicleType() != null ? getVehicleType().hashCode() : 0);
    result = 31 * result + (getMake() != null ? getMake().hashCode() : 0);
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + (getModelResultCode() != null ? getModelResultCode().hashCode() : 0);
    result = 31 * result + (getGenerationResultCode() != null ? getGenerationResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null for an absent key as well as for a null value.
    return "RedesignSelectMakeModelInputFragmentArgs{"
        + "vehicleType=" + getVehicleType()
        + ", make=" + getMake()
        + ", model=" + getModel()
        + ", modelResultCode=" + getModelResultCode()
        + ", generationResultCode=" + getGenerationResultCode()
        + "}";
  }

  /**
   * Collects values for a new instance; build() may be called repeatedly, each call copying the
   * current map into a separate instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Puts all five keys whether null or not, so every instance built from here carries every key
     * and survives a toBundle then fromBundle round trip. vehicleType is checked before make, and
     * the first failing check stops construction.
     */
    public Builder(@NonNull VehicleType vehicleType, @NonNull HandbookMake make,
        @Nullable HandbookModel model, @Nullable String modelResultCode,
        @Nullable String generationResultCode) {
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      if (make == null) {
        throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("make", make);
      this.arguments.put("model", model);
      this.arguments.put("modelResultCode", modelResultCode);
      this.arguments.put("generationResultCode", generationResultCode);
    }

    /**
     * Starts from a copy of another instance's entries, including which keys are present; changing
     * this builder leaves original untouched.
     */
    public Builder(@NonNull RedesignSelectMakeModelInputFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignSelectMakeModelInputFragmentArgs build() {
      RedesignSelectMakeModelInputFragmentArgs result = new RedesignSelectMakeModelInputFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleType(@NonNull VehicleType vehicleType) {
      // Rejects null before touching the map, so a failed call leaves the previous vehicleType in
      // place.
      if (vehicleType == null) {
        throw new IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleType", vehicleType);
      return this;
    }

    @NonNull
    public Builder setMake(@NonNull HandbookMake make) {
      // As in setVehicleType, a rejected null leaves the earlier make stored.
      if (make == null) {
        throw new IllegalArgumentException("Argument \"make\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("make", make);
      return this;
    }

    @NonNull
    public Builder setModel(@Nullable HandbookModel model) {
      // Null is stored under the key rather than removing it, so the key stays present after
      // build().
      this.arguments.put("model", model);
      return this;
    }

    @NonNull
    public Builder setModelResultCode(@Nullable String modelResultCode) {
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
      // Reads the builder's current, unbuilt values; this and getMake are non-null because each
      // path that fills the map checks them.
      return (VehicleType) arguments.get("vehicleType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HandbookMake getMake() {
      return (HandbookMake) arguments.get("make");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HandbookModel getModel() {
      return (HandbookModel) arguments.get("model");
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
