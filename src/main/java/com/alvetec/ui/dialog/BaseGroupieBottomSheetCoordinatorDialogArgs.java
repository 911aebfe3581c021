/*
 * Holds the two required string arguments of a sheet reached by navigation, title and text, in one
 * private map keyed by argument name. Instances come from a Bundle, from a SavedStateHandle or
 * from the Builder, and each path refuses a missing key or a null value, so every instance holds
 * both. toBundle and toSavedStateHandle write the same keys back, so an instance survives a round
 * trip through either container. equals, hashCode and toString all read through the getters.
 */
package com.alvetec.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: title and text of the long-text sheet.
 */
public class BaseGroupieBottomSheetCoordinatorDialogArgs implements NavArgs {
  /**
   * Keys are the argument names exactly as they appear in the Bundle. Each getter casts its value
   * back to String on read. Nothing writes to this map after an instance is returned.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the two factory methods use this constructor, and each fills the map before returning.
   */
  private BaseGroupieBottomSheetCoordinatorDialogArgs() {
  }

  /**
   * Copies the builder's map, so later setter calls on that builder leave an instance that is
   * already built unchanged.
   */
  @SuppressWarnings("unchecked")
  private BaseGroupieBottomSheetCoordinatorDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads title, then text, and throws IllegalArgumentException at the first key that is missing
   * or null, so a bundle lacking both reports title. Bundle.getString returns null when the stored
   * value is not a String, so such a value fails the same null check.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static BaseGroupieBottomSheetCoordinatorDialogArgs fromBundle(@NonNull Bundle bundle) {
    BaseGroupieBottomSheetCoordinatorDialogArgs __result = new BaseGroupieBottomSheetCoordinatorDialogArgs();
    // Set before any read so the bundle unparcels its contents with this class's loader.
    bundle.setClassLoader(BaseGroupieBottomSheetCoordinatorDialogArgs.class.getClassLoader());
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
    if (bundle.containsKey("text")) {
      String text;
      text = bundle.getString("text");
      if (text == null) {
        throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("text", text);
    } else {
      throw new IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Makes the same checks in the same order as fromBundle. A stored value that is not a String
   * fails the cast on assignment with ClassCastException rather than reaching the null check.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static BaseGroupieBottomSheetCoordinatorDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    BaseGroupieBottomSheetCoordinatorDialogArgs __result = new BaseGroupieBottomSheetCoordinatorDialogArgs();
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
    if (savedStateHandle.contains("text")) {
      String text;
      text = savedStateHandle.get("text");
      if (text == null) {
        throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("text", text);
    } else {
      throw new IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null on an instance, because every construction path stores a non-null title.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getText() {
    return (String) arguments.get("text");
  }

  /**
   * Every instance holds both keys, so both are written, and fromBundle turns the result back into
   * an equal instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("text")) {
      String text = (String) arguments.get("text");
      __result.putString("text", text);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("text")) {
      String text = (String) arguments.get("text");
      __result.set("text", text);
    }
    return __result;
  }

  /**
   * Compares key presence first and then the value for each argument, so instances with the same
   * title and text are equal whichever path made them.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BaseGroupieBottomSheetCoordinatorDialogArgs that = (BaseGroupieBottomSheetCoordinatorDialogArgs) object;
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("text") != that.arguments.containsKey("text")) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the two string hashes with a multiplier of 31 and counts null as 0. Title "a" and
   * text "b" give 31*1+97=128, then 31*128+98=4066.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BaseGroupieBottomSheetCoordinatorDialogArgs{"
        + "title=" + getTitle()
        + ", text=" + getText()
        + "}";
  }

  /**
   * Mutable holder for making or changing arguments before navigating. build copies the map, so
   * one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BaseGroupieBottomSheetCoordinatorDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * A null throws before the constructor finishes, so no half-filled builder is ever returned.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull String text) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (text == null) {
        throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("text", text);
    }

    @NonNull
    public BaseGroupieBottomSheetCoordinatorDialogArgs build() {
      BaseGroupieBottomSheetCoordinatorDialogArgs result = new BaseGroupieBottomSheetCoordinatorDialogArgs(arguments);
      return result;
    }

    /**
     * Replaces the stored title and returns this so that setter calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setText(@NonNull String text) {
      if (text == null) {
        throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("text", text);
      return this;
    }

    /**
     * Reflects the most recent setter call, not any instance that was built earlier.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getText() {
      return (String) arguments.get("text");
    }
  }
}
