/*
 * Carries the arguments for the generation-selection screen: a required non-null HandbookModel and
 * a String result code that may be null. Both live in one map that every getter, equals and
 * hashCode read. Instances come from fromBundle or fromSavedStateHandle on the receiving side, or
 * from Builder on the sending side. toBundle and toSavedStateHandle write the same two keys back
 * out. Every construction path either stores both keys or throws.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.handbook.HandbookModel;

import java.io.Serializable;
import java.util.HashMap;

public class RedesignSelectMakeModelGenerationFragmentArgs implements NavArgs {
  /**
   * Keyed by the argument names "model" and "generationResultCode". The map is a raw type, so each
   * getter casts on read, which is what the unchecked suppressions cover.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the static factories, which validate each value and then put it into the map
   * one key at a time.
   */
  private RedesignSelectMakeModelGenerationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectMakeModelGenerationFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this object's own map, so later setter calls on the same
    // Builder do not change an args object already built. The values themselves are shared between
    // the two maps.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelGenerationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectMakeModelGenerationFragmentArgs __result = new RedesignSelectMakeModelGenerationFragmentArgs();
    // The class loader must be set before any get so the bundle can unmarshal app-defined
    // Parcelable or Serializable values such as the model.
    bundle.setClassLoader(RedesignSelectMakeModelGenerationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("model")) {
      // Checks the declared class, not the value, so it throws only if HandbookModel implements
      // neither interface, whatever the bundle holds.
      if (!Parcelable.class.isAssignableFrom(HandbookModel.class) && !Serializable.class.isAssignableFrom(HandbookModel.class)) {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      HandbookModel model;
      model = (HandbookModel) bundle.get("model");
      // A present key holding null is rejected just like a missing key, because the model is
      // declared non-null.
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("model", model);
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("generationResultCode")) {
      String generationResultCode;
      // A null value is accepted here; only a missing key is an error.
      generationResultCode = bundle.getString("generationResultCode");
      __result.arguments.put("generationResultCode", generationResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"generationResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelGenerationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectMakeModelGenerationFragmentArgs __result = new RedesignSelectMakeModelGenerationFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check on HandbookModel is made before
    // reading from the handle.
    if (savedStateHandle.contains("model")) {
      HandbookModel model;
      // The generic get is inferred as HandbookModel, so a stored value of another type fails with
      // ClassCastException at this assignment.
      model = savedStateHandle.get("model");
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("model", model);
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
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
  public HandbookModel getModel() {
    // Non-null in practice: the factories, the Builder constructor and setModel all reject a null
    // model, and the copy constructor copies one that was already checked.
    return (HandbookModel) arguments.get("model");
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
    if (arguments.containsKey("model")) {
      HandbookModel model = (HandbookModel) arguments.get("model");
      // A null model is routed to putParcelable, where casting null succeeds and null is stored
      // under the key. A non-null model takes putParcelable or putSerializable depending on which
      // interface HandbookModel implements.
      if (Parcelable.class.isAssignableFrom(HandbookModel.class) || model == null) {
        __result.putParcelable("model", Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(HandbookModel.class)) {
        __result.putSerializable("model", Serializable.class.cast(model));
      } else {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Written even when the value is null, so the key stays present and fromBundle on the receiver
    // does not report it missing.
    if (arguments.containsKey("generationResultCode")) {
      String generationResultCode = (String) arguments.get("generationResultCode");
      __result.putString("generationResultCode", generationResultCode);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle can read back what is written here.
    SavedStateHandle __result = new SavedStateHandle();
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
    if (arguments.containsKey("generationResultCode")) {
      String generationResultCode = (String) arguments.get("generationResultCode");
      __result.set("generationResultCode", generationResultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignSelectMakeModelGenerationFragmentArgs that = (RedesignSelectMakeModelGenerationFragmentArgs) object;
    // Key presence is compared before values, so a missing key and a key mapped to null count as
    // different.
    if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
      return false;
    }
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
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
    // Combines the values as 31*(31 + h(model)) + h(code), with null counting as 0. For example, a
    // null code gives 961 + 31*h(model).
    int result = 1;
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + (getGenerationResultCode() != null ? getGenerationResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSelectMakeModelGenerationFragmentArgs{"
        + "model=" + getModel()
        + ", generationResultCode=" + getGenerationResultCode()
        + "}";
  }

  /**
   * The first constructor stores both keys, so build() always yields a complete argument set; the
   * copy constructor starts from an existing args object instead.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull HandbookModel model, @Nullable String generationResultCode) {
      // Checked before anything is stored; the throw leaves the constructor, so no half-filled
      // builder is returned.
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      this.arguments.put("generationResultCode", generationResultCode);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSelectMakeModelGenerationFragmentArgs original) {
      // Setters afterwards change only this builder's copy, not the original args object.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignSelectMakeModelGenerationFragmentArgs build() {
      // The private constructor copies the map, so this builder can keep being changed and reused
      // after build().
      RedesignSelectMakeModelGenerationFragmentArgs result = new RedesignSelectMakeModelGenerationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setModel(@NonNull HandbookModel model) {
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGenerationResultCode(@Nullable String generationResultCode) {
      this.arguments.put("generationResultCode", generationResultCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HandbookModel getModel() {
      return (HandbookModel) arguments.get("model");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getGenerationResultCode() {
      return (String) arguments.get("generationResultCode");
    }
  }
}
