/*
 * Carries two required string arguments, title and resultCode, in a private map and converts them
 * to and from a Bundle, a SavedStateHandle and a Builder. The static factories check title before
 * resultCode and throw IllegalArgumentException at the first key that is missing or null.
 * fromBundle reads only these two keys and ignores the rest of the bundle, and toBundle writes
 * only these two, so other values in the same bundle must be handled separately. equals and
 * hashCode use both values.
 */
package com.alvetec.ui.fragment.redesign.input.select;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: screen title and result code; the items travel in the same bundle under INPUT_ITEMS_ARG.
 */
public class InputSelectItemFragmentArgs implements NavArgs {
  /**
   * Argument name to value; the getters cast values back to String.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factories, which fill both keys or throw.
   */
  private InputSelectItemFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InputSelectItemFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InputSelectItemFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InputSelectItemFragmentArgs __result = new InputSelectItemFragmentArgs();
    // Sets the class loader the bundle uses for its contents before the reads below.
    bundle.setClassLoader(InputSelectItemFragmentArgs.class.getClassLoader());
    // A bundle missing both keys reports title, because it is checked first; a null title throws
    // the non-null message rather than the missing one.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    // The result code has the same rules as the title: the key must exist and its value must not
    // be null.
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InputSelectItemFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    InputSelectItemFragmentArgs __result = new InputSelectItemFragmentArgs();
    // Same order and rules as fromBundle, read from a SavedStateHandle.
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    // Every factory and builder path stores title, so this cast reads a present value.
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // The bundle holds only title and resultCode; nothing else from the incoming bundle is carried
    // over.
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a SavedStateHandle, with the same two keys.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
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
    InputSelectItemFragmentArgs that = (InputSelectItemFragmentArgs) object;
    // Both arguments are compared by presence and then by equals, null-safely.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For title "a" (hash 97) and resultCode "b" (hash 98): 31 * 1 + 97 = 128, then 31 * 128 + 98
    // = 4066.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InputSelectItemFragmentArgs{"
        + "title=" + getTitle()
        + ", resultCode=" + getResultCode()
        + "}";
  }

  /**
   * Mutable holder for building the two arguments or changing a copy of existing ones.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InputSelectItemFragmentArgs original) {
      // Copies the original's entries; the original is never changed through the builder.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull String resultCode) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
    }

    @NonNull
    public InputSelectItemFragmentArgs build() {
      // Copies the current map, so further setter calls on this builder affect only later builds.
      InputSelectItemFragmentArgs result = new InputSelectItemFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      // Null throws IllegalArgumentException; otherwise the value is replaced and the builder
      // returned for chaining.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }
  }
}
