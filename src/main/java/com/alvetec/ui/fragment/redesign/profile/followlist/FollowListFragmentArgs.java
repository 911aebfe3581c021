/*
 * Holds three navigation arguments: a required non-null string "slug", a string "initialTab" that
 * defaults to "FOLLOWERS" and a boolean "showTabs" that defaults to true. fromBundle and
 * fromSavedStateHandle validate their input and fill in the defaults, and they throw
 * IllegalArgumentException when slug is missing or when either string is null. toBundle and
 * toSavedStateHandle write the values back and use the same defaults for absent keys. The Builder
 * starts from a slug or from an existing instance and only copies its map into the built object,
 * so defaults stay unset until the object is serialized.
 */
package com.alvetec.ui.fragment.redesign.profile.followlist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FollowListFragmentArgs implements NavArgs {
  /**
   * After parsing, the map holds all three keys; through the Builder it holds slug plus only the
   * keys whose setters were called.
   */
  private final HashMap arguments = new HashMap();

  private FollowListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FollowListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FollowListFragmentArgs fromBundle(Bundle bundle) {
    FollowListFragmentArgs __result = new FollowListFragmentArgs();
    bundle.setClassLoader(FollowListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
      // The key is present but holds null, which the non-null contract rejects.
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    }
    else {
      // Slug has no default, so a missing slug stops parsing before the optional keys are read.
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("initialTab")) {
      String initialTab;
      initialTab = bundle.getString("initialTab");
      if (initialTab == null) {
        throw new IllegalArgumentException("Argument \"initialTab\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("initialTab", initialTab);
    } else {
      // The default tab literal also appears in fromSavedStateHandle, toBundle and
      // toSavedStateHandle, so all four places must change together.
      __result.arguments.put("initialTab", "FOLLOWERS");
    }
    if (bundle.containsKey("showTabs")) {
      boolean showTabs;
      showTabs = bundle.getBoolean("showTabs");
      // Stored boxed in the map; getShowTabs unboxes it.
      __result.arguments.put("showTabs", showTabs);
    } else {
      // Default when the caller omits the flag.
      __result.arguments.put("showTabs", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static FollowListFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    FollowListFragmentArgs __result = new FollowListFragmentArgs();
    if (savedStateHandle.contains("slug")) {
      String slug;
      // get is generic and unchecked, so a non-String value fails here with ClassCastException.
      slug = savedStateHandle.get("slug");
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("slug", slug);
    } else {
      throw new IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("initialTab")) {
      String initialTab;
      initialTab = savedStateHandle.get("initialTab");
      if (initialTab == null) {
        throw new IllegalArgumentException("Argument \"initialTab\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("initialTab", initialTab);
    } else {
      __result.arguments.put("initialTab", "FOLLOWERS");
    }
    if (savedStateHandle.contains("showTabs")) {
      boolean showTabs;
      // The stored object is auto-unboxed on assignment.
      showTabs = savedStateHandle.get("showTabs");
      __result.arguments.put("showTabs", showTabs);
    } else {
      __result.arguments.put("showTabs", true);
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
  public String getInitialTab() {
    return (String) arguments.get("initialTab");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowTabs() {
    // The cast unboxes the stored Boolean, which every parsed instance has.
    return (boolean) arguments.get("showTabs");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      // Slug has no default, so it is written only when present; fromBundle rejects a Bundle
      // without it.
      __result.putString("slug", slug);
    }
    if (arguments.containsKey("initialTab")) {
      String initialTab = (String) arguments.get("initialTab");
      __result.putString("initialTab", initialTab);
    } else {
      // Absent keys, as after a Builder without setInitialTab, get the defaults, so a later
      // fromBundle yields the same effective values.
      __result.putString("initialTab", "FOLLOWERS");
    }
    if (arguments.containsKey("showTabs")) {
      boolean showTabs = (boolean) arguments.get("showTabs");
      __result.putBoolean("showTabs", showTabs);
    } else {
      __result.putBoolean("showTabs", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("slug")) {
      String slug = (String) arguments.get("slug");
      // Like toBundle, writes slug only when present and gives no fallback.
      __result.set("slug", slug);
    }
    if (arguments.containsKey("initialTab")) {
      String initialTab = (String) arguments.get("initialTab");
      __result.set("initialTab", initialTab);
    } else {
      __result.set("initialTab", "FOLLOWERS");
    }
    if (arguments.containsKey("showTabs")) {
      boolean showTabs = (boolean) arguments.get("showTabs");
      __result.set("showTabs", showTabs);
    } else {
      __result.set("showTabs", true);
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
    FollowListFragmentArgs that = (FollowListFragmentArgs) object;
    if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
      return false;
    }
    if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
      return false;
    }
    // Presence matters: Builder("a").build() holds only slug, while fromBundle of its toBundle
    // holds all three keys, so the two are unequal at this check.
    if (arguments.containsKey("initialTab") != that.arguments.containsKey("initialTab")) {
      return false;
    }
    if (getInitialTab() != null ? !getInitialTab().equals(that.getInitialTab()) : that.getInitialTab() != null) {
      return false;
    }
    if (arguments.containsKey("showTabs") != that.arguments.containsKey("showTabs")) {
      return false;
    }
    if (getShowTabs() != that.getShowTabs()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    result = 31 * result + (getInitialTab() != null ? getInitialTab().hashCode() : 0);
    // Example: slug "a", initialTab "FOLLOWERS", showTabs true gives ((31 + "a".hashCode()) * 31 +
    // "FOLLOWERS".hashCode()) * 31 + 1.
    result = 31 * result + (getShowTabs() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FollowListFragmentArgs{"
        + "slug=" + getSlug()
        + ", initialTab=" + getInitialTab()
        + ", showTabs=" + getShowTabs()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FollowListFragmentArgs original) {
      // Copies every key present in original, including any defaults filled in by parsing.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String slug) {
      // @NonNull is only an annotation and is not enforced at runtime, so the check is explicit.
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
    }

    @NonNull
    public FollowListFragmentArgs build() {
      // The built object holds only the keys set here; toBundle and toSavedStateHandle supply the
      // missing defaults later.
      FollowListFragmentArgs result = new FollowListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSlug(@NonNull String slug) {
      if (slug == null) {
        throw new IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("slug", slug);
      return this;
    }

    @NonNull
    public Builder setInitialTab(@NonNull String initialTab) {
      if (initialTab == null) {
        throw new IllegalArgumentException("Argument \"initialTab\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialTab", initialTab);
      return this;
    }

    @NonNull
    public Builder setShowTabs(boolean showTabs) {
      // Stored boxed, which the unboxing casts in the getters rely on.
      this.arguments.put("showTabs", showTabs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSlug() {
      return (String) arguments.get("slug");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInitialTab() {
      return (String) arguments.get("initialTab");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTabs() {
      return (boolean) arguments.get("showTabs");
    }
  }
}
