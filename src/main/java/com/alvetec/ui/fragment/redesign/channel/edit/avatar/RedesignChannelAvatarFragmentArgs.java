/*
 * Carries the required, non-null channelSlug argument and converts it between a Bundle, a
 * SavedStateHandle and this immutable holder backed by a private map. Parsing through fromBundle
 * or fromSavedStateHandle fails with IllegalArgumentException when the key is absent or its value
 * is null, and the Builder constructors and setter reject null the same way. Data enters through a
 * parser or a Builder, is read with getChannelSlug, and leaves through toBundle or
 * toSavedStateHandle.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.avatar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignChannelAvatarFragmentArgs implements NavArgs {
  /**
   * Stores at most the single key channelSlug, and in every instance built here it maps to a
   * non-null String.
   */
  private final HashMap arguments = new HashMap();

  private RedesignChannelAvatarFragmentArgs() {
  }

  /**
   * Called only by Builder.build; putAll copies the builder's entries so the result is not
   * affected by later builder changes.
   */
  private RedesignChannelAvatarFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignChannelAvatarFragmentArgs fromBundle(Bundle bundle) {
    RedesignChannelAvatarFragmentArgs __result = new RedesignChannelAvatarFragmentArgs();
    // The class loader has to be set before any read so that parcelled values needing this app's
    // classes can be restored.
    bundle.setClassLoader(RedesignChannelAvatarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("channelSlug")) {
      String channelSlug;
      channelSlug = bundle.getString("channelSlug");
      // The containsKey check above accepts a key mapped to null; this test turns that case into
      // an IllegalArgumentException with its own message.
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("channelSlug", channelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"channelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RedesignChannelAvatarFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignChannelAvatarFragmentArgs __result = new RedesignChannelAvatarFragmentArgs();
    if (savedStateHandle.contains("channelSlug")) {
      String channelSlug;
      // The generic get is unchecked, so a value of another type stored under this key throws
      // ClassCastException here, before the null test.
      channelSlug = savedStateHandle.get("channelSlug");
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("channelSlug", channelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"channelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getChannelSlug() {
    // The cast always succeeds and the result is non-null, because every path that writes the key
    // has already checked the value.
    return (String) arguments.get("channelSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true here, since every construction path stores the key; the guard only avoids
    // writing a missing entry.
    if (arguments.containsKey("channelSlug")) {
      String channelSlug = (String) arguments.get("channelSlug");
      __result.putString("channelSlug", channelSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("channelSlug")) {
      String channelSlug = (String) arguments.get("channelSlug");
      // Writes the slug under the same key fromSavedStateHandle reads, so a round trip through
      // this handle gives an equal instance.
      __result.set("channelSlug", channelSlug);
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
    RedesignChannelAvatarFragmentArgs that = (RedesignChannelAvatarFragmentArgs) object;
    // Both presence and value must match; presence is compared first because a missing key and a
    // null value both read back as null.
    if (arguments.containsKey("channelSlug") != that.arguments.containsKey("channelSlug")) {
      return false;
    }
    if (getChannelSlug() != null ? !getChannelSlug().equals(that.getChannelSlug()) : that.getChannelSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With result starting at 1, the hash is 31 plus the slug's hash; for the slug "ab" that is 31
    // + 3105 = 3136.
    result = 31 * result + (getChannelSlug() != null ? getChannelSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignChannelAvatarFragmentArgs{"
        + "channelSlug=" + getChannelSlug()
        + "}";
  }

  /**
   * Lets callers create or change the argument set before navigating; build copies its map, so the
   * builder can be reused afterwards.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignChannelAvatarFragmentArgs original) {
      // Copies the original's entries, already known to be non-null, instead of sharing its map.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String channelSlug) {
      // Enforced at run time because the NonNull annotation is only a hint for tools and Java
      // callers can still pass null.
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelSlug", channelSlug);
    }

    @NonNull
    public RedesignChannelAvatarFragmentArgs build() {
      RedesignChannelAvatarFragmentArgs result = new RedesignChannelAvatarFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setChannelSlug(@NonNull String channelSlug) {
      // Same null rejection as the constructor; on success the old slug is overwritten and this
      // builder is returned for chaining.
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelSlug", channelSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getChannelSlug() {
      // Non-null because every way of filling this builder's map rejects a null slug.
      return (String) arguments.get("channelSlug");
    }
  }
}
