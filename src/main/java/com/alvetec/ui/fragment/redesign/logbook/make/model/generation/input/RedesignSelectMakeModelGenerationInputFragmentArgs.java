/*
 * Holds the arguments for the generation input screen: a HandbookModel and a HandbookGeneration,
 * both allowed to be null, and a required non-null String result code. All three live in one map
 * keyed by argument name. fromBundle and fromSavedStateHandle fill the map on the receiving side,
 * and Builder fills it on the sending side. toBundle and toSavedStateHandle write the same three
 * keys out again. Every construction path stores all three keys or throws, so the key-presence
 * checks in toBundle, toSavedStateHandle and equals find every key on every instance.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.handbook.HandbookGeneration;
import com.alvetec.domain.domain.model.handbook.HandbookModel;

import java.io.Serializable;
import java.util.HashMap;

public class RedesignSelectMakeModelGenerationInputFragmentArgs implements NavArgs {
  /**
   * Keyed by "model", "generation" and "generationResultCode". The map is a raw type, so the
   * getters cast on read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factories, which put each validated value into the map themselves.
   */
  private RedesignSelectMakeModelGenerationInputFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectMakeModelGenerationInputFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into a map this object owns, so later builder changes do not
    // reach it. The stored objects are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelGenerationInputFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    RedesignSelectMakeModelGenerationInputFragmentArgs __result = new RedesignSelectMakeModelGenerationInputFragmentArgs();
    // The class loader must be set before the gets below so the bundle can unmarshal the app's own
    // Parcelable or Serializable classes.
    bundle.setClassLoader(RedesignSelectMakeModelGenerationInputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("model")) {
      // Tests the declared class, not the stored value, so the result is the same for every
      // bundle.
      if (!Parcelable.class.isAssignableFrom(HandbookModel.class) && !Serializable.class.isAssignableFrom(HandbookModel.class)) {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      HandbookModel model;
      // No null check here: a present key holding null is stored as null, which matches the
      // nullable getModel.
      model = (HandbookModel) bundle.get("model");
      __result.arguments.put("model", model);
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("generation")) {
      // The same declared-class test as for the model, applied to HandbookGeneration.
      if (!Parcelable.class.isAssignableFrom(HandbookGeneration.class) && !Serializable.class.isAssignableFrom(HandbookGeneration.class)) {
        throw new UnsupportedOperationException(HandbookGeneration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      HandbookGeneration generation;
      // As with the model, a null value under a present key is kept as null.
      generation = (HandbookGeneration) bundle.get("generation");
      __result.arguments.put("generation", generation);
    } else {
      throw new IllegalArgumentException("Required argument \"generation\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("generationResultCode")) {
      String generationResultCode;
      generationResultCode = bundle.getString("generationResultCode");
      // getString returns null both for a stored null and for a value that is not a String, and
      // this check rejects either case. It is the only argument in this class that must be
      // non-null.
      if (generationResultCode == null) {
        throw new IllegalArgumentException("Argument \"generationResultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("generationResultCode", generationResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"generationResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @SuppressWarnings("unchecked")
  public static RedesignSelectMakeModelGenerationInputFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectMakeModelGenerationInputFragmentArgs __result = new RedesignSelectMakeModelGenerationInputFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made on the declared classes
    // before reading.
    if (savedStateHandle.contains("model")) {
      HandbookModel model;
      // The generic get is inferred from the variable's type, so a stored value of the wrong class
      // fails with ClassCastException at this assignment; null is stored as is.
      model = savedStateHandle.get("model");
      __result.arguments.put("model", model);
    } else {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("generation")) {
      HandbookGeneration generation;
      generation = savedStateHandle.get("generation");
      __result.arguments.put("generation", generation);
    } else {
      throw new IllegalArgumentException("Required argument \"generation\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("generationResultCode")) {
      String generationResultCode;
      // A non-String value throws ClassCastException at this assignment rather than becoming null
      // as it would with Bundle.getString.
      generationResultCode = savedStateHandle.get("generationResultCode");
      if (generationResultCode == null) {
        throw new IllegalArgumentException("Argument \"generationResultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("generationResultCode", generationResultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"generationResultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public HandbookModel getModel() {
    return (HandbookModel) arguments.get("model");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public HandbookGeneration getGeneration() {
    return (HandbookGeneration) arguments.get("generation");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getGenerationResultCode() {
    // Non-null in practice: the factories, the Builder constructor and setGenerationResultCode all
    // reject null here.
    return (String) arguments.get("generationResultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("model")) {
      HandbookModel model = (HandbookModel) arguments.get("model");
      // A null model goes to putParcelable, where casting null succeeds and the key is stored with
      // a null value. That keeps the key present for fromBundle, which throws only on a missing
      // key.
      if (Parcelable.class.isAssignableFrom(HandbookModel.class) || model == null) {
        __result.putParcelable("model", Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(HandbookModel.class)) {
        __result.putSerializable("model", Serializable.class.cast(model));
      } else {
        throw new UnsupportedOperationException(HandbookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("generation")) {
      HandbookGeneration generation = (HandbookGeneration) arguments.get("generation");
      // Same routing as for the model. For example, a null generation becomes a null Parcelable
      // entry, while a non-null one is stored by whichever interface HandbookGeneration
      // implements.
      if (Parcelable.class.isAssignableFrom(HandbookGeneration.class) || generation == null) {
        __result.putParcelable("generation", Parcelable.class.cast(generation));
      } else if (Serializable.class.isAssignableFrom(HandbookGeneration.class)) {
        __result.putSerializable("generation", Serializable.class.cast(generation));
      } else {
        throw new UnsupportedOperationException(HandbookGeneration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("generationResultCode")) {
      String generationResultCode = (String) arguments.get("generationResultCode");
      // Always non-null here, because every path that stores this key has already rejected null.
      __result.putString("generationResultCode", generationResultCode);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle reads back exactly these three
    // entries.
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
    if (arguments.containsKey("generation")) {
      HandbookGeneration generation = (HandbookGeneration) arguments.get("generation");
      if (Parcelable.class.isAssignableFrom(HandbookGeneration.class) || generation == null) {
        __result.set("generation", Parcelable.class.cast(generation));
      } else if (Serializable.class.isAssignableFrom(HandbookGeneration.class)) {
        __result.set("generation", Serializable.class.cast(generation));
      } else {
        throw new UnsupportedOperationException(HandbookGeneration.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    RedesignSelectMakeModelGenerationInputFragmentArgs that = (RedesignSelectMakeModelGenerationInputFragmentArgs) object;
    // Presence of each key is compared before its value, so a missing key and a key mapped to null
    // count as different.
    if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
      return false;
    }
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
      return false;
    }
    if (arguments.containsKey("generation") != that.arguments.containsKey("generation")) {
      return false;
    }
    if (getGeneration() != null ? !getGeneration().equals(that.getGeneration()) : that.getGeneration() != null) {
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
    // Equals 29791 + 961*h(model) + 31*h(generation) + h(code), with null counting as 0. For
    // example, all three null gives 29791, which is 31 cubed.
    int result = 1;
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + (getGeneration() != null ? getGeneration().hashCode() : 0);
    result = 31 * result + (getGenerationResultCode() != null ? getGenerationResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Built from the getters, so a null value prints as "null" rather than being left out.
    return "RedesignSelectMakeModelGenerationInputFragmentArgs{"
        + "model=" + getModel()
        + ", generation=" + getGeneration()
        + ", generationResultCode=" + getGenerationResultCode()
        + "}";
  }

  /**
   * Builder for the sending side. The first constructor stores all three keys, so build() always
   * yields a complete argument set.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@Nullable HandbookModel model, @Nullable HandbookGeneration generation,
        @NonNull String generationResultCode) {
      // The model and generation are stored before the code is checked. A null code still throws
      // out of the constructor, so the partly filled builder is never returned.
      this.arguments.put("model", model);
      this.arguments.put("generation", generation);
      if (generationResultCode == null) {
        throw new IllegalArgumentException("Argument \"generationResultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("generationResultCode", generationResultCode);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSelectMakeModelGenerationInputFragmentArgs original) {
      // Starts from a copy of an existing args object's map; later setters change only this
      // builder.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignSelectMakeModelGenerationInputFragmentArgs build() {
      // The constructor copies the map, so this builder stays usable and can produce further
      // independent args objects.
      RedesignSelectMakeModelGenerationInputFragmentArgs result = new RedesignSelectMakeModelGenerationInputFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setModel(@Nullable HandbookModel model) {
      // Null is accepted and stored under the key, which keeps the key present for toBundle and
      // equals.
      this.arguments.put("model", model);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGeneration(@Nullable HandbookGeneration generation) {
      this.arguments.put("generation", generation);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGenerationResultCode(@NonNull String generationResultCode) {
      // Keeps the non-null rule of the constructor, so no builder path can produce args with a
      // null code.
      if (generationResultCode == null) {
        throw new IllegalArgumentException("Argument \"generationResultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("generationResultCode", generationResultCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HandbookModel getModel() {
      return (HandbookModel) arguments.get("model");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public HandbookGeneration getGeneration() {
      return (HandbookGeneration) arguments.get("generation");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGenerationResultCode() {
      return (String) arguments.get("generationResultCode");
    }
  }
}
