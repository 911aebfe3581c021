/*
 * Holds two String navigation arguments, roomId and resultCode, in a private map keyed by the
 * argument names. fromBundle and fromSavedStateHandle read them and throw IllegalArgumentException
 * when either is missing or null; toBundle and toSavedStateHandle write them back under the same
 * keys. The nested Builder starts from both values or from an existing instance and produces a new
 * instance that holds a copy of its map. equals and hashCode compare the two stored values.
 */
package com.alvetec.ui.chats.ui.screens.messages.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: room to search and the result code the found message is sent back under.
 */
public class ChatMessagesSearchFragmentArgs implements NavArgs {
  /**
   * Keys are argument names; getters cast the values back to String, so nothing else may go in.
   */
  private final HashMap arguments = new HashMap();

  private ChatMessagesSearchFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChatMessagesSearchFragmentArgs(HashMap argumentsMap) {
    // Entry copy, not a shared map: a builder changed after build() leaves this instance as it
    // was.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatMessagesSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatMessagesSearchFragmentArgs __result = new ChatMessagesSearchFragmentArgs();
    // The class loader is set first so that anything the bundle unparcels is resolved against the
    // app's classes.
    bundle.setClassLoader(ChatMessagesSearchFragmentArgs.class.getClassLoader());
    // containsKey tells a missing roomId apart from one explicitly stored as null; both end in an
    // exception with a different message.
    if (bundle.containsKey("roomId")) {
      String roomId;
      roomId = bundle.getString("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      throw new IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue");
    }
    // resultCode gets the same two checks; it is read only after roomId passed, so a bundle
    // missing both reports roomId.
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
  public static ChatMessagesSearchFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ChatMessagesSearchFragmentArgs __result = new ChatMessagesSearchFragmentArgs();
    if (savedStateHandle.contains("roomId")) {
      String roomId;
      // Generic get infers String from the target; a value of another type under this key throws
      // ClassCastException at this assignment.
      roomId = savedStateHandle.get("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      throw new IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue");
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
  public String getRoomId() {
    // The key is present in every instance from the factories or the Builder constructors, so this
    // returns the stored String.
    return (String) arguments.get("roomId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Copies only keys that exist in the map, giving a bundle fromBundle accepts again.
    Bundle __result = new Bundle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.putString("roomId", roomId);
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
    // Mirror of toBundle for SavedStateHandle, readable by fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.set("roomId", roomId);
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
    ChatMessagesSearchFragmentArgs that = (ChatMessagesSearchFragmentArgs) object;
    // Presence of each key is checked before its value, so an absent entry never equals a stored
    // null.
    if (arguments.containsKey("roomId") != that.arguments.containsKey("roomId")) {
      return false;
    }
    if (getRoomId() != null ? !getRoomId().equals(that.getRoomId()) : that.getRoomId() != null) {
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
    // Combines the two hashes with multiplier 31: roomId "a" (97) and resultCode "b" (98) give
    // 31*1+97=128, then 31*128+98=4066; order matters, so swapping the values changes the result.
    result = 31 * result + (getRoomId() != null ? getRoomId().hashCode() : 0);
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatMessagesSearchFragmentArgs{"
        + "roomId=" + getRoomId()
        + ", resultCode=" + getResultCode()
        + "}";
  }

  /**
   * Builder for new arguments or edited copies; each setter validates and replaces one entry.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChatMessagesSearchFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String roomId, @NonNull String resultCode) {
      // Null checks run before each put, so a rejected call leaves no partial value for the
      // failing argument.
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("roomId", roomId);
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
    }

    @NonNull
    public ChatMessagesSearchFragmentArgs build() {
      // The built instance copies this map; further setter calls on the builder affect only later
      // builds.
      ChatMessagesSearchFragmentArgs result = new ChatMessagesSearchFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRoomId(@NonNull String roomId) {
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("roomId", roomId);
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
    public String getRoomId() {
      return (String) arguments.get("roomId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }
  }
}
