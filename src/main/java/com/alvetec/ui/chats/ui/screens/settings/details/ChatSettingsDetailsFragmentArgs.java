/*
 * Holds one optional String navigation argument, roomId, in a private map. When the bundle or
 * handle has no roomId, the readers store a default rather than throwing; a key present with a
 * null value still throws IllegalArgumentException. The writers put the stored value, or the
 * default when the map has no entry, so the output always carries the key. The nested Builder can
 * start from nothing, in which case build() yields an instance with no roomId entry until
 * setRoomId is called.
 */
package com.alvetec.ui.chats.ui.screens.settings.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: room whose details are edited.
 */
public class ChatSettingsDetailsFragmentArgs implements NavArgs {
  /**
   * Name-to-value map; getRoomId casts the entry back to String.
   */
  private final HashMap arguments = new HashMap();

  private ChatSettingsDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChatSettingsDetailsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the builder's entries instead of sharing its map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatSettingsDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatSettingsDetailsFragmentArgs __result = new ChatSettingsDetailsFragmentArgs();
    // The class loader is set before the first read so unparcelled values use the app's classes.
    bundle.setClassLoader(ChatSettingsDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("roomId")) {
      String roomId;
      roomId = bundle.getString("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      // Absent key: the default is stored instead of failing.
      __result.arguments.put("roomId", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatSettingsDetailsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChatSettingsDetailsFragmentArgs __result = new ChatSettingsDetailsFragmentArgs();
    if (savedStateHandle.contains("roomId")) {
      String roomId;
      roomId = savedStateHandle.get("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      // Same fallback when the SavedStateHandle lacks roomId.
      __result.arguments.put("roomId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRoomId() {
    // HashMap.get yields null when the entry is absent, which only the no-argument Builder can
    // produce.
    return (String) arguments.get("roomId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.putString("roomId", roomId);
    } else {
      // Writes the default for an instance with no entry, so fromBundle reads the key back.
      __result.putString("roomId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.set("roomId", roomId);
    } else {
      __result.set("roomId", "");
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
    ChatSettingsDetailsFragmentArgs that = (ChatSettingsDetailsFragmentArgs) object;
    // Presence is compared before the value, so a keyless instance and one holding the default
    // differ.
    if (arguments.containsKey("roomId") != that.arguments.containsKey("roomId")) {
      return false;
    }
    if (getRoomId() != null ? !getRoomId().equals(that.getRoomId()) : that.getRoomId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Single-value hash: 31*1 + hash(roomId), e.g. 31+97=128 for roomId "a".
    result = 31 * result + (getRoomId() != null ? getRoomId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatSettingsDetailsFragmentArgs{"
        + "roomId=" + getRoomId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChatSettingsDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * roomId may be left unset because both readers and writers fall back to the default.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public ChatSettingsDetailsFragmentArgs build() {
      ChatSettingsDetailsFragmentArgs result = new ChatSettingsDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRoomId(@NonNull String roomId) {
      // Null is rejected here even though leaving roomId unset is allowed.
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("roomId", roomId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRoomId() {
      return (String) arguments.get("roomId");
    }
  }
}
