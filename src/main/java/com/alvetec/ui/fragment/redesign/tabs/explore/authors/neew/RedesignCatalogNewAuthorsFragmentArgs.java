/*
 * Carries the one required String argument, authorType, for a navigation destination, keeping it
 * in a private map keyed by that name. Instances come from fromBundle or fromSavedStateHandle,
 * which both reject a missing or null value, or from the Builder, which checks for null as the
 * value is set. toBundle and toSavedStateHandle write the map back out under the same key. Every
 * path that creates an instance stores the key, so getAuthorType returns a non-null String for any
 * object built.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignCatalogNewAuthorsFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. The key string must match in every read, write, equals
   * and hashCode, since nothing else ties them together.
   */
  private final HashMap arguments = new HashMap();

  private RedesignCatalogNewAuthorsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignCatalogNewAuthorsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignCatalogNewAuthorsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignCatalogNewAuthorsFragmentArgs __result = new RedesignCatalogNewAuthorsFragmentArgs();
    // Points the bundle at this class's loader so that class-typed values in it can be resolved
    // when read.
    bundle.setClassLoader(RedesignCatalogNewAuthorsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authorType")) {
      String authorType;
      authorType = bundle.getString("authorType");
      // A key that is present with a null value is rejected separately from a missing key, so the
      // two cases throw IllegalArgumentException with different messages.
      if (authorType == null) {
        throw new IllegalArgumentException("Argument \"authorType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorType", authorType);
    } else {
      throw new IllegalArgumentException("Required argument \"authorType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static RedesignCatalogNewAuthorsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignCatalogNewAuthorsFragmentArgs __result = new RedesignCatalogNewAuthorsFragmentArgs();
    if (savedStateHandle.contains("authorType")) {
      String authorType;
      authorType = savedStateHandle.get("authorType");
      if (authorType == null) {
        throw new IllegalArgumentException("Argument \"authorType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorType", authorType);
    } else {
      throw new IllegalArgumentException("Required argument \"authorType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAuthorType() {
    // Unchecked cast from the map. It yields null only if the key was never stored, which none of
    // the creating paths allow.
    return (String) arguments.get("authorType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Because of the key check, an instance with no entry would produce an empty bundle rather
    // than a null entry.
    if (arguments.containsKey("authorType")) {
      String authorType = (String) arguments.get("authorType");
      __result.putString("authorType", authorType);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("authorType")) {
      String authorType = (String) arguments.get("authorType");
      __result.set("authorType", authorType);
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
    RedesignCatalogNewAuthorsFragmentArgs that = (RedesignCatalogNewAuthorsFragmentArgs) object;
    // Compares presence of the key first, so an object holding the key with null differs from one
    // lacking it. It then compares the String values, treating two nulls as equal.
    if (arguments.containsKey("authorType") != that.arguments.containsKey("authorType")) {
      return false;
    }
    if (getAuthorType() != null ? !getAuthorType().equals(that.getAuthorType()) : that.getAuthorType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the value with multiplier 31, giving 31 plus the String hash, or 31
    // when the value is null.
    result = 31 * result + (getAuthorType() != null ? getAuthorType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignCatalogNewAuthorsFragmentArgs{"
        + "authorType=" + getAuthorType()
        + "}";
  }

  /**
   * Builds instances either by copying an existing one's entries or from a fresh authorType.
   * Setters return the builder so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignCatalogNewAuthorsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String authorType) {
      if (authorType == null) {
        throw new IllegalArgumentException("Argument \"authorType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorType", authorType);
    }

    @NonNull
    public RedesignCatalogNewAuthorsFragmentArgs build() {
      // The private constructor copies the entries with putAll, so later setter calls on this
      // builder do not change an object already built.
      RedesignCatalogNewAuthorsFragmentArgs result = new RedesignCatalogNewAuthorsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAuthorType(@NonNull String authorType) {
      if (authorType == null) {
        throw new IllegalArgumentException("Argument \"authorType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorType", authorType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthorType() {
      return (String) arguments.get("authorType");
    }
  }
}
