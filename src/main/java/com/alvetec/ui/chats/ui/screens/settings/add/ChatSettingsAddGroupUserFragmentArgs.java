/*
 * Holds one optional String navigation argument, roomId, in a private map. A missing roomId is not
 * an error here: both readers store a default instead of throwing, and both writers emit that
 * default when the map has no entry. A roomId key stored with a null value is still rejected with
 * IllegalArgumentException. The nested Builder starts empty or from an existing instance, and
 * build() copies its map into the new instance.
 */
package com.alvetec.ui.chats.ui.screens.settings.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: room the users are added to.
 */
public class ChatSettingsAddGroupUserFragmentArgs implements NavArgs {
  /**
   * Argument name to value; getRoomId casts the entry back to String.
   */
  private final HashMap arguments = new HashMap();

  private ChatSettingsAddGroupUserFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChatSettingsAddGroupUserFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the builder stays independent of the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatSettingsAddGroupUserFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatSettingsAddGroupUserFragmentArgs __result = new ChatSettingsAddGroupUserFragmentArgs();
    // Set before reading so that unparcelled values resolve with the app's class loader.
    bundle.setClassLoader(ChatSettingsAddGroupUserFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("roomId")) {
      String roomId;
      roomId = bundle.getString("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      // No roomId in the bundle: the default is stored, so the instance still has the key.
      __result.arguments.put("roomId", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatSettingsAddGroupUserFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChatSettingsAddGroupUserFragmentArgs __result = new ChatSettingsAddGroupUserFragmentArgs();
    if (savedStateHandle.contains("roomId")) {
      String roomId;
      roomId = savedStateHandle.get("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      // Same default as fromBundle when the handle has no roomId.
      __result.arguments.put("roomId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRoomId() {
    // The map has no entry only when built from a Builder whose setRoomId was never called; get
    // then returns null.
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
      // Covers that same keyless case, writing the default so a reader finds the key.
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
    ChatSettingsAddGroupUserFragmentArgs that = (ChatSettingsAddGroupUserFragmentArgs) object;
    // An instance with no entry and one holding the default compare unequal, since key presence is
    // checked first.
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
    // 31*1 plus the roomId hash; for roomId "a" (hash 97) that is 128.
    result = 31 * result + (getRoomId() != null ? getRoomId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatSettingsAddGroupUserFragmentArgs{"
        + "roomId=" + getRoomId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChatSettingsAddGroupUserFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * roomId is optional, so build() may be called before any setter.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public ChatSettingsAddGroupUserFragmentArgs build() {
      ChatSettingsAddGroupUserFragmentArgs result = new ChatSettingsAddGroupUserFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRoomId(@NonNull String roomId) {
      // The setter still refuses null even though the argument is optional.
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
