/*
 * Holds one required string argument under the key "slug" and moves it between a Bundle, a
 * SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle read and check the key,
 * and toBundle and toSavedStateHandle write it back under the same name. The nested Builder
 * creates new instances or edited copies. Each instance keeps its value in a private map whose key
 * matches the bundle key.
 */
package com.alvetec.ui.fragment.redesign.logbook;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignLogbookFragmentArgs implements NavArgs {
  /**
   * Keyed by the same "slug" name used in bundles and handles. Every public way of creating an
   * instance puts that key with a non-null value.
   */
  private final HashMap arguments = new HashMap();

  private RedesignLogbookFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignLogbookFragmentArgs(@NonNull HashMap argumentsMap) {
    // The entries are copied, so editing a Builder after build() leaves the built instance
    // unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignLogbookFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignLogbookFragmentArgs __result = new RedesignLogbookFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so values are unparceled
    // with the app's classes.
    bundle.setClassLoader(RedesignLogbookFragmentArgs.class.getClassLoader());
    // A missing key and a key that holds null both throw IllegalArgumentException, so no instance
    // is returned without a slug.
    if (bundle.containsKey("slug")) {
      String slug;
      slug = bundle.getString("slug");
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
  public static RedesignLogbookFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignLogbookFragmentArgs __result = new RedesignLogbookFragmentArgs();
    // Applies the same checks as fromBundle, but reads from the handle and needs no class loader
    // step.
    if (savedStateHandle.contains("slug")) {
      String slug;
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

  @NonNull
  public String getSlug() {
    // The cast cannot fail for instances made here, because only a String is ever stored under
    // this key.
    return (String) arguments.get("slug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key check guards the write, but instances from the factories or the Builder always carry
    // the key.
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
    RedesignLogbookFragmentArgs that = (RedesignLogbookFragmentArgs) object;
    if (arguments.containsKey("slug") != that.arguments.containsKey("slug")) {
      return false;
    }
    // Null-safe comparison, reached only after both sides agree on whether the key is present.
    if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the slug with a multiplier of 31. For slug "a" the result is 31 * 1
    // + 97 = 128.
    result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignLogbookFragmentArgs{"
        + "slug=" + getSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RedesignLogbookFragmentArgs original) {
      // Copies the original's entries, so setSlug on this builder does not change the original.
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
    public RedesignLogbookFragmentArgs build() {
      RedesignLogbookFragmentArgs result = new RedesignLogbookFragmentArgs(arguments);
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
    @SuppressWarnings("unchecked")
    public String getSlug() {
      return (String) arguments.get("slug");
    }
  }
}
