/*
 * Carries seven required arguments for a text input screen: five non-null strings (title, hint,
 * description, initText, resultCode) and two ints, minLength and maxLength. The static factories
 * read them from a Bundle or SavedStateHandle in that order and throw IllegalArgumentException at
 * the first missing key or null string. The to* methods write every stored key back, so reading
 * their output again gives an equal instance. The Builder assembles or edits the values and build
 * copies them into a new instance. The two lengths are kept as given; nothing here compares them
 * with each other or with initText.
 */
package com.alvetec.ui.fragment.redesign.input.text;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: texts, result code and length limits of the text input screen.
 */
public class InputTextScreenFragmentArgs implements NavArgs {
  /**
   * Argument name to value; the lengths are stored as boxed Integers and unboxed by the int
   * getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty start for the factories, which add all seven keys or throw before returning.
   */
  private InputTextScreenFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private InputTextScreenFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InputTextScreenFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InputTextScreenFragmentArgs __result = new InputTextScreenFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(InputTextScreenFragmentArgs.class.getClassLoader());
    // Checks run title, hint, description, initText, resultCode, minLength, maxLength; a bundle
    // missing hint and maxLength reports only hint.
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
    // The hint has the same rules as the title: the key must exist and must not map to null.
    if (bundle.containsKey("hint")) {
      String hint;
      hint = bundle.getString("hint");
      if (hint == null) {
        throw new IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hint", hint);
    } else {
      throw new IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue");
    }
    // A present key holding null still throws, with the non-null message rather than the
    // missing-argument one.
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    // initText must be present and non-null; nothing here checks its length against minLength or
    // maxLength.
    if (bundle.containsKey("initText")) {
      String initText;
      initText = bundle.getString("initText");
      if (initText == null) {
        throw new IllegalArgumentException("Argument \"initText\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("initText", initText);
    } else {
      throw new IllegalArgumentException("Required argument \"initText\" is missing and does not have an android:defaultValue");
    }
    // The result code string is kept as given; no format or emptiness check is made.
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
    // containsKey is checked first because getInt returns 0 for a missing key, so a minLength of 0
    // put by the caller is accepted while an absent one throws.
    if (bundle.containsKey("minLength")) {
      int minLength;
      minLength = bundle.getInt("minLength");
      __result.arguments.put("minLength", minLength);
    } else {
      throw new IllegalArgumentException("Required argument \"minLength\" is missing and does not have an android:defaultValue");
    }
    // maxLength is stored without comparing it to minLength; minLength 10 with maxLength 5 is
    // accepted.
    if (bundle.containsKey("maxLength")) {
      int maxLength;
      maxLength = bundle.getInt("maxLength");
      __result.arguments.put("maxLength", maxLength);
    } else {
      throw new IllegalArgumentException("Required argument \"maxLength\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InputTextScreenFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    InputTextScreenFragmentArgs __result = new InputTextScreenFragmentArgs();
    // Same order and the same missing and null rules as fromBundle, read from a SavedStateHandle.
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
    if (savedStateHandle.contains("hint")) {
      String hint;
      hint = savedStateHandle.get("hint");
      if (hint == null) {
        throw new IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("hint", hint);
    } else {
      throw new IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("description")) {
      String description;
      description = savedStateHandle.get("description");
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("description", description);
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("initText")) {
      String initText;
      initText = savedStateHandle.get("initText");
      if (initText == null) {
        throw new IllegalArgumentException("Argument \"initText\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("initText", initText);
    } else {
      throw new IllegalArgumentException("Required argument \"initText\" is missing and does not have an android:defaultValue");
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
    if (savedStateHandle.contains("minLength")) {
      int minLength;
      // The stored value is unboxed into the int local.
      minLength = savedStateHandle.get("minLength");
      __result.arguments.put("minLength", minLength);
    } else {
      throw new IllegalArgumentException("Required argument \"minLength\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("maxLength")) {
      int maxLength;
      maxLength = savedStateHandle.get("maxLength");
      __result.arguments.put("maxLength", maxLength);
    } else {
      throw new IllegalArgumentException("Required argument \"maxLength\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getHint() {
    return (String) arguments.get("hint");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInitText() {
    // Returns the initial text exactly as passed; no trimming or limit is applied here.
    return (String) arguments.get("initText");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public int getMinLength() {
    // Unboxes the stored Integer; every factory and builder constructor stores this key.
    return (int) arguments.get("minLength");
  }

  @SuppressWarnings("unchecked")
  public int getMaxLength() {
    return (int) arguments.get("maxLength");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes every stored key with its typed put method, so fromBundle on this output sees all
    // seven keys and gives an equal instance.
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("hint")) {
      String hint = (String) arguments.get("hint");
      __result.putString("hint", hint);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    }
    if (arguments.containsKey("initText")) {
      String initText = (String) arguments.get("initText");
      __result.putString("initText", initText);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    // The lengths are written as ints, matching the getInt reads in fromBundle.
    if (arguments.containsKey("minLength")) {
      int minLength = (int) arguments.get("minLength");
      __result.putInt("minLength", minLength);
    }
    if (arguments.containsKey("maxLength")) {
      int maxLength = (int) arguments.get("maxLength");
      __result.putInt("maxLength", maxLength);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key so fromSavedStateHandle can read the result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("hint")) {
      String hint = (String) arguments.get("hint");
      __result.set("hint", hint);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    }
    if (arguments.containsKey("initText")) {
      String initText = (String) arguments.get("initText");
      __result.set("initText", initText);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("minLength")) {
      int minLength = (int) arguments.get("minLength");
      __result.set("minLength", minLength);
    }
    if (arguments.containsKey("maxLength")) {
      int maxLength = (int) arguments.get("maxLength");
      __result.set("maxLength", maxLength);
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
    InputTextScreenFragmentArgs that = (InputTextScreenFragmentArgs) object;
    // Each argument is compared first by presence and then by value; strings use a null-safe
    // equals.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("hint") != that.arguments.containsKey("hint")) {
      return false;
    }
    if (getHint() != null ? !getHint().equals(that.getHint()) : that.getHint() != null) {
      return false;
    }
    if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (arguments.containsKey("initText") != that.arguments.containsKey("initText")) {
      return false;
    }
    if (getInitText() != null ? !getInitText().equals(that.getInitText()) : that.getInitText() != null) {
      return false;
    }
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("minLength") != that.arguments.containsKey("minLength")) {
      return false;
    }
    // The lengths are compared as plain ints after unboxing.
    if (getMinLength() != that.getMinLength()) {
      return false;
    }
    if (arguments.containsKey("maxLength") != that.arguments.containsKey("maxLength")) {
      return false;
    }
    if (getMaxLength() != that.getMaxLength()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order, each step multiplying the running value by 31, so
    // changing the order of these lines changes the hash.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getHint() != null ? getHint().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getInitText() != null ? getInitText().hashCode() : 0);
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    // With minLength 1 and maxLength 100, a running value r becomes 31 * r + 1 and then 31 * (31 *
    // r + 1) + 100.
    result = 31 * result + getMinLength();
    result = 31 * result + getMaxLength();
    return result;
  }

  @Override
  public String toString() {
    return "InputTextScreenFragmentArgs{"
        + "title=" + getTitle()
        + ", hint=" + getHint()
        + ", description=" + getDescription()
        + ", initText=" + getInitText()
        + ", resultCode=" + getResultCode()
        + ", minLength=" + getMinLength()
        + ", maxLength=" + getMaxLength()
        + "}";
  }

  /**
   * Mutable holder for building the seven arguments or changing a copy of existing ones.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull InputTextScreenFragmentArgs original) {
      // Copies the original's entries, so edits made through this builder never change the
      // original.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Every string is checked in the order title, hint, description, initText, resultCode, and the
     * first null throws; both lengths are stored without any range check.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull String hint, @NonNull String description, @NonNull String initText, @NonNull String resultCode, int minLength, int maxLength) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (hint == null) {
        throw new IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hint", hint);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (initText == null) {
        throw new IllegalArgumentException("Argument \"initText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initText", initText);
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      // The ints are stored last and boxed into the map.
      this.arguments.put("minLength", minLength);
      this.arguments.put("maxLength", maxLength);
    }

    @NonNull
    public InputTextScreenFragmentArgs build() {
      // Copies the current map, so the builder can keep being edited and reused after build.
      InputTextScreenFragmentArgs result = new InputTextScreenFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      // Rejects null with IllegalArgumentException and returns the builder for chaining.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHint(@NonNull String hint) {
      if (hint == null) {
        throw new IllegalArgumentException("Argument \"hint\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("hint", hint);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDescription(@NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setInitText(@NonNull String initText) {
      // Replaces the initial text; nothing here checks it against the stored lengths.
      if (initText == null) {
        throw new IllegalArgumentException("Argument \"initText\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initText", initText);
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

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMinLength(int minLength) {
      // Any int is accepted, including a negative or one above the current maxLength.
      this.arguments.put("minLength", minLength);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMaxLength(int maxLength) {
      // Any int is accepted; nothing here compares it with minLength.
      this.arguments.put("maxLength", maxLength);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getHint() {
      return (String) arguments.get("hint");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInitText() {
      return (String) arguments.get("initText");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings("unchecked")
    public int getMinLength() {
      // Unboxes from the builder's map; both builder constructors store this key, so a value is
      // present.
      return (int) arguments.get("minLength");
    }

    @SuppressWarnings("unchecked")
    public int getMaxLength() {
      return (int) arguments.get("maxLength");
    }
  }
}
