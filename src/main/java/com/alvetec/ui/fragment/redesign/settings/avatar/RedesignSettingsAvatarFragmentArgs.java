/*
 * Holds the optional slug argument of the avatar screen, moving it between a navigation Bundle or
 * SavedStateHandle and a nullable getter. The readers never throw: a missing key is stored as an
 * explicit null. The writers always emit the key, writing null when the map lacks it. The Builder
 * can start empty, so an instance built without setSlug has no slug key at all, and equality
 * checks key presence as well as the value.
 */
package com.alvetec.ui.fragment.redesign.settings.avatar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: author whose avatar is edited.
 */
public class RedesignSettingsAvatarFragmentArgs implements NavArgs {
  /**
   * Holds at most one key, "slug", whose value may be null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSettingsAvatarFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSettingsAvatarFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsAvatarFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSettingsAvatarFragmentArgs __result = new RedesignSettingsAvatarFragmentArgs();
    // The class loader is set before reading so that unparceling uses this app's classes.
    bundle.setClassLoader(RedesignSettingsAvatarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      __result.arguments.put("slug", slug);
    } else {
      // Storing null, rather than leaving the key out, means an instance read from an empty bundle
      // still carries the key.
      __result.arguments.put("slug", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignSettingsAvatarFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    RedesignSettingsAvatarFragmentArgs __result = new RedesignSettingsAvatarFragmentArgs();
    if (savedStateHandle.contains("slug")) {
      String slug;
      slug = savedStateHandle.get("slug");
      __result.arguments.put("slug", slug);
    } else {
      __result.arguments.put("slug", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSlug() {
    return (String) arguments.get("slug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only an instance from the empty Builder without setSlug lacks the key. It still gets a null
    // entry here, so fromBundle reads it back with the key present.
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    } else {
      __result.putString("slug", null);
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
    } else {
      __result.set("slug", null);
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
    RedesignSettingsAvatarFragmentArgs that = (RedesignSettingsAvatarFragmentArgs) object;
    // Presence is compared before value. An empty Builder's instance and one read from an empty
    // bundle are therefore not equal, even though both return a null slug.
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
    // A null slug adds 0, so every instance without a slug hashes to 31.
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSettingsAvatarFragmentArgs{"
        + "slug=" + getSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignSettingsAvatarFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Leaves the map empty; getSlug returns null until setSlug is called.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public RedesignSettingsAvatarFragmentArgs build() {
      RedesignSettingsAvatarFragmentArgs result = new RedesignSettingsAvatarFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSlug(@Nullable String slug) {
      // Null is accepted and stored, which still puts the key in the map.
      this.arguments.put("slug", slug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSlug() {
      return (String) arguments.get("slug");
    }
  }
}
