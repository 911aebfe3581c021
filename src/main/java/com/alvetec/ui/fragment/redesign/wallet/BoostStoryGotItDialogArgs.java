/*
 * Carries the story id, title and body for the boost story sheet in one map and converts them to
 * and from a Bundle or a SavedStateHandle. None of the three has a default. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when a key is absent, and also when the
 * title or body is present but null. The Builder either copies an instance or takes all three
 * values at once, so every instance holds all three keys. toBundle and toSavedStateHandle write
 * only the keys the map holds, which for such instances is all of them.
 */
package com.alvetec.ui.fragment.redesign.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: story id, title and body of the boost story sheet.
 */
public class BoostStoryGotItDialogArgs implements NavArgs {
  /**
   * Keys are the argument names; values are a boxed Integer and two Strings, which the getters
   * cast back.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; the factory methods fill every key or throw before returning.
   */
  private BoostStoryGotItDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private BoostStoryGotItDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostStoryGotItDialogArgs fromBundle(@NonNull Bundle bundle) {
    BoostStoryGotItDialogArgs __result = new BoostStoryGotItDialogArgs();
    bundle.setClassLoader(BoostStoryGotItDialogArgs.class.getClassLoader());
    // Keys are checked in the order storyId, title, body. For example, a Bundle holding only a
    // title fails with the message naming storyId.
    if (bundle.containsKey("storyId")) {
      int storyId;
      // getInt has no null case; any int, including 0 and negative values, is accepted.
      storyId = bundle.getInt("storyId");
      __result.arguments.put("storyId", storyId);
    } else {
      throw new IllegalArgumentException("Required argument \"storyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // Present but null is rejected as well as absent, so a built instance always has a non-null
      // title.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("body")) {
      String body;
      body = bundle.getString("body");
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("body", body);
    } else {
      throw new IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostStoryGotItDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    BoostStoryGotItDialogArgs __result = new BoostStoryGotItDialogArgs();
    if (savedStateHandle.contains("storyId")) {
      int storyId;
      // Unboxes the stored Integer, so a stored null throws NullPointerException here, not the
      // IllegalArgumentException used for title and body.
      storyId = savedStateHandle.get("storyId");
      __result.arguments.put("storyId", storyId);
    } else {
      throw new IllegalArgumentException("Required argument \"storyId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("title")) {
      String title;
      // The generic get is cast to String at this assignment, so a value of another type fails
      // here with ClassCastException.
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("body")) {
      String body;
      body = savedStateHandle.get("body");
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("body", body);
    } else {
      throw new IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getStoryId() {
    // Unboxes the stored Integer; every instance holds this key, as the constructors and factories
    // show.
    return (int) arguments.get("storyId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBody() {
    return (String) arguments.get("body");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds all three keys, so each branch runs and fromBundle on the result reads
    // back the same values.
    if (arguments.containsKey("storyId")) {
      int storyId = (int) arguments.get("storyId");
      __result.putInt("storyId", storyId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("body")) {
      String body = (String) arguments.get("body");
      __result.putString("body", body);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle for a SavedStateHandle.
    if (arguments.containsKey("storyId")) {
      int storyId = (int) arguments.get("storyId");
      __result.set("storyId", storyId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("body")) {
      String body = (String) arguments.get("body");
      __result.set("body", body);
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
    BoostStoryGotItDialogArgs that = (BoostStoryGotItDialogArgs) object;
    // Compares key presence first and values second, key by key; storyId is compared as a
    // primitive int.
    if (arguments.containsKey("storyId") != that.arguments.containsKey("storyId")) {
      return false;
    }
    if (getStoryId() != that.getStoryId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("body") != that.arguments.containsKey("body")) {
      return false;
    }
    if (getBody() != null ? !getBody().equals(that.getBody()) : that.getBody() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // storyId enters the hash as its int value; for example, storyId 7 gives 31 × 1 + 7 = 38
    // before the title step.
    result = 31 * result + getStoryId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getBody() != null ? getBody().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BoostStoryGotItDialogArgs{"
        + "storyId=" + getStoryId()
        + ", title=" + getTitle()
        + ", body=" + getBody()
        + "}";
  }

  /**
   * Mutable counterpart: start from an instance or from all three values, change any of them, then
   * call build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BoostStoryGotItDialogArgs original) {
      // Copies the entries, so setter calls on the Builder do not affect the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int storyId, @NonNull String title, @NonNull String body) {
      this.arguments.put("storyId", storyId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("body", body);
    }

    @NonNull
    public BoostStoryGotItDialogArgs build() {
      // The constructor copies the map, so the Builder can go on being changed and built again.
      BoostStoryGotItDialogArgs result = new BoostStoryGotItDialogArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStoryId(int storyId) {
      // Any int is accepted; there is no null case to check.
      this.arguments.put("storyId", storyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      // Callers can still pass null past the @NonNull annotation; this check turns that into
      // IllegalArgumentException.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBody(@NonNull String body) {
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("body", body);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getStoryId() {
      // The constructors fill this key, so the unboxing always finds a value.
      return (int) arguments.get("storyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBody() {
      return (String) arguments.get("body");
    }
  }
}
