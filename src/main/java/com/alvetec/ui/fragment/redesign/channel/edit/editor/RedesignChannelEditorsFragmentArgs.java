/*
 * Carries one required string argument, channelSlug, in a private map and converts it to and from
 * a Bundle, a SavedStateHandle and a mutable Builder. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is absent or holds null, so each instance they return has
 * a slug. toBundle and toSavedStateHandle write the value back under the same key, so reading
 * their output again gives an equal instance. A Builder starts from a slug or from an existing
 * instance, can replace the slug, and produces a new instance with build.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.editor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: channel whose editors are managed.
 */
public class RedesignChannelEditorsFragmentArgs implements NavArgs {
  /**
   * Values are stored under their argument names in a raw map and cast back to their types by the
   * getters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map; only the static factories use it, and they fill in or reject the
   * slug before returning.
   */
  private RedesignChannelEditorsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignChannelEditorsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignChannelEditorsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignChannelEditorsFragmentArgs __result = new RedesignChannelEditorsFragmentArgs();
    // Set before any read so the bundle resolves its contents with this app's class loader.
    bundle.setClassLoader(RedesignChannelEditorsFragmentArgs.class.getClassLoader());
    // Both failures throw, with different messages. A bundle with no "channelSlug" key reports it
    // missing, while putString("channelSlug", null) passes containsKey and then fails the null
    // check.
    if (bundle.containsKey("channelSlug")) {
      String channelSlug;
      channelSlug = bundle.getString("channelSlug");
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("channelSlug", channelSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"channelSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignChannelEditorsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignChannelEditorsFragmentArgs __result = new RedesignChannelEditorsFragmentArgs();
    // Same checks as fromBundle; a SavedStateHandle needs no class loader step.
    if (savedStateHandle.contains("channelSlug")) {
      String channelSlug;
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
    return (String) arguments.get("channelSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys held in the map are written, so the output has exactly the keys the factories and
    // builders stored.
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
    RedesignChannelEditorsFragmentArgs that = (RedesignChannelEditorsFragmentArgs) object;
    // Presence of the key is compared first and then the value, null-safely.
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
    // Starts from 1 and mixes in the slug's hash; for slug "a" (hash 97) the result is 31 * 1 + 97
    // = 128.
    result = 31 * result + (getChannelSlug() != null ? getChannelSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignChannelEditorsFragmentArgs{"
        + "channelSlug=" + getChannelSlug()
        + "}";
  }

  /**
   * Mutable holder for changing a copy of the arguments before building a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignChannelEditorsFragmentArgs original) {
      // Copies the original's entries, so setting values here never changes the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String channelSlug) {
      if (channelSlug == null) {
        throw new IllegalArgumentException("Argument \"channelSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelSlug", channelSlug);
    }

    @NonNull
    public RedesignChannelEditorsFragmentArgs build() {
      // The private constructor copies the map again, so the builder can keep being edited and
      // reused after build.
      RedesignChannelEditorsFragmentArgs result = new RedesignChannelEditorsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
