/*
 * Carries the arguments for the city selection screen in a map keyed by argument name: a non-null
 * resultCode, an int countryId and a non-null title. The static factories read all three from a
 * Bundle or SavedStateHandle and throw IllegalArgumentException if any key is missing or either
 * string is null. The nested Builder applies the same null checks and copies its map into the new
 * instance on build. toBundle and toSavedStateHandle write the values back under the same keys,
 * with countryId as an int, so their output can be fed to the matching factory, and equals and
 * hashCode take all three values into account.
 */
package com.alvetec.ui.fragment.redesign.select.country.city;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignSelectCityFragmentArgs implements NavArgs {
  /**
   * countryId is stored boxed as an Integer and unboxed back to int by the getters.
   */
  private final HashMap arguments = new HashMap();

  private RedesignSelectCityFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignSelectCityFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static RedesignSelectCityFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignSelectCityFragmentArgs __result = new RedesignSelectCityFragmentArgs();
    // Sets the class loader before reading, so values in the bundle are unparcelled with this
    // app's class loader.
    bundle.setClassLoader(RedesignSelectCityFragmentArgs.class.getClassLoader());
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
    if (bundle.containsKey("countryId")) {
      int countryId;
      // getInt is reached only when the key exists, so its default of 0 for a missing key never
      // applies; an int cannot be null, so no null check follows.
      countryId = bundle.getInt("countryId");
      __result.arguments.put("countryId", countryId);
    } else {
      throw new IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // title follows the same rule as resultCode: both the key and a non-null value are required.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public static RedesignSelectCityFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignSelectCityFragmentArgs __result = new RedesignSelectCityFragmentArgs();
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
    if (savedStateHandle.contains("countryId")) {
      int countryId;
      // The value is unboxed on assignment, so the entry put into the map is always an Integer.
      countryId = savedStateHandle.get("countryId");
      __result.arguments.put("countryId", countryId);
    } else {
      throw new IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getResultCode() {
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public int getCountryId() {
    // Every construction path puts countryId, so the lookup always finds an Integer to unbox.
    return (int) arguments.get("countryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("countryId")) {
      // Written with putInt so that fromBundle's getInt reads back the same number.
      int countryId = (int) arguments.get("countryId");
      __result.putInt("countryId", countryId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle accepts the result.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.set("resultCode", resultCode);
    }
    if (arguments.containsKey("countryId")) {
      int countryId = (int) arguments.get("countryId");
      __result.set("countryId", countryId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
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
    RedesignSelectCityFragmentArgs that = (RedesignSelectCityFragmentArgs) object;
    // Presence is checked before each value because the string getters return null for an absent
    // key as well as for a null value.
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    if (arguments.containsKey("countryId") != that.arguments.containsKey("countryId")) {
      return false;
    }
    // countryId is a primitive, so it is compared with != directly, without the null handling the
    // strings need.
    if (getCountryId() != that.getCountryId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    // Example: resultCode "a" (hash 97) gives 31 * 1 + 97 = 128, countryId 7 gives 31 * 128 + 7 =
    // 3975, and title "b" (hash 98) gives 31 * 3975 + 98 = 123323.
    result = 31 * result + getCountryId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignSelectCityFragmentArgs{"
        + "resultCode=" + getResultCode()
        + ", countryId=" + getCountryId()
        + ", title=" + getTitle()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(RedesignSelectCityFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so a setter can change one argument and
      // keep the others.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String resultCode, int countryId, @NonNull String title) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      // resultCode is stored before title is checked, but a null title throws from the
      // constructor, so no half-filled Builder is left for use.
      this.arguments.put("resultCode", resultCode);
      this.arguments.put("countryId", countryId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public RedesignSelectCityFragmentArgs build() {
      // The new instance copies the map, so this Builder can be changed and reused without
      // altering instances it already built.
      RedesignSelectCityFragmentArgs result = new RedesignSelectCityFragmentArgs(arguments);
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
    public Builder setCountryId(int countryId) {
      // Any int is accepted; no range is checked here or in the factories.
      this.arguments.put("countryId", countryId);
      return this;
    }

    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int getCountryId() {
      // Both constructors put countryId, so this unboxing finds an Integer on any Builder.
      return (int) arguments.get("countryId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }
  }
}
