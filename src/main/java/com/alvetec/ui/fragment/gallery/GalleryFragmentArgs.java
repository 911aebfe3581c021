/*
 * Carries the gallery screen's navigation arguments: a required mediaFilesJson string and an
 * optional int showPosition that defaults to 0. Both factory methods read the two keys. They throw
 * IllegalArgumentException when mediaFilesJson is missing or null, and they store 0 when
 * showPosition is absent. toBundle and toSavedStateHandle write mediaFilesJson only if it is
 * present but always write showPosition, with 0 as the fallback. The Builder takes mediaFilesJson
 * in its constructor and sets showPosition separately, while equals, hashCode and toString go
 * through the typed getters.
 */
package com.alvetec.ui.fragment.gallery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GalleryFragmentArgs implements NavArgs {
  /**
   * Keys are "mediaFilesJson" and "showPosition"; values are a String and a boxed Integer, which
   * the getters cast back.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GalleryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private GalleryFragmentArgs(HashMap argumentsMap) {
    // The entries are copied, so the builder's map and this instance do not share state.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GalleryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GalleryFragmentArgs __result = new GalleryFragmentArgs();
    // The class loader is set before any read so that stored values can be unparcelled.
    bundle.setClassLoader(GalleryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mediaFilesJson")) {
      String mediaFilesJson;
      mediaFilesJson = bundle.getString("mediaFilesJson");
      // Null is rejected even when the key is present; only a non-null string is accepted.
      if (mediaFilesJson == null) {
        throw new IllegalArgumentException("Argument \"mediaFilesJson\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaFilesJson", mediaFilesJson);
    } else {
      // mediaFilesJson has no default, so a missing key fails instead of falling back.
      throw new IllegalArgumentException("Required argument \"mediaFilesJson\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showPosition")) {
      int showPosition;
      showPosition = bundle.getInt("showPosition");
      __result.arguments.put("showPosition", showPosition);
    } else {
      // A missing showPosition becomes 0, e.g. a bundle holding only mediaFilesJson yields
      // getShowPosition() == 0.
      __result.arguments.put("showPosition", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GalleryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    GalleryFragmentArgs __result = new GalleryFragmentArgs();
    // Same rules as fromBundle, applied to a SavedStateHandle without the class loader step.
    if (savedStateHandle.contains("mediaFilesJson")) {
      String mediaFilesJson;
      mediaFilesJson = savedStateHandle.get("mediaFilesJson");
      if (mediaFilesJson == null) {
        throw new IllegalArgumentException("Argument \"mediaFilesJson\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mediaFilesJson", mediaFilesJson);
    } else {
      throw new IllegalArgumentException("Required argument \"mediaFilesJson\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("showPosition")) {
      int showPosition;
      // The handle returns a boxed value, which is unboxed into the int here.
      showPosition = savedStateHandle.get("showPosition");
      __result.arguments.put("showPosition", showPosition);
    } else {
      __result.arguments.put("showPosition", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getMediaFilesJson() {
    return (String) arguments.get("mediaFilesJson");
  }

  @SuppressWarnings("unchecked")
  public int getShowPosition() {
    // Unboxes the stored Integer; both factory methods always store one, defaulting to 0.
    return (int) arguments.get("showPosition");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // mediaFilesJson is written only when present, since it has no default to substitute.
    if (arguments.containsKey("mediaFilesJson")) {
      String mediaFilesJson = (String) arguments.get("mediaFilesJson");
      __result.putString("mediaFilesJson", mediaFilesJson);
    }
    // showPosition is always written, using 0 when the map lacks it, so a reader of the bundle
    // always finds the key.
    if (arguments.containsKey("showPosition")) {
      int showPosition = (int) arguments.get("showPosition");
      __result.putInt("showPosition", showPosition);
    } else {
      __result.putInt("showPosition", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle: mediaFilesJson is written only if present, and showPosition always, with 0
    // as its fallback.
    if (arguments.containsKey("mediaFilesJson")) {
      String mediaFilesJson = (String) arguments.get("mediaFilesJson");
      __result.set("mediaFilesJson", mediaFilesJson);
    }
    if (arguments.containsKey("showPosition")) {
      int showPosition = (int) arguments.get("showPosition");
      __result.set("showPosition", showPosition);
    } else {
      __result.set("showPosition", 0);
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
    GalleryFragmentArgs that = (GalleryFragmentArgs) object;
    // Key presence is checked before each value, so an instance lacking a key never equals one
    // that holds it.
    if (arguments.containsKey("mediaFilesJson") != that.arguments.containsKey("mediaFilesJson")) {
      return false;
    }
    if (getMediaFilesJson() != null ? !getMediaFilesJson().equals(that.getMediaFilesJson()) : that.getMediaFilesJson() != null) {
      return false;
    }
    if (arguments.containsKey("showPosition") != that.arguments.containsKey("showPosition")) {
      return false;
    }
    if (getShowPosition() != that.getShowPosition()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getMediaFilesJson() != null ? getMediaFilesJson().hashCode() : 0);
    // showPosition is added directly as the last term; e.g. mediaFilesJson "a" (hash 97) and
    // showPosition 2 gives 31*(31*1+97)+2 = 3970.
    result = 31 * result + getShowPosition();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "GalleryFragmentArgs{"
        + "mediaFilesJson=" + getMediaFilesJson()
        + ", showPosition=" + getShowPosition()
        + "}";
  }

  /**
   * Builder that starts from a copy of existing args or from a required mediaFilesJson.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GalleryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String mediaFilesJson) {
      if (mediaFilesJson == null) {
        throw new IllegalArgumentException("Argument \"mediaFilesJson\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaFilesJson", mediaFilesJson);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GalleryFragmentArgs build() {
      // The result copies the map, so the builder can keep changing without affecting args already
      // built.
      GalleryFragmentArgs result = new GalleryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMediaFilesJson(@NonNull String mediaFilesJson) {
      if (mediaFilesJson == null) {
        throw new IllegalArgumentException("Argument \"mediaFilesJson\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mediaFilesJson", mediaFilesJson);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowPosition(int showPosition) {
      // No range check is made here; any int, negative included, is stored exactly as given.
      this.arguments.put("showPosition", showPosition);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMediaFilesJson() {
      return (String) arguments.get("mediaFilesJson");
    }

    @SuppressWarnings("unchecked")
    public int getShowPosition() {
      return (int) arguments.get("showPosition");
    }
  }
}
