/*
 * Carries two string arguments to a navigation destination: a required boost code and a category
 * that falls back to "channel" when absent, both held in a private map keyed by name. fromBundle
 * and fromSavedStateHandle read them in that order, throwing IllegalArgumentException for a
 * missing code or for either value being null, and fill in the default when the category key is
 * absent. The nested Builder assembles arguments for a caller. toBundle and toSavedStateHandle
 * write them back, supplying the same default if the map has no category, and equals, hashCode and
 * toString read both values through the getters.
 */
package com.alvetec.ui.fragment.redesign.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BoostSelectAuthorFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BoostSelectAuthorFragmentArgs() {
  }

  private BoostSelectAuthorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostSelectAuthorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BoostSelectAuthorFragmentArgs __result = new BoostSelectAuthorFragmentArgs();
    bundle.setClassLoader(BoostSelectAuthorFragmentArgs.class.getClassLoader());
    // Checked first, so a bundle missing both keys fails on the code before the category is looked
    // at.
    if (bundle.containsKey("boostCode")) {
      String boostCode;
      boostCode = bundle.getString("boostCode");
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("boostCode", boostCode);
    } else {
      throw new IllegalArgumentException("Required argument \"boostCode\" is missing and does not have an android:defaultValue");
    }
    // Absent and null are handled differently: an absent key takes the default below, while a key
    // present with a null value is rejected.
    if (bundle.containsKey("category")) {
      String category;
      category = bundle.getString("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      // Stored in the map here, so instances from fromBundle always hold a category key.
      __result.arguments.put("category", "channel");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BoostSelectAuthorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BoostSelectAuthorFragmentArgs __result = new BoostSelectAuthorFragmentArgs();
    if (savedStateHandle.contains("boostCode")) {
      String boostCode;
      boostCode = savedStateHandle.get("boostCode");
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("boostCode", boostCode);
    } else {
      throw new IllegalArgumentException("Required argument \"boostCode\" is missing and does not have an android:defaultValue");
    }
    // Same default rule as fromBundle, applied to the handle.
    if (savedStateHandle.contains("category")) {
      String category;
      category = savedStateHandle.get("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      __result.arguments.put("category", "channel");
    }
    return __result;
  }

  @NonNull
  public String getBoostCode() {
    return (String) arguments.get("boostCode");
  }

  @NonNull
  public String getCategory() {
    return (String) arguments.get("category");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("boostCode")) {
      String boostCode = (String) arguments.get("boostCode");
      __result.putString("boostCode", boostCode);
    }
    // The map can lack this key when the instance came from Builder(String) without setCategory;
    // writing "channel" here means fromBundle on the result yields the same value the other paths
    // default to.
    if (arguments.containsKey("category")) {
      String category = (String) arguments.get("category");
      __result.putString("category", category);
    } else {
      __result.putString("category", "channel");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("boostCode")) {
      String boostCode = (String) arguments.get("boostCode");
      __result.set("boostCode", boostCode);
    }
    // Mirrors toBundle so both output forms carry a category.
    if (arguments.containsKey("category")) {
      String category = (String) arguments.get("category");
      __result.set("category", category);
    } else {
      __result.set("category", "channel");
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
    BoostSelectAuthorFragmentArgs that = (BoostSelectAuthorFragmentArgs) object;
    if (arguments.containsKey("boostCode") != that.arguments.containsKey("boostCode")) {
      return false;
    }
    if (getBoostCode() != null ? !getBoostCode().equals(that.getBoostCode()) : that.getBoostCode() != null) {
      return false;
    }
    // Key presence is compared too, so an instance built without a category is not equal to one
    // holding "channel", even though both write "channel" to a bundle.
    if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBoostCode() != null ? getBoostCode().hashCode() : 0);
    // The two fields fold in order as (31 + codeHash) * 31 + categoryHash, with 0 for a missing
    // value; for code "ab" (3105) the first step gives 3136, then 3136*31 = 97216 plus the
    // category's hash.
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BoostSelectAuthorFragmentArgs{"
        + "boostCode=" + getBoostCode()
        + ", category=" + getCategory()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(BoostSelectAuthorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Only the code is put here; the category stays absent until setCategory, and toBundle then
     * supplies "channel".
     */
    public Builder(@NonNull String boostCode) {
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boostCode", boostCode);
    }

    @NonNull
    public BoostSelectAuthorFragmentArgs build() {
      // Copies the map, so the built instance is unaffected by later setter calls.
      BoostSelectAuthorFragmentArgs result = new BoostSelectAuthorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setBoostCode(@NonNull String boostCode) {
      if (boostCode == null) {
        throw new IllegalArgumentException("Argument \"boostCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("boostCode", boostCode);
      return this;
    }

    @NonNull
    public Builder setCategory(@NonNull String category) {
      // Rejected before the put, so the builder never holds a null category; the default is
      // applied only when writing out a bundle or handle.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBoostCode() {
      return (String) arguments.get("boostCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategory() {
      // Returns null until setCategory is called on a builder started from a boost code, since no
      // default is stored in the builder.
      return (String) arguments.get("category");
    }
  }
}
