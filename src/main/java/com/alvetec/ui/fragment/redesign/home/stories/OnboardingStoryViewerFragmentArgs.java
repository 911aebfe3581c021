/*
 * Carries four required arguments for a story screen: an int storyId, non-null title and
 * description strings, and a mediaUrls string array whose value may be null. The static factories
 * read them from a Bundle or SavedStateHandle in a fixed order and throw IllegalArgumentException
 * at the first missing key or null string. The to* methods write the same keys back, so a round
 * trip keeps every value, including a null array. The Builder assembles or edits the four values
 * and build copies them into a new instance. equals and hashCode compare the array by contents
 * rather than by reference.
 */
package com.alvetec.ui.fragment.redesign.home.stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: the onboarding story to show.
 */
public class OnboardingStoryViewerFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; storyId is held as a boxed Integer and unboxed by the int
   * getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty start for the factories, which add all four keys or throw before returning.
   */
  private OnboardingStoryViewerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OnboardingStoryViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingStoryViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OnboardingStoryViewerFragmentArgs __result = new OnboardingStoryViewerFragmentArgs();
    // Lets the bundle resolve its stored values with this app's class loader before anything is
    // read.
    bundle.setClassLoader(OnboardingStoryViewerFragmentArgs.class.getClassLoader());
    // containsKey is checked first because getInt returns 0 for a missing key, so an explicit
    // storyId of 0 is accepted while an absent one throws.
    if (bundle.containsKey("storyId")) {
      int storyId;
      storyId = bundle.getInt("storyId");
      __result.arguments.put("storyId", storyId);
    } else {
      throw new IllegalArgumentException("Required argument \"storyId\" is missing and does not have an android:defaultValue");
    }
    // Checks run in declaration order, so a bundle missing both title and description reports only
    // title.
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
    // Unlike title and description, there is no null check: the key must exist, but a value stored
    // with putStringArray("mediaUrls", null) is kept as null.
    if (bundle.containsKey("mediaUrls")) {
      String[] mediaUrls;
      mediaUrls = bundle.getStringArray("mediaUrls");
      __result.arguments.put("mediaUrls", mediaUrls);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaUrls\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingStoryViewerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    OnboardingStoryViewerFragmentArgs __result = new OnboardingStoryViewerFragmentArgs();
    if (savedStateHandle.contains("storyId")) {
      int storyId;
      // The stored value is unboxed into the int local.
      storyId = savedStateHandle.get("storyId");
      __result.arguments.put("storyId", storyId);
    } else {
      throw new IllegalArgumentException("Required argument \"storyId\" is missing and does not have an android:defaultValue");
    }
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
    // The key is required here as well, and a null array is accepted as in fromBundle.
    if (savedStateHandle.contains("mediaUrls")) {
      String[] mediaUrls;
      mediaUrls = savedStateHandle.get("mediaUrls");
      __result.arguments.put("mediaUrls", mediaUrls);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaUrls\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getStoryId() {
    return (int) arguments.get("storyId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String[] getMediaUrls() {
    // Returns the array held in the map, so changes to its elements are visible through these
    // arguments.
    return (String[]) arguments.get("mediaUrls");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each stored key is written back. mediaUrls is written even when null, so fromBundle on this
    // output still finds the key.
    if (arguments.containsKey("storyId")) {
      int storyId = (int) arguments.get("storyId");
      __result.putInt("storyId", storyId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    }
    if (arguments.containsKey("mediaUrls")) {
      String[] mediaUrls = (String[]) arguments.get("mediaUrls");
      __result.putStringArray("mediaUrls", mediaUrls);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the result back.
    if (arguments.containsKey("storyId")) {
      int storyId = (int) arguments.get("storyId");
      __result.set("storyId", storyId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    }
    if (arguments.containsKey("mediaUrls")) {
      String[] mediaUrls = (String[]) arguments.get("mediaUrls");
      __result.set("mediaUrls", mediaUrls);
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
    OnboardingStoryViewerFragmentArgs that = (OnboardingStoryViewerFragmentArgs) object;
    // Each argument is compared first by presence and then by value; storyId is compared as a
    // plain int.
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
    if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (arguments.containsKey("mediaUrls") != that.arguments.containsKey("mediaUrls")) {
      return false;
    }
    // Arrays.equals compares element by element: two null arrays are equal, a null array and an
    // empty one are not, and {"a","b"} equals another {"a","b"}.
    if (!java.util.Arrays.equals(getMediaUrls(), that.getMediaUrls())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Fields are mixed in declaration order, each step multiplying by 31. For storyId 5 this first
    // step gives 31 * 1 + 5 = 36; the other three fields are then mixed in the same way, and a
    // null array contributes 0 through Arrays.hashCode.
    result = 31 * result + getStoryId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + java.util.Arrays.hashCode(getMediaUrls());
    return result;
  }

  @Override
  public String toString() {
    return "OnboardingStoryViewerFragmentArgs{"
        + "storyId=" + getStoryId()
        + ", title=" + getTitle()
        + ", description=" + getDescription()
        + ", mediaUrls=" + getMediaUrls()
        + "}";
  }

  /**
   * Mutable holder for building new arguments or altering a copy of existing ones.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OnboardingStoryViewerFragmentArgs original) {
      // Copies the original's entries, so setters on this builder never reach the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int storyId, @NonNull String title, @NonNull String description, @Nullable String[] mediaUrls) {
      this.arguments.put("storyId", storyId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      // Stored even when null, so the key always exists and the to* methods write it.
      this.arguments.put("mediaUrls", mediaUrls);
    }

    @NonNull
    public OnboardingStoryViewerFragmentArgs build() {
      // Builds from a copy of the current map, so the builder stays usable for further changes.
      OnboardingStoryViewerFragmentArgs result = new OnboardingStoryViewerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStoryId(int storyId) {
      // No range check; any int, including 0 or a negative, is kept.
      this.arguments.put("storyId", storyId);
      return this;
    }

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
    public Builder setDescription(@NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMediaUrls(@Nullable String[] mediaUrls) {
      // Accepts null, matching the nullable array that the factories allow.
      this.arguments.put("mediaUrls", mediaUrls);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getStoryId() {
      // Reads the builder's own map; every builder constructor puts storyId, so the unboxing has a
      // value.
      return (int) arguments.get("storyId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String[] getMediaUrls() {
      return (String[]) arguments.get("mediaUrls");
    }
  }
}
