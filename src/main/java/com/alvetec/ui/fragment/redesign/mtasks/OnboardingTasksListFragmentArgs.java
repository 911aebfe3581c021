/*
 * Holds the one navigation argument "context" in a name-keyed map and converts it to and from a
 * Bundle or a SavedStateHandle. Both readers default an absent key to "user" and reject a key that
 * is present but null. Both writers always emit a "context" entry. The Builder fills its own map
 * and passes it to the private map constructor, which copies the entries into the new instance's
 * map, so later Builder edits do not reach an instance already built.
 */
package com.alvetec.ui.fragment.redesign.mtasks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class OnboardingTasksListFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private OnboardingTasksListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OnboardingTasksListFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingTasksListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OnboardingTasksListFragmentArgs __result = new OnboardingTasksListFragmentArgs();
    // Sets the class loader before any key is read, so values in the Bundle are unmarshalled with
    // this app's classes.
    bundle.setClassLoader(OnboardingTasksListFragmentArgs.class.getClassLoader());
    // Only a missing key gets the default; an explicit null throws. For example, an empty Bundle
    // yields getContext() == "user".
    if (bundle.containsKey("context")) {
      String context;
      context = bundle.getString("context");
      if (context == null) {
        throw new IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("context", context);
    } else {
      __result.arguments.put("context", "user");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingTasksListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OnboardingTasksListFragmentArgs __result = new OnboardingTasksListFragmentArgs();
    // Uses the same rule as fromBundle: absent means "user", and present-but-null throws.
    if (savedStateHandle.contains("context")) {
      String context;
      context = savedStateHandle.get("context");
      if (context == null) {
        throw new IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("context", context);
    } else {
      __result.arguments.put("context", "user");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getContext() {
    // Returns null only when the map lacks the key, as after new Builder().build() with no
    // setContext call.
    return (String) arguments.get("context");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent key still writes "user", so fromBundle on the result gives the same value as the
    // readers' default.
    if (arguments.containsKey("context")) {
      String context = (String) arguments.get("context");
      __result.putString("context", context);
    } else {
      __result.putString("context", "user");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("context")) {
      String context = (String) arguments.get("context");
      __result.set("context", context);
    } else {
      __result.set("context", "user");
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
    OnboardingTasksListFragmentArgs that = (OnboardingTasksListFragmentArgs) object;
    // Compares whether the key is present before comparing values, so a missing key and a present
    // key are told apart even when the values match.
    if (arguments.containsKey("context") != that.arguments.containsKey("context")) {
      return false;
    }
    if (getContext() != null ? !getContext().equals(that.getContext()) : that.getContext() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With context "user" the result is 31 + "user".hashCode(); a null context gives 31.
    result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "OnboardingTasksListFragmentArgs{"
        + "context=" + getContext()
        + "}";
  }

  /**
   * Mutable staging map; build() hands it to the private constructor, which copies it.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(OnboardingTasksListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public OnboardingTasksListFragmentArgs build() {
      OnboardingTasksListFragmentArgs result = new OnboardingTasksListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setContext(@NonNull String context) {
      // Checks for null at run time because the @NonNull annotation does not stop Java callers
      // from passing null.
      if (context == null) {
        throw new IllegalArgumentException("Argument \"context\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("context", context);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContext() {
      return (String) arguments.get("context");
    }
  }
}
