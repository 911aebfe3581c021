/*
 * Carries two required string arguments, "resultCode" and "authorSlug", for a navigation
 * destination and converts them between a Bundle, a SavedStateHandle and a typed object. Both
 * static factories validate resultCode before authorSlug and throw IllegalArgumentException at the
 * first argument that is missing or null. toBundle and toSavedStateHandle write the same keys
 * back, so a round trip gives an equal instance. The nested Builder creates instances from two
 * non-null strings or from a copy of an existing instance. It can replace either value before
 * build.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CrosspostingConnectDialogArgs implements NavArgs {
  /**
   * Maps argument names to String values. Each creation path either stores both keys or throws, so
   * no instance lacks one.
   */
  private final HashMap arguments = new HashMap();

  private CrosspostingConnectDialogArgs() {
  }

  private CrosspostingConnectDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CrosspostingConnectDialogArgs fromBundle(@NonNull Bundle bundle) {
    CrosspostingConnectDialogArgs __result = new CrosspostingConnectDialogArgs();
    // The class loader is set before reading, so values held in the bundle resolve against this
    // app's loader.
    bundle.setClassLoader(CrosspostingConnectDialogArgs.class.getClassLoader());
    // resultCode is read and checked first, so a bundle that lacks both arguments reports
    // resultCode.
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    // This step is reached only after resultCode has passed; a failure here discards the
    // half-filled result.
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
  public static CrosspostingConnectDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CrosspostingConnectDialogArgs __result = new CrosspostingConnectDialogArgs();
    if (savedStateHandle.contains("resultCode")) {
      String resultCode;
      // The value is cast to String on assignment, so a stored value of another type throws
      // ClassCastException before the null check.
      resultCode = savedStateHandle.get("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("authorSlug")) {
      String authorSlug;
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
  public String getResultCode() {
    // Unchecked cast; only non-null Strings are stored under this key, so the result is never null
    // on a constructed instance.
    return (String) arguments.get("resultCode");
  }

  @NonNull
  public String getAuthorSlug() {
    return (String) arguments.get("authorSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both presence checks pass on every instance, so the bundle always carries both keys.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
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
    // Uses the same key names as fromSavedStateHandle, which therefore accepts the handle this
    // method returns.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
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
    CrosspostingConnectDialogArgs that = (CrosspostingConnectDialogArgs) object;
    // Key presence is compared before the value for each argument, in the same order as hashCode.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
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
    // resultCode is mixed first: with hash values r and a the result is 961 + 31 * r + a, so equal
    // objects always get equal hashes.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    result = 31 * result + (getAuthorSlug() != null ? getAuthorSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CrosspostingConnectDialogArgs{"
        + "resultCode=" + getResultCode()
        + ", authorSlug=" + getAuthorSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CrosspostingConnectDialogArgs original) {
      // Copies the original's entries; the original instance stays unchanged by this builder.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String resultCode, @NonNull String authorSlug) {
      // resultCode is validated and stored before authorSlug, matching the order the factories
      // use.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      if (authorSlug == null) {
        throw new IllegalArgumentException("Argument \"authorSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authorSlug", authorSlug);
    }

    @NonNull
    public CrosspostingConnectDialogArgs build() {
      // The private constructor copies this map, so later setter calls on the builder do not reach
      // an instance already built.
      CrosspostingConnectDialogArgs result = new CrosspostingConnectDialogArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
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
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @NonNull
    public String getAuthorSlug() {
      return (String) arguments.get("authorSlug");
    }
  }
}
