/*
 * Holds the six arguments of a chat messages screen in one untyped map and converts them to and
 * from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read the keys in a
 * fixed order and throw IllegalArgumentException at the first missing one, so each instance they
 * return has all six keys, with roomId non-null and the four object values possibly null. Getters
 * cast map entries back to their declared types, while toBundle and toSavedStateHandle write back
 * only the keys that are present. Builder copies an existing map or takes all six values, lets
 * single values be replaced, and build() copies its map into a new instance.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs;
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs;
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs;
import com.alvetec.ui.chats.ui.screens.messages.InitialTextArg;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Acts as the typed argument holder for navigation; the map below is its only state, and the fixed
 * key strings are the contract shared by every reader and writer in this class.
 */
public class ChatMessagesV2FragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. The map is raw, so values are stored as Object and every
   * getter casts; a stored value of the wrong type fails only when it is read.
   */
  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  private final HashMap arguments = new HashMap();

  /**
   * Only the two static factories use this empty constructor, and each fills all six keys before
   * returning.
   */
  private ChatMessagesV2FragmentArgs() {
  }

  /**
   * putAll copies the entries, so later Builder setter calls do not change an instance already
   * built, though the argument objects themselves are shared.
   */
  @SuppressWarnings("unchecked")
  private ChatMessagesV2FragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatMessagesV2FragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChatMessagesV2FragmentArgs __result = new ChatMessagesV2FragmentArgs();
    // Sets the class loader before any value is read so that the app's own Parcelable or
    // Serializable argument classes can be resolved when bundle.get unparcels them.
    bundle.setClassLoader(ChatMessagesV2FragmentArgs.class.getClassLoader());
    if (bundle.containsKey("roomId")) {
      String roomId;
      roomId = bundle.getString("roomId");
      // A key that is present but holds null is still rejected, because roomId is the one object
      // argument that must be non-null.
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      throw new IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isRequest")) {
      boolean isRequest;
      // The key is known to exist here; if it holds something other than a boolean,
      // Bundle.getBoolean returns its default false instead of throwing.
      isRequest = bundle.getBoolean("isRequest");
      __result.arguments.put("isRequest", isRequest);
    } else {
      throw new IllegalArgumentException("Required argument \"isRequest\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("forwardData")) {
      ForwardMessageArgs forwardData;
      // The test looks at the declared class, not at the value, so its outcome is the same on
      // every call; a null value passes and is stored under the key.
      if (Parcelable.class.isAssignableFrom(ForwardMessageArgs.class) || Serializable.class.isAssignableFrom(ForwardMessageArgs.class)) {
        // A value of some other type makes this cast throw ClassCastException.
        forwardData = (ForwardMessageArgs) bundle.get("forwardData");
      } else {
        throw new UnsupportedOperationException(ForwardMessageArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("forwardData", forwardData);
    } else {
      throw new IllegalArgumentException("Required argument \"forwardData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("foundMessageData")) {
      FoundMessageArgs foundMessageData;
      if (Parcelable.class.isAssignableFrom(FoundMessageArgs.class) || Serializable.class.isAssignableFrom(FoundMessageArgs.class)) {
        foundMessageData = (FoundMessageArgs) bundle.get("foundMessageData");
      } else {
        throw new UnsupportedOperationException(FoundMessageArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("foundMessageData", foundMessageData);
    } else {
      throw new IllegalArgumentException("Required argument \"foundMessageData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("forwardPostData")) {
      ForwardPostArgs forwardPostData;
      if (Parcelable.class.isAssignableFrom(ForwardPostArgs.class) || Serializable.class.isAssignableFrom(ForwardPostArgs.class)) {
        forwardPostData = (ForwardPostArgs) bundle.get("forwardPostData");
      } else {
        throw new UnsupportedOperationException(ForwardPostArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("forwardPostData", forwardPostData);
    } else {
      throw new IllegalArgumentException("Required argument \"forwardPostData\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("initialTextArg")) {
      InitialTextArg initialTextArg;
      if (Parcelable.class.isAssignableFrom(InitialTextArg.class) || Serializable.class.isAssignableFrom(InitialTextArg.class)) {
        initialTextArg = (InitialTextArg) bundle.get("initialTextArg");
      } else {
        throw new UnsupportedOperationException(InitialTextArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("initialTextArg", initialTextArg);
    } else {
      throw new IllegalArgumentException("Required argument \"initialTextArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChatMessagesV2FragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // No class loader step is needed here because a SavedStateHandle keeps live objects rather
    // than parcelled data.
    ChatMessagesV2FragmentArgs __result = new ChatMessagesV2FragmentArgs();
    if (savedStateHandle.contains("roomId")) {
      String roomId;
      roomId = savedStateHandle.get("roomId");
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("roomId", roomId);
    } else {
      throw new IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isRequest")) {
      boolean isRequest;
      // The generic get result is unboxed into a primitive, so a key that holds null throws
      // NullPointerException here.
      isRequest = savedStateHandle.get("isRequest");
      __result.arguments.put("isRequest", isRequest);
    } else {
      throw new IllegalArgumentException("Required argument \"isRequest\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("forwardData")) {
      ForwardMessageArgs forwardData;
      // Unlike fromBundle, there is no Parcelable or Serializable check; a value of another type
      // throws ClassCastException on assignment, and null is accepted.
      forwardData = savedStateHandle.get("forwardData");
      __result.arguments.put("forwardData", forwardData);
    } else {
      throw new IllegalArgumentException("Required argument \"forwardData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("foundMessageData")) {
      FoundMessageArgs foundMessageData;
      foundMessageData = savedStateHandle.get("foundMessageData");
      __result.arguments.put("foundMessageData", foundMessageData);
    } else {
      throw new IllegalArgumentException("Required argument \"foundMessageData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("forwardPostData")) {
      ForwardPostArgs forwardPostData;
      forwardPostData = savedStateHandle.get("forwardPostData");
      __result.arguments.put("forwardPostData", forwardPostData);
    } else {
      throw new IllegalArgumentException("Required argument \"forwardPostData\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("initialTextArg")) {
      InitialTextArg initialTextArg;
      initialTextArg = savedStateHandle.get("initialTextArg");
      __result.arguments.put("initialTextArg", initialTextArg);
    } else {
      throw new IllegalArgumentException("Required argument \"initialTextArg\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRoomId() {
    // The non-null contract holds because every construction path either rejects a null roomId or
    // copies a map that already passed that check.
    return (String) arguments.get("roomId");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsRequest() {
    // The unboxing cast would throw on a missing or null entry, but every construction path puts a
    // primitive boolean under this key.
    return (boolean) arguments.get("isRequest");
  }

  @SuppressWarnings("unchecked")
  public ForwardMessageArgs getForwardData() {
    return (ForwardMessageArgs) arguments.get("forwardData");
  }

  @SuppressWarnings("unchecked")
  public FoundMessageArgs getFoundMessageData() {
    return (FoundMessageArgs) arguments.get("foundMessageData");
  }

  @SuppressWarnings("unchecked")
  public ForwardPostArgs getForwardPostData() {
    return (ForwardPostArgs) arguments.get("forwardPostData");
  }

  @SuppressWarnings("unchecked")
  public InitialTextArg getInitialTextArg() {
    return (InitialTextArg) arguments.get("initialTextArg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present in the map are written, so a map lacking a key gives a Bundle that
    // fromBundle would reject.
    Bundle __result = new Bundle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.putString("roomId", roomId);
    }
    if (arguments.containsKey("isRequest")) {
      boolean isRequest = (boolean) arguments.get("isRequest");
      __result.putBoolean("isRequest", isRequest);
    }
    if (arguments.containsKey("forwardData")) {
      ForwardMessageArgs forwardData = (ForwardMessageArgs) arguments.get("forwardData");
      // A null value always takes the putParcelable branch, even for a Serializable type, because
      // Parcelable.class.cast(null) returns null; the key is still written, so fromBundle later
      // finds it present and reads back null.
      if (Parcelable.class.isAssignableFrom(ForwardMessageArgs.class) || forwardData == null) {
        __result.putParcelable("forwardData", (Parcelable) Parcelable.class.cast(forwardData));
      } else if (Serializable.class.isAssignableFrom(ForwardMessageArgs.class)) {
        __result.putSerializable("forwardData", (Serializable) Serializable.class.cast(forwardData));
      } else {
        throw new UnsupportedOperationException(ForwardMessageArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("foundMessageData")) {
      FoundMessageArgs foundMessageData = (FoundMessageArgs) arguments.get("foundMessageData");
      if (Parcelable.class.isAssignableFrom(FoundMessageArgs.class) || foundMessageData == null) {
        __result.putParcelable("foundMessageData", (Parcelable) Parcelable.class.cast(foundMessageData));
      } else if (Serializable.class.isAssignableFrom(FoundMessageArgs.class)) {
        __result.putSerializable("foundMessageData", (Serializable) Serializable.class.cast(foundMessageData));
      } else {
        throw new UnsupportedOperationException(FoundMessageArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("forwardPostData")) {
      ForwardPostArgs forwardPostData = (ForwardPostArgs) arguments.get("forwardPostData");
      if (Parcelable.class.isAssignableFrom(ForwardPostArgs.class) || forwardPostData == null) {
        __result.putParcelable("forwardPostData", (Parcelable) Parcelable.class.cast(forwardPostData));
      } else if (Serializable.class.isAssignableFrom(ForwardPostArgs.class)) {
        __result.putSerializable("forwardPostData", (Serializable) Serializable.class.cast(forwardPostData));
      } else {
        throw new UnsupportedOperationException(ForwardPostArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("initialTextArg")) {
      InitialTextArg initialTextArg = (InitialTextArg) arguments.get("initialTextArg");
      if (Parcelable.class.isAssignableFrom(InitialTextArg.class) || initialTextArg == null) {
        __result.putParcelable("initialTextArg", (Parcelable) Parcelable.class.cast(initialTextArg));
      } else if (Serializable.class.isAssignableFrom(InitialTextArg.class)) {
        __result.putSerializable("initialTextArg", (Serializable) Serializable.class.cast(initialTextArg));
      } else {
        throw new UnsupportedOperationException(InitialTextArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same type dispatch as toBundle; here the casts only pick which set overload
    // receives the value, and the object itself is stored unchanged.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("roomId")) {
      String roomId = (String) arguments.get("roomId");
      __result.set("roomId", roomId);
    }
    if (arguments.containsKey("isRequest")) {
      boolean isRequest = (boolean) arguments.get("isRequest");
      __result.set("isRequest", isRequest);
    }
    if (arguments.containsKey("forwardData")) {
      ForwardMessageArgs forwardData = (ForwardMessageArgs) arguments.get("forwardData");
      // A null value goes through the Parcelable branch, so the key is kept with a null value and
      // fromSavedStateHandle accepts it.
      if (Parcelable.class.isAssignableFrom(ForwardMessageArgs.class) || forwardData == null) {
        __result.set("forwardData", (Parcelable) Parcelable.class.cast(forwardData));
      } else if (Serializable.class.isAssignableFrom(ForwardMessageArgs.class)) {
        __result.set("forwardData", (Serializable) Serializable.class.cast(forwardData));
      } else {
        throw new UnsupportedOperationException(ForwardMessageArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("foundMessageData")) {
      FoundMessageArgs foundMessageData = (FoundMessageArgs) arguments.get("foundMessageData");
      if (Parcelable.class.isAssignableFrom(FoundMessageArgs.class) || foundMessageData == null) {
        __result.set("foundMessageData", (Parcelable) Parcelable.class.cast(foundMessageData));
      } else if (Serializable.class.isAssignableFrom(FoundMessageArgs.class)) {
        __result.set("foundMessageData", (Serializable) Serializable.class.cast(foundMessageData));
      } else {
        throw new UnsupportedOperationException(FoundMessageArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("forwardPostData")) {
      ForwardPostArgs forwardPostData = (ForwardPostArgs) arguments.get("forwardPostData");
      if (Parcelable.class.isAssignableFrom(ForwardPostArgs.class) || forwardPostData == null) {
        __result.set("forwardPostData", (Parcelable) Parcelable.class.cast(forwardPostData));
      } else if (Serializable.class.isAssignableFrom(ForwardPostArgs.class)) {
        __result.set("forwardPostData", (Serializable) Serializable.class.cast(forwardPostData));
      } else {
        throw new UnsupportedOperationException(ForwardPostArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("initialTextArg")) {
      InitialTextArg initialTextArg = (InitialTextArg) arguments.get("initialTextArg");
      if (Parcelable.class.isAssignableFrom(InitialTextArg.class) || initialTextArg == null) {
        __result.set("initialTextArg", (Parcelable) Parcelable.class.cast(initialTextArg));
      } else if (Serializable.class.isAssignableFrom(InitialTextArg.class)) {
        __result.set("initialTextArg", (Serializable) Serializable.class.cast(initialTextArg));
      } else {
        throw new UnsupportedOperationException(InitialTextArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Compares key presence first and then the value for each key, in the same order as the fields
    // are read, so two instances are equal only when both checks agree for all six keys.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChatMessagesV2FragmentArgs that = (ChatMessagesV2FragmentArgs) object;
    if (arguments.containsKey("roomId") != that.arguments.containsKey("roomId")) {
      return false;
    }
    // Null-safe comparison: two null roomIds count as equal, and a null on one side only makes the
    // result false.
    if (getRoomId() != null ? !getRoomId().equals(that.getRoomId()) : that.getRoomId() != null) {
      return false;
    }
    if (arguments.containsKey("isRequest") != that.arguments.containsKey("isRequest")) {
      return false;
    }
    // Both sides unbox here, which relies on every instance holding the isRequest key.
    if (getIsRequest() != that.getIsRequest()) {
      return false;
    }
    if (arguments.containsKey("forwardData") != that.arguments.containsKey("forwardData")) {
      return false;
    }
    // Delegates to the argument type's own equals, so equality of two instances depends on how
    // that type defines it.
    if (getForwardData() != null ? !getForwardData().equals(that.getForwardData()) : that.getForwardData() != null) {
      return false;
    }
    if (arguments.containsKey("foundMessageData") != that.arguments.containsKey("foundMessageData")) {
      return false;
    }
    if (getFoundMessageData() != null ? !getFoundMessageData().equals(that.getFoundMessageData()) : that.getFoundMessageData() != null) {
      return false;
    }
    if (arguments.containsKey("forwardPostData") != that.arguments.containsKey("forwardPostData")) {
      return false;
    }
    if (getForwardPostData() != null ? !getForwardPostData().equals(that.getForwardPostData()) : that.getForwardPostData() != null) {
      return false;
    }
    if (arguments.containsKey("initialTextArg") != that.arguments.containsKey("initialTextArg")) {
      return false;
    }
    if (getInitialTextArg() != null ? !getInitialTextArg().equals(that.getInitialTextArg()) : that.getInitialTextArg() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the six values in the equals order with multiplier 31, using 0 for null and 1 or 0
    // for the boolean. Example: roomId "a" (hash 97), isRequest true, others null gives 31+97=128,
    // then 128*31+1=3969, then four more multiplications by 31 reach 3665454849, which wraps in
    // int arithmetic to -629512447.
    int result = 1;
    // Key presence is not hashed, which still agrees with equals, since equal instances have equal
    // values.
    result = 31 * result + (getRoomId() != null ? getRoomId().hashCode() : 0);
    result = 31 * result + (getIsRequest() ? 1 : 0);
    result = 31 * result + (getForwardData() != null ? getForwardData().hashCode() : 0);
    result = 31 * result + (getFoundMessageData() != null ? getFoundMessageData().hashCode() : 0);
    result = 31 * result + (getForwardPostData() != null ? getForwardPostData().hashCode() : 0);
    result = 31 * result + (getInitialTextArg() != null ? getInitialTextArg().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Goes through the getters, so it shares their casts and the isRequest unboxing.
    return "ChatMessagesV2FragmentArgs{"
        + "roomId=" + getRoomId()
        + ", isRequest=" + getIsRequest()
        + ", forwardData=" + getForwardData()
        + ", foundMessageData=" + getFoundMessageData()
        + ", forwardPostData=" + getForwardPostData()
        + ", initialTextArg=" + getInitialTextArg()
        + "}";
  }

  /**
   * Mutable companion that prepares an argument map; each setter returns the builder itself so
   * calls can be chained before build().
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ChatMessagesV2FragmentArgs original) {
      // Copies the original's entries, so changes made through this builder never reach the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Puts all six keys, so the built instance has every key that fromBundle requires; the four
     * object arguments may be null and are still stored as present keys.
     */
    public Builder(@NonNull String roomId, boolean isRequest, ForwardMessageArgs forwardData, FoundMessageArgs foundMessageData, ForwardPostArgs forwardPostData, InitialTextArg initialTextArg) {
      // The annotation is not enforced at runtime, so this explicit check is what keeps a null
      // roomId out of the map.
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("roomId", roomId);
      this.arguments.put("isRequest", isRequest);
      this.arguments.put("forwardData", forwardData);
      this.arguments.put("foundMessageData", foundMessageData);
      this.arguments.put("forwardPostData", forwardPostData);
      this.arguments.put("initialTextArg", initialTextArg);
    }

    @NonNull
    public ChatMessagesV2FragmentArgs build() {
      // The constructor copies the map, so the builder can be changed and built again without
      // altering instances it already returned.
      ChatMessagesV2FragmentArgs result = new ChatMessagesV2FragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRoomId(@NonNull String roomId) {
      // Applies the same non-null rule as the constructor, so a builder can never hold a null
      // roomId.
      if (roomId == null) {
        throw new IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("roomId", roomId);
      return this;
    }

    @NonNull
    public Builder setIsRequest(boolean isRequest) {
      // Autoboxed into the map; a later call simply replaces the earlier value.
      this.arguments.put("isRequest", isRequest);
      return this;
    }

    @NonNull
    public Builder setForwardData(ForwardMessageArgs forwardData) {
      // Null is allowed and is stored as a present key with a null value, which toBundle then
      // writes through putParcelable.
      this.arguments.put("forwardData", forwardData);
      return this;
    }

    @NonNull
    public Builder setFoundMessageData(FoundMessageArgs foundMessageData) {
      // Same null handling as setForwardData; the key stays present even when the value is null.
      this.arguments.put("foundMessageData", foundMessageData);
      return this;
    }

    @NonNull
    public Builder setForwardPostData(ForwardPostArgs forwardPostData) {
      // Accepts null like the other object setters, so only roomId is checked in this builder.
      this.arguments.put("forwardPostData", forwardPostData);
      return this;
    }

    @NonNull
    public Builder setInitialTextArg(InitialTextArg initialTextArg) {
      // A null here is kept as a present key and is read back as null by the getter and by
      // fromBundle.
      this.arguments.put("initialTextArg", initialTextArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRoomId() {
      // Reads the builder's current state, so it reflects any setter called since construction
      // rather than the original instance.
      return (String) arguments.get("roomId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsRequest() {
      // Safe to unbox because both Builder constructors leave the isRequest key holding a boolean.
      return (boolean) arguments.get("isRequest");
    }

    @SuppressWarnings("unchecked")
    public ForwardMessageArgs getForwardData() {
      // Returns whatever was last stored, including null, with the same unchecked cast as the
      // outer class getter.
      return (ForwardMessageArgs) arguments.get("forwardData");
    }

    @SuppressWarnings("unchecked")
    public FoundMessageArgs getFoundMessageData() {
      return (FoundMessageArgs) arguments.get("foundMessageData");
    }

    @SuppressWarnings("unchecked")
    public ForwardPostArgs getForwardPostData() {
      // Mirrors the outer getter; a wrong type placed in the map would fail only at this cast.
      return (ForwardPostArgs) arguments.get("forwardPostData");
    }

    @SuppressWarnings("unchecked")
    public InitialTextArg getInitialTextArg() {
      // Last of the builder getters; like the others, it reads the map directly and does not
      // validate the value.
      return (InitialTextArg) arguments.get("initialTextArg");
    }
  }
}
