/*
 * Carries one optional string argument, "slug", between a navigation destination and its Bundle or
 * SavedStateHandle form. Both parse methods always store the key, using null when it is absent. An
 * instance from the Builder lacks the key until setSlug is called. Key presence takes part in
 * equals, so a missing slug and a null slug differ there, while hashCode treats them alike.
 * toBundle and toSavedStateHandle always write the key, null if it is missing.
 */
package com.alvetec.ui.fragment.redesign.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProfileRedesignFragmentArgs implements NavArgs {
  /**
   * Argument values by key name; the map is raw, so each read casts its value.
   */
  private final HashMap arguments = new HashMap();

  private ProfileRedesignFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProfileRedesignFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ProfileRedesignFragmentArgs fromBundle(Bundle bundle) {
    ProfileRedesignFragmentArgs __result = new ProfileRedesignFragmentArgs();
    // The class loader is set before any read so the Bundle can unparcel values with this app's
    // classes.
    bundle.setClassLoader(ProfileRedesignFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      __result.arguments.put("slug", slug);
    }
    else {
      // An absent key is stored as an explicit null, so getSlug returns null and equals sees the
      // key as present.
      __result.arguments.put("slug", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ProfileRedesignFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    ProfileRedesignFragmentArgs __result = new ProfileRedesignFragmentArgs();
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
    // Returns null both when the key is missing and when it holds null.
    return (String) arguments.get("slug");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      __result.putString("slug", slug);
    } else {
      // Writes an explicit null so the output always contains "slug", and fromBundle reads it back
      // as present.
      __result.putString("slug", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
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
    ProfileRedesignFragmentArgs that = (ProfileRedesignFragmentArgs) object;
    // Presence is compared first: new Builder().build() has no key, while fromBundle of an empty
    // Bundle maps the key to null, so the two are unequal although both getSlug calls return null.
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
    // Example: slug "abc" gives 31 + "abc".hashCode(); a null slug gives 31.
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileRedesignFragmentArgs{"
        + "slug=" + getSlug()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ProfileRedesignFragmentArgs original) {
      // Copies the entries, so later setters leave original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public ProfileRedesignFragmentArgs build() {
      // The private constructor copies the map, so later Builder changes do not reach the built
      // object.
      ProfileRedesignFragmentArgs result = new ProfileRedesignFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSlug(@Nullable String slug) {
      // Null is accepted and stored, which marks the key as present.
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
