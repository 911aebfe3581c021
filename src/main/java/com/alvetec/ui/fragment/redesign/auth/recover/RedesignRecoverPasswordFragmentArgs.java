/*
 * Holds two optional string navigation arguments, "token" and "initialMode", each of which may be
 * null. Both factories store every key, putting an explicit null when the source lacks it. Both
 * writers always emit both keys, using null when the map has none. equals checks key presence and
 * then null-safe value equality for each argument, and hashCode folds both values with factor 31.
 * The Builder lets callers set either value independently before build copies its map into a new
 * instance.
 */
package com.alvetec.ui.fragment.redesign.auth.recover;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignRecoverPasswordFragmentArgs implements NavArgs {
  /**
   * After either factory runs, both keys are always present, possibly mapped to null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignRecoverPasswordFragmentArgs() {
  }

  private RedesignRecoverPasswordFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignRecoverPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignRecoverPasswordFragmentArgs __result = new RedesignRecoverPasswordFragmentArgs();
    // Sets the class loader first, so stored values can be unparcelled with this app's classes.
    bundle.setClassLoader(RedesignRecoverPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("token")) {
      String token;
      token = bundle.getString("token");
      __result.arguments.put("token", token);
    } else {
      // A missing key is stored as an explicit null rather than left out, so instances from both
      // factories agree on key presence in equals.
      __result.arguments.put("token", null);
    }
    if (bundle.containsKey("initialMode")) {
      String initialMode;
      initialMode = bundle.getString("initialMode");
      __result.arguments.put("initialMode", initialMode);
    } else {
      __result.arguments.put("initialMode", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignRecoverPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignRecoverPasswordFragmentArgs __result = new RedesignRecoverPasswordFragmentArgs();
    if (savedStateHandle.contains("token")) {
      String token;
      token = savedStateHandle.get("token");
      __result.arguments.put("token", token);
    } else {
      __result.arguments.put("token", null);
    }
    if (savedStateHandle.contains("initialMode")) {
      String initialMode;
      initialMode = savedStateHandle.get("initialMode");
      __result.arguments.put("initialMode", initialMode);
    } else {
      __result.arguments.put("initialMode", null);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getToken() {
    // Returns null both when the key was never set and when it was set to null.
    return (String) arguments.get("token");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getInitialMode() {
    return (String) arguments.get("initialMode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("token")) {
      String token = (String) arguments.get("token");
      __result.putString("token", token);
    } else {
      // Reached only for Builder instances where setToken was never called; null is still written,
      // so the bundle always carries both keys.
      __result.putString("token", null);
    }
    if (arguments.containsKey("initialMode")) {
      String initialMode = (String) arguments.get("initialMode");
      __result.putString("initialMode", initialMode);
    } else {
      __result.putString("initialMode", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("token")) {
      String token = (String) arguments.get("token");
      __result.set("token", token);
    } else {
      // Mirrors toBundle: the key is always set, with null when the map lacks it.
      __result.set("token", null);
    }
    if (arguments.containsKey("initialMode")) {
      String initialMode = (String) arguments.get("initialMode");
      __result.set("initialMode", initialMode);
    } else {
      __result.set("initialMode", null);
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
    RedesignRecoverPasswordFragmentArgs that = (RedesignRecoverPasswordFragmentArgs) object;
    // Because presence is compared, a Builder instance without setToken differs from a fromBundle
    // instance whose token is null, though getToken returns null for both.
    if (arguments.containsKey("token") != that.arguments.containsKey("token")) {
      return false;
    }
    if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
      return false;
    }
    if (arguments.containsKey("initialMode") != that.arguments.containsKey("initialMode")) {
      return false;
    }
    // Null-safe comparison: two nulls match, while null against any string does not.
    if (getInitialMode() != null ? !getInitialMode().equals(that.getInitialMode()) : that.getInitialMode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
    result = 31 * result + (getInitialMode() != null ? getInitialMode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignRecoverPasswordFragmentArgs{"
        + "token=" + getToken()
        + ", initialMode=" + getInitialMode()
        + "}";
  }

  /**
   * Starts empty; each setter records its key as present even when the value is null, and build
   * copies the map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull RedesignRecoverPasswordFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignRecoverPasswordFragmentArgs build() {
      RedesignRecoverPasswordFragmentArgs result = new RedesignRecoverPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToken(@Nullable String token) {
      // Null is accepted and still marks the key as present, which matters to equals.
      this.arguments.put("token", token);
      return this;
    }

    @NonNull
    public Builder setInitialMode(@Nullable String initialMode) {
      this.arguments.put("initialMode", initialMode);
      return this;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getToken() {
      return (String) arguments.get("token");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getInitialMode() {
      return (String) arguments.get("initialMode");
    }
  }
}
