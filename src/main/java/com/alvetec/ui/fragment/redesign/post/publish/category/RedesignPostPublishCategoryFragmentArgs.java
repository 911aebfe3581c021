/*
 * Carries one required non-null string argument, resultCode, for the publish category screen,
 * stored in a private map under that key. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is missing or maps to null, and Builder applies the same
 * rule in its constructor and setter. toBundle and toSavedStateHandle write the value back only
 * when the key is present. For an instance holding a non-null resultCode, a round trip through
 * either pair gives back an equal instance.
 */
package com.alvetec.ui.fragment.redesign.post.publish.category;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Args for {@link RedesignPostPublishCategoryFragment}.
 */
public class RedesignPostPublishCategoryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RedesignPostPublishCategoryFragmentArgs() {
  }

  /**
   * Copying the builder's map here means later setResultCode calls on the same Builder leave
   * already-built instances unchanged.
   */
  private RedesignPostPublishCategoryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignPostPublishCategoryFragmentArgs fromBundle(Bundle bundle) {
    RedesignPostPublishCategoryFragmentArgs __result = new RedesignPostPublishCategoryFragmentArgs();
    // Set before the read so that any class the bundle has to unparcel is resolved with this app's
    // class loader.
    bundle.setClassLoader(RedesignPostPublishCategoryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      // A key present with a null value fails the same way as an absent key, so getResultCode on
      // an instance made here never returns null.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignPostPublishCategoryFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignPostPublishCategoryFragmentArgs __result = new RedesignPostPublishCategoryFragmentArgs();
    // Applies the same checks as fromBundle, reading from a SavedStateHandle without the class
    // loader step.
    if (savedStateHandle.contains("resultCode")) {
      String resultCode;
      resultCode = savedStateHandle.get("resultCode");
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An absent key is left out of the bundle rather than written as null, and fromBundle on such
    // a bundle would then throw.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RedesignPostPublishCategoryFragmentArgs that = (RedesignPostPublishCategoryFragmentArgs) object;
    // Presence is compared first, then the strings with a null-safe equals, so two instances that
    // both lack the key are equal.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: resultCode "b" (hash 98) gives 31*1+98 = 129, while a null or absent value gives
    // 31.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignPostPublishCategoryFragmentArgs{"
        + "resultCode=" + getResultCode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignPostPublishCategoryFragmentArgs original) {
      // Copies the original's entries, so this Builder's setters do not change the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
    }

    @NonNull
    public RedesignPostPublishCategoryFragmentArgs build() {
      RedesignPostPublishCategoryFragmentArgs result = new RedesignPostPublishCategoryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setResultCode(@NonNull String resultCode) {
      // Repeats the constructor's null check, keeping a non-null resultCode in the map for every
      // later build().
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }
  }
}
