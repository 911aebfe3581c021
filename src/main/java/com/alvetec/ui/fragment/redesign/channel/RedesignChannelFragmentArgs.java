/*
 * Holds the single required navigation argument, a string under the key "slug", in a private map
 * keyed by the argument's name. Instances come from fromBundle, fromSavedStateHandle or
 * Builder.build, and each of these rejects an absent or null slug with IllegalArgumentException.
 * toBundle and toSavedStateHandle write the value back under the same key, so reading their output
 * with the matching factory gives an equal instance. equals and hashCode compare by the stored
 * value, not by identity.
 */
package com.alvetec.ui.fragment.redesign.channel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignChannelFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value; it is raw, so each getter casts. Every public way of getting an
   * instance puts "slug" with a non-null value, so getSlug does not return null for those
   * instances.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the static factories call this, and each one fills the map or throws before returning.
   */
  private RedesignChannelFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignChannelFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignChannelFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignChannelFragmentArgs __result = new RedesignChannelFragmentArgs();
    // Sets the loader before any read, so unparcelling the bundle resolves classes through this
    // app's loader.
    bundle.setClassLoader(RedesignChannelFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      // A bundle can hold the key with a null value; containsKey is then true but getString
      // returns null, so the null case needs its own check.
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignChannelFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignChannelFragmentArgs __result = new RedesignChannelFragmentArgs();
    if (savedStateHandle.contains("slug")) {
      String slug;
      // The generic get is cast to String on assignment, so a value of another type stored under
      // "slug" fails here with ClassCastException.
      slug = savedStateHandle.get("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSlug() {
    return (String) arguments.get("slug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard always passes for instances built through the public paths; it only adds the key
    // when the map holds it.
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.set("slug", slug);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignChannelFragmentArgs that = (RedesignChannelFragmentArgs) object;
    // Presence is checked before value, so an instance lacking the key and one holding it never
    // compare equal.
    if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
      return false;
    }
    if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With result starting at 1, a slug whose hashCode is h gives 31 + h, with int overflow
    // wrapping; a null slug gives 31.
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignChannelFragmentArgs{"
        + "slug=" + getSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignChannelFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so setSlug can change one field
      // without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
    }

    @NonNull
    public RedesignChannelFragmentArgs build() {
      // Each call makes a new instance with its own copy of the map, so build can be called
      // repeatedly and the results stay independent.
      RedesignChannelFragmentArgs result = new RedesignChannelFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSlug() {
      return (String) arguments.get("slug");
    }
  }
}
