/*
 * Holds the single required string argument "authorSlug" for a navigation destination and converts
 * it between a Bundle, a SavedStateHandle and a typed object. The two static factories read the
 * value, reject it when it is missing or null, and store it in a private map. toBundle and
 * toSavedStateHandle write the same key back, so reading what they produce gives an equal object.
 * The nested Builder creates instances in code from a slug or from an existing instance, and
 * applies the same non-null rule.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CrosspostingConnectedDetailsFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. Every public way of creating an instance puts "authorSlug"
   * here, so the key is present on every instance.
   */
  private final HashMap arguments = new HashMap();

  private CrosspostingConnectedDetailsFragmentArgs() {
  }

  private CrosspostingConnectedDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CrosspostingConnectedDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CrosspostingConnectedDetailsFragmentArgs __result = new CrosspostingConnectedDetailsFragmentArgs();
    // The class loader is set before any value is read, so classes stored in the bundle resolve
    // against this app's loader.
    bundle.setClassLoader(CrosspostingConnectedDetailsFragmentArgs.class.getClassLoader());
    // A missing key and a key stored with a null value both throw IllegalArgumentException, each
    // with its own message; no default is substituted.
    if (bundle.containsKey("authorSlug")) {
      String authorSlug;
      authorSlug = bundle.getString("authorSlug");
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorSlug", authorSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"authorSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CrosspostingConnectedDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CrosspostingConnectedDetailsFragmentArgs __result = new CrosspostingConnectedDetailsFragmentArgs();
    if (savedStateHandle.contains("authorSlug")) {
      String authorSlug;
      // The generic get is cast to String when assigned, so a value of another type under this key
      // fails with ClassCastException rather than reaching the null check.
      authorSlug = savedStateHandle.get("authorSlug");
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorSlug", authorSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"authorSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAuthorSlug() {
    // The cast is unchecked, but only String values are ever stored under this key.
    return (String) arguments.get("authorSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence check mirrors equals; because every instance holds the key, the slug is always
    // written.
    if (arguments.containsKey("authorSlug")) {
      String authorSlug = (String) arguments.get("authorSlug");
      __result.putString("authorSlug", authorSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("authorSlug")) {
      String authorSlug = (String) arguments.get("authorSlug");
      __result.set("authorSlug", authorSlug);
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
    CrosspostingConnectedDetailsFragmentArgs that = (CrosspostingConnectedDetailsFragmentArgs) object;
    // Key presence is compared first, then the values with a null-safe comparison, which keeps
    // equals consistent with hashCode.
    if (arguments.containsKey("authorSlug") != that.arguments.containsKey("authorSlug")) {
      return false;
    }
    if (getAuthorSlug() != null ? !getAuthorSlug().equals(that.getAuthorSlug()) : that.getAuthorSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With slug "abc", the result is 31 * 1 + "abc".hashCode().
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CrosspostingConnectedDetailsFragmentArgs{"
        + "authorSlug=" + getAuthorSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CrosspostingConnectedDetailsFragmentArgs original) {
      // The entries are copied, so setters called on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
    }

    @NonNull
    public CrosspostingConnectedDetailsFragmentArgs build() {
      // The private constructor copies the builder's map, so later setter calls on this builder do
      // not affect instances it has already built.
      CrosspostingConnectedDetailsFragmentArgs result = new CrosspostingConnectedDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAuthorSlug(@NonNull String authorSlug) {
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
      return this;
    }

    @NonNull
    public String getAuthorSlug() {
      return (String) arguments.get("authorSlug");
    }
  }
}
