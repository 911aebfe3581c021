/*
 * Wraps the single channelSlug navigation argument in an immutable holder and converts it to and
 * from a Bundle or a SavedStateHandle. Incoming state is parsed with fromBundle or
 * fromSavedStateHandle; outgoing values are assembled with Builder, finished with build, and
 * written back with toBundle or toSavedStateHandle. The key must be present when parsing, but its
 * value may be null, so getChannelSlug can return null.
 */
package com.alvetec.ui.fragment.redesign.channel.create;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignChannelMainInfoFragmentArgs implements NavArgs {
  /**
   * Keyed by the literal string channelSlug; a key present with a null value is a different state
   * from an absent key, and equals and the to* methods both tell them apart.
   */
  private final HashMap arguments = new HashMap();

  private RedesignChannelMainInfoFragmentArgs() {
  }

  /**
   * Used only by Builder.build; putAll copies the builder's entries into this fresh map, so later
   * setter calls on the builder do not change an instance already built.
   */
  private RedesignChannelMainInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignChannelMainInfoFragmentArgs fromBundle(Bundle bundle) {
    RedesignChannelMainInfoFragmentArgs __result = new RedesignChannelMainInfoFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel values that need this
    // app's classes; the slug itself is a plain String.
    bundle.setClassLoader(RedesignChannelMainInfoFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked, not its value: a bundle holding channelSlug mapped to
    // null passes and gives a null slug.
    if (bundle.containsKey("channelSlug")) {
      String channelSlug;
      channelSlug = bundle.getString("channelSlug");
      __result.arguments.put("channelSlug", channelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"channelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RedesignChannelMainInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignChannelMainInfoFragmentArgs __result = new RedesignChannelMainInfoFragmentArgs();
    if (savedStateHandle.contains("channelSlug")) {
      String channelSlug;
      // SavedStateHandle.get is unchecked, so a non-String stored under this key fails here with a
      // ClassCastException rather than an IllegalArgumentException.
      channelSlug = savedStateHandle.get("channelSlug");
      __result.arguments.put("channelSlug", channelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"channelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getChannelSlug() {
    return (String) arguments.get("channelSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every construction path stores the key, so a null slug is written out as an explicit null
    // entry rather than being dropped.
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
    RedesignChannelMainInfoFragmentArgs that = (RedesignChannelMainInfoFragmentArgs) object;
    // Key presence is compared first, so an absent key and a key mapped to null are not equal,
    // even though getChannelSlug returns null for both.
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
    // Starts from 1 and adds the slug hash after a multiply by 31; a null slug adds 0, giving 31,
    // which matches equals treating two null slugs as equal.
    result = 31 * result + (getChannelSlug() != null ? getChannelSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignChannelMainInfoFragmentArgs{"
        + "channelSlug=" + getChannelSlug()
        + "}";
  }

  /**
   * Mutable builder; build copies its map, so one builder can produce several independent
   * instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignChannelMainInfoFragmentArgs original) {
      // Copies the entries instead of sharing the map, so setters on this builder leave original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String channelSlug) {
      this.arguments.put("channelSlug", channelSlug);
    }

    @NonNull
    public RedesignChannelMainInfoFragmentArgs build() {
      RedesignChannelMainInfoFragmentArgs result = new RedesignChannelMainInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setChannelSlug(@Nullable String channelSlug) {
      this.arguments.put("channelSlug", channelSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelSlug() {
      return (String) arguments.get("channelSlug");
    }
  }
}
