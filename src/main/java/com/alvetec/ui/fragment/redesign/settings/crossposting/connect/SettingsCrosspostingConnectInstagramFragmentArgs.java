/*
 * Packs three required arguments for a navigation destination: a URL string, a result code string
 * and a CrosspostingInstagramConnectData object. They are held in a private map keyed by argument
 * name. The static factories rebuild an instance from a Bundle or SavedStateHandle, checking the
 * keys in a fixed order and throwing on the first one that is missing or null. toBundle and
 * toSavedStateHandle write the entries back under the same keys, storing the connect data as
 * Parcelable or Serializable according to its declared class. The Builder creates or edits an
 * instance, and equals, hashCode and toString read values through the getters.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connect;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingInstagramConnectData;

import java.io.Serializable;
import java.util.HashMap;

public class SettingsCrosspostingConnectInstagramFragmentArgs implements NavArgs {
  /**
   * Map from argument name to value; the same name strings serve as keys on both the read side and
   * the write side, so they must stay in step.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the factories use it, and they fill every key before returning
   * or else throw.
   */
  private SettingsCrosspostingConnectInstagramFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later builder calls do not reach
   * it; the connect data object itself is shared, not cloned.
   */
  private SettingsCrosspostingConnectInstagramFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCrosspostingConnectInstagramFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SettingsCrosspostingConnectInstagramFragmentArgs __result = new SettingsCrosspostingConnectInstagramFragmentArgs();
    // Sets this class's loader on the bundle before reading, so the connect data class can be
    // resolved when the bundle unparcels.
    bundle.setClassLoader(SettingsCrosspostingConnectInstagramFragmentArgs.class.getClassLoader());
    // Checks run in the order urlToLoad, resultCode, connectData; for example, a bundle lacking
    // both resultCode and connectData fails with the resultCode message.
    if (bundle.containsKey("urlToLoad")) {
      String urlToLoad;
      urlToLoad = bundle.getString("urlToLoad");
      if (urlToLoad == null) {
        throw new IllegalArgumentException("Argument \"urlToLoad\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("urlToLoad", urlToLoad);
    } else {
      throw new IllegalArgumentException("Required argument \"urlToLoad\" is missing and does not have an android:defaultValue");
    }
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
    if (bundle.containsKey("connectData")) {
      CrosspostingInstagramConnectData connectData;
      // Decides on the declared class, not on the stored value, so a class that is neither
      // Parcelable nor Serializable throws UnsupportedOperationException even when a value is
      // present.
      if (Parcelable.class.isAssignableFrom(CrosspostingInstagramConnectData.class) || Serializable.class.isAssignableFrom(CrosspostingInstagramConnectData.class)) {
        // Reads the value untyped and casts it, so an object of another type stored under this key
        // throws ClassCastException here.
        connectData = (CrosspostingInstagramConnectData) bundle.get("connectData");
      } else {
        throw new UnsupportedOperationException(CrosspostingInstagramConnectData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected in the same way as an absent key.
      if (connectData == null) {
        throw new IllegalArgumentException("Argument \"connectData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("connectData", connectData);
    } else {
      throw new IllegalArgumentException("Required argument \"connectData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SettingsCrosspostingConnectInstagramFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SettingsCrosspostingConnectInstagramFragmentArgs __result = new SettingsCrosspostingConnectInstagramFragmentArgs();
    // Same order and null rules as fromBundle; on this path no Parcelable or Serializable test is
    // made.
    if (savedStateHandle.contains("urlToLoad")) {
      String urlToLoad;
      urlToLoad = savedStateHandle.get("urlToLoad");
      if (urlToLoad == null) {
        throw new IllegalArgumentException("Argument \"urlToLoad\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("urlToLoad", urlToLoad);
    } else {
      throw new IllegalArgumentException("Required argument \"urlToLoad\" is missing and does not have an android:defaultValue");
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
    if (savedStateHandle.contains("connectData")) {
      CrosspostingInstagramConnectData connectData;
      // The generic get casts on assignment, so a value of another type throws ClassCastException
      // here.
      connectData = savedStateHandle.get("connectData");
      if (connectData == null) {
        throw new IllegalArgumentException("Argument \"connectData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("connectData", connectData);
    } else {
      throw new IllegalArgumentException("Required argument \"connectData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Non-null for any instance made by the factories or the Builder, since each of them requires
   * this key.
   */
  @NonNull
  public String getUrlToLoad() {
    return (String) arguments.get("urlToLoad");
  }

  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @NonNull
  public CrosspostingInstagramConnectData getConnectData() {
    return (CrosspostingInstagramConnectData) arguments.get("connectData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when it is present in the map.
    if (arguments.containsKey("urlToLoad")) {
      String urlToLoad = (String) arguments.get("urlToLoad");
      __result.putString("urlToLoad", urlToLoad);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("connectData")) {
      CrosspostingInstagramConnectData connectData = (CrosspostingInstagramConnectData) arguments.get("connectData");
      // Parcelable is tried first; a null value also takes this branch even for a non-Parcelable
      // class, because the cast passes null through and putParcelable stores a null entry.
      if (Parcelable.class.isAssignableFrom(CrosspostingInstagramConnectData.class) || connectData == null) {
        __result.putParcelable("connectData", (Parcelable) Parcelable.class.cast(connectData));
      } else if (Serializable.class.isAssignableFrom(CrosspostingInstagramConnectData.class)) {
        __result.putSerializable("connectData", (Serializable) Serializable.class.cast(connectData));
      } else {
        throw new UnsupportedOperationException(CrosspostingInstagramConnectData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("urlToLoad")) {
      String urlToLoad = (String) arguments.get("urlToLoad");
      __result.set("urlToLoad", urlToLoad);
    }
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("connectData")) {
      CrosspostingInstagramConnectData connectData = (CrosspostingInstagramConnectData) arguments.get("connectData");
      // Follows the same branch order as toBundle, so the handle receives the value typed as
      // either Parcelable or Serializable.
      if (Parcelable.class.isAssignableFrom(CrosspostingInstagramConnectData.class) || connectData == null) {
        __result.set("connectData", (Parcelable) Parcelable.class.cast(connectData));
      } else if (Serializable.class.isAssignableFrom(CrosspostingInstagramConnectData.class)) {
        __result.set("connectData", (Serializable) Serializable.class.cast(connectData));
      } else {
        throw new UnsupportedOperationException(CrosspostingInstagramConnectData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    SettingsCrosspostingConnectInstagramFragmentArgs that = (SettingsCrosspostingConnectInstagramFragmentArgs) object;
    // For each argument, key presence is compared before the value, so an instance lacking a key
    // never equals one holding it.
    if (arguments.containsKey("urlToLoad") != that.arguments.containsKey("urlToLoad")) {
      return false;
    }
    if (getUrlToLoad() != null ? !getUrlToLoad().equals(that.getUrlToLoad()) : that.getUrlToLoad() != null) {
      return false;
    }
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("connectData") != that.arguments.containsKey("connectData")) {
      return false;
    }
    // Connect data equality is whatever CrosspostingInstagramConnectData.equals defines; if that
    // is Object's identity test, separate but identical data objects make the arguments unequal.
    if (getConnectData() != null ? !getConnectData().equals(that.getConnectData()) : that.getConnectData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the three hashes in order, each step computing result = 31 * result + hash with null
    // counting as 0; with all three null, the value goes 1, 31, 961, 29791.
    result = 31 * result + (getUrlToLoad() != null ? getUrlToLoad().hashCode() : 0);
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    result = 31 * result + (getConnectData() != null ? getConnectData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes the full URL and the connect data's own toString text, so anything that logs these
    // arguments logs those values too.
    return "SettingsCrosspostingConnectInstagramFragmentArgs{"
        + "urlToLoad=" + getUrlToLoad()
        + ", resultCode=" + getResultCode()
        + ", connectData=" + getConnectData()
        + "}";
  }

  /**
   * Mutable form for building or editing arguments before navigation; build passes its map to a
   * new instance, so one builder can produce several instances, each with its own map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SettingsCrosspostingConnectInstagramFragmentArgs original) {
      // Copies the original's entries, so setters here do not alter the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String urlToLoad, @NonNull String resultCode,
        @NonNull CrosspostingInstagramConnectData connectData) {
      // Each argument is checked and then stored in turn; a null later argument throws after
      // earlier ones are stored, but the constructor then never completes.
      if (urlToLoad == null) {
        throw new IllegalArgumentException("Argument \"urlToLoad\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlToLoad", urlToLoad);
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      if (connectData == null) {
        throw new IllegalArgumentException("Argument \"connectData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("connectData", connectData);
    }

    @NonNull
    public SettingsCrosspostingConnectInstagramFragmentArgs build() {
      SettingsCrosspostingConnectInstagramFragmentArgs result = new SettingsCrosspostingConnectInstagramFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces one entry, rejects null as the constructor does, and returns this so
     * calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUrlToLoad(@NonNull String urlToLoad) {
      if (urlToLoad == null) {
        throw new IllegalArgumentException("Argument \"urlToLoad\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("urlToLoad", urlToLoad);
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
    public Builder setConnectData(@NonNull CrosspostingInstagramConnectData connectData) {
      if (connectData == null) {
        throw new IllegalArgumentException("Argument \"connectData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("connectData", connectData);
      return this;
    }

    /**
     * Non-null on a builder, since both constructors fill every key.
     */
    @NonNull
    public String getUrlToLoad() {
      return (String) arguments.get("urlToLoad");
    }

    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @NonNull
    public CrosspostingInstagramConnectData getConnectData() {
      return (CrosspostingInstagramConnectData) arguments.get("connectData");
    }
  }
}
