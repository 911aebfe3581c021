/*
 * Holds the chat settings screen's two navigation arguments, a room id string and an isRequest
 * flag, in a private untyped map keyed by their argument names. Instances come from fromBundle or
 * fromSavedStateHandle, or from the Builder. Both factory methods read each key and fall back to
 * "123" and true when it is absent. toBundle and toSavedStateHandle write the same keys back with
 * the same fallbacks, so a round trip keeps the values. equals, hashCode and toString all read
 * through the typed getters, which cast the map entries.
 */
package com.alvetec.ui.chats.ui.screens.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatSettingsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names "roomId" and "isRequest"; values are a String and a boxed Boolean,
   * which the getters cast back.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ChatSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChatSettingsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the given map, so later changes to the Builder's map
    // do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatSettingsFragmentArgs __result = new ChatSettingsFragmentArgs();
    // The bundle's class loader is set to this class's before any value is read, so values stored
    // in it can be unparcelled.
    bundle.setClassLoader(ChatSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("roomId")) {
      String roomId;
      roomId = bundle.getString("roomId");
      // A key that is present with a null value is rejected rather than replaced by the default;
      // only a missing key gets "123".
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      __result.arguments.put("roomId", "123");
    }
    if (bundle.containsKey("isRequest")) {
      boolean isRequest;
      isRequest = bundle.getBoolean("isRequest");
      __result.arguments.put("isRequest", isRequest);
    } else {
      // With no "isRequest" key the flag defaults to true, matching the fallback used when writing
      // back out.
      __result.arguments.put("isRequest", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChatSettingsFragmentArgs __result = new ChatSettingsFragmentArgs();
    // Same rules as fromBundle, but reads from a SavedStateHandle, so no class loader step is
    // needed.
    if (savedStateHandle.contains("roomId")) {
      String roomId;
      roomId = savedStateHandle.get("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      __result.arguments.put("roomId", "123");
    }
    if (savedStateHandle.contains("isRequest")) {
      boolean isRequest;
      isRequest = savedStateHandle.get("isRequest");
      __result.arguments.put("isRequest", isRequest);
    } else {
      __result.arguments.put("isRequest", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getRoomId() {
    return (String) arguments.get("roomId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsRequest() {
    // Unboxes the stored Boolean; both factory methods always store one, defaulting to true.
    return (boolean) arguments.get("isRequest");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A missing key is written as its default, "123" for roomId and true for isRequest, so the
    // bundle always carries both keys.
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.putString("roomId", roomId);
    } else {
      __result.putString("roomId", "123");
    }
    if (arguments.containsKey("isRequest")) {
      boolean isRequest = (boolean) arguments.get("isRequest");
      __result.putBoolean("isRequest", isRequest);
    } else {
      __result.putBoolean("isRequest", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, with the same keys and the same fallbacks, but writes into a new
    // SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.set("roomId", roomId);
    } else {
      __result.set("roomId", "123");
    }
    if (arguments.containsKey("isRequest")) {
      boolean isRequest = (boolean) arguments.get("isRequest");
      __result.set("isRequest", isRequest);
    } else {
      __result.set("isRequest", true);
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
    ChatSettingsFragmentArgs that = (ChatSettingsFragmentArgs) object;
    // Key presence is compared first, so two instances differ when only one holds an entry; the
    // values are then compared with a null-safe equals.
    if (arguments.containsKey("roomId") != that.arguments.containsKey("roomId")) {
      return false;
    }
    if (getRoomId() != null ? !getRoomId().equals(that.getRoomId()) : that.getRoomId() != null) {
      return false;
    }
    if (arguments.containsKey("isRequest") != that.arguments.containsKey("isRequest")) {
      return false;
    }
    if (getIsRequest() != that.getIsRequest()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Hash uses the usual 31 multiplier over roomId then isRequest; e.g. roomId "a" (hash 97) with
    // isRequest true gives 31*(31*1+97)+1 = 3969.
    result = 31 * result + (getRoomId() != null ? getRoomId().hashCode() : 0);
    result = 31 * result + (getIsRequest() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ChatSettingsFragmentArgs{"
        + "roomId=" + getRoomId()
        + ", isRequest=" + getIsRequest()
        + "}";
  }

  /**
   * Mutable companion used to assemble an instance; it starts either empty or as a copy of an
   * existing instance's map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ChatSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ChatSettingsFragmentArgs build() {
      // The new instance copies this map, so the builder can be changed or reused afterwards
      // without affecting what it already built.
      ChatSettingsFragmentArgs result = new ChatSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRoomId(@NonNull String roomId) {
      // Null is refused here, as in the factory methods, so roomId is never stored as null.
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("roomId", roomId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsRequest(boolean isRequest) {
      this.arguments.put("isRequest", isRequest);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRoomId() {
      return (String) arguments.get("roomId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRequest() {
      return (boolean) arguments.get("isRequest");
    }
  }
}
