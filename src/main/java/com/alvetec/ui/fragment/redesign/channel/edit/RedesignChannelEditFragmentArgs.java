/*
 * Holds a required, non-null channelSlug argument and moves it between a Bundle, a
 * SavedStateHandle and this immutable map-backed holder. Both static parsers and every Builder
 * entry point throw IllegalArgumentException on a missing key or a null value, so any instance
 * they produce holds a non-null slug. Callers read incoming arguments through the parsers, or
 * create a Builder, set the slug, call build and serialize with toBundle or toSavedStateHandle.
 */
package com.alvetec.ui.fragment.redesign.channel.edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignChannelEditFragmentArgs implements NavArgs {
  /**
   * Only the literal key channelSlug is ever stored, always mapped to a non-null String.
   */
  private final HashMap arguments = new HashMap();

  private RedesignChannelEditFragmentArgs() {
  }

  /**
   * Reached only from Builder.build; the copy keeps the built instance unaffected by later builder
   * setters.
   */
  private RedesignChannelEditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignChannelEditFragmentArgs fromBundle(Bundle bundle) {
    RedesignChannelEditFragmentArgs __result = new RedesignChannelEditFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel values that need this
    // app's classes.
    bundle.setClassLoader(RedesignChannelEditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("channelSlug")) {
      String channelSlug;
      channelSlug = bundle.getString("channelSlug");
      // This second check rejects a key that is present but mapped to null, for example a bundle
      // filled with putString("channelSlug", null), which the containsKey test above lets through.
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
  public static RedesignChannelEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignChannelEditFragmentArgs __result = new RedesignChannelEditFragmentArgs();
    if (savedStateHandle.contains("channelSlug")) {
      String channelSlug;
      // The unchecked generic get means a non-String stored under this key fails with
      // ClassCastException at this assignment before the null check runs.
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
    // Never null and the cast cannot fail, because every path that stores the key rejects a null
    // String first.
    return (String) arguments.get("channelSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Always true for instances of this class, since every construction path puts the key.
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
    RedesignChannelEditFragmentArgs that = (RedesignChannelEditFragmentArgs) object;
    // Key presence is compared before the values so that two instances agree on both presence and
    // content before being called equal.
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
    // Gives 31 plus the slug's hash; for the slug "ab", String.hashCode is 97 * 31 + 98 = 3105, so
    // the result is 3136.
    result = 31 * result + (getChannelSlug() != null ? getChannelSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignChannelEditFragmentArgs{"
        + "channelSlug=" + getChannelSlug()
        + "}";
  }

  /**
   * Mutable builder whose constructors and setter all demand a non-null slug, so build always
   * produces a valid instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignChannelEditFragmentArgs original) {
      // Takes over the original's already validated entries as a copy, so changing this builder
      // leaves original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String channelSlug) {
      // Checked at run time as well, because the NonNull annotation alone does not stop a Java
      // caller from passing null.
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelSlug", channelSlug);
    }

    @NonNull
    public RedesignChannelEditFragmentArgs build() {
      RedesignChannelEditFragmentArgs result = new RedesignChannelEditFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setChannelSlug(@NonNull String channelSlug) {
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelSlug", channelSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getChannelSlug() {
      return (String) arguments.get("channelSlug");
    }
  }
}
