/*
 * Carries two required arguments, a String vehicleTitle and a CatalogTrim object trim, for a
 * navigation destination, kept in a private map keyed by name. fromBundle and fromSavedStateHandle
 * read and check them in order, vehicleTitle first, throwing IllegalArgumentException for a
 * missing key or null value. The Builder rejects nulls as each value is set. CatalogTrim has no
 * fixed storage form, so fromBundle, toBundle and toSavedStateHandle test at run time whether the
 * class is Parcelable or Serializable and pick the matching form, throwing
 * UnsupportedOperationException if it is neither.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.trim;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.repositories.catalog.CatalogTrim;

import java.io.Serializable;
import java.util.HashMap;

public class ExploreTrimDetailFragmentArgs implements NavArgs {
  /**
   * Raw name-to-value map. The cast in each getter depends on every writer storing the matching
   * type under each key.
   */
  private final HashMap arguments = new HashMap();

  private ExploreTrimDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ExploreTrimDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ExploreTrimDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ExploreTrimDetailFragmentArgs __result = new ExploreTrimDetailFragmentArgs();
    bundle.setClassLoader(ExploreTrimDetailFragmentArgs.class.getClassLoader());
    // vehicleTitle is checked before trim, so a bundle missing both reports only vehicleTitle.
    if (bundle.containsKey("vehicleTitle")) {
      String vehicleTitle;
      vehicleTitle = bundle.getString("vehicleTitle");
      if (vehicleTitle == null) {
        throw new IllegalArgumentException("Argument \"vehicleTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleTitle", vehicleTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("trim")) {
      CatalogTrim trim;
      // The interface test is on the declared class, not the value, so its outcome is the same for
      // every call. The untyped get returns the value whether it was stored with putParcelable or
      // with putSerializable.
      if (Parcelable.class.isAssignableFrom(CatalogTrim.class) || Serializable.class.isAssignableFrom(CatalogTrim.class)) {
        trim = (CatalogTrim) bundle.get("trim");
      } else {
        throw new UnsupportedOperationException(CatalogTrim.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The null check comes after the type check, so a class that is neither Parcelable nor
      // Serializable throws UnsupportedOperationException even when the value is null.
      if (trim == null) {
        throw new IllegalArgumentException("Argument \"trim\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trim", trim);
    } else {
      throw new IllegalArgumentException("Required argument \"trim\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static ExploreTrimDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ExploreTrimDetailFragmentArgs __result = new ExploreTrimDetailFragmentArgs();
    if (savedStateHandle.contains("vehicleTitle")) {
      String vehicleTitle;
      vehicleTitle = savedStateHandle.get("vehicleTitle");
      if (vehicleTitle == null) {
        throw new IllegalArgumentException("Argument \"vehicleTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleTitle", vehicleTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"vehicleTitle\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("trim")) {
      CatalogTrim trim;
      // This path has no Parcelable or Serializable check. The assignment casts to CatalogTrim, so
      // a value of another type throws ClassCastException here.
      trim = savedStateHandle.get("trim");
      if (trim == null) {
        throw new IllegalArgumentException("Argument \"trim\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("trim", trim);
    } else {
      throw new IllegalArgumentException("Required argument \"trim\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVehicleTitle() {
    return (String) arguments.get("vehicleTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CatalogTrim getTrim() {
    return (CatalogTrim) arguments.get("trim");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vehicleTitle")) {
      String vehicleTitle = (String) arguments.get("vehicleTitle");
      __result.putString("vehicleTitle", vehicleTitle);
    }
    if (arguments.containsKey("trim")) {
      CatalogTrim trim = (CatalogTrim) arguments.get("trim");
      // The null test sends a null trim through putParcelable, where casting null succeeds. For a
      // non-null trim, Parcelable is preferred over Serializable when the class implements both.
      if (Parcelable.class.isAssignableFrom(CatalogTrim.class) || trim == null) {
        __result.putParcelable("trim", (Parcelable) Parcelable.class.cast(trim));
      } else if (Serializable.class.isAssignableFrom(CatalogTrim.class)) {
        __result.putSerializable("trim", (Serializable) Serializable.class.cast(trim));
      } else {
        throw new UnsupportedOperationException(CatalogTrim.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vehicleTitle")) {
      String vehicleTitle = (String) arguments.get("vehicleTitle");
      __result.set("vehicleTitle", vehicleTitle);
    }
    if (arguments.containsKey("trim")) {
      CatalogTrim trim = (CatalogTrim) arguments.get("trim");
      // Makes the same choice as toBundle: Parcelable first, then Serializable, and a null value
      // passes through the Parcelable cast.
      if (Parcelable.class.isAssignableFrom(CatalogTrim.class) || trim == null) {
        __result.set("trim", (Parcelable) Parcelable.class.cast(trim));
      } else if (Serializable.class.isAssignableFrom(CatalogTrim.class)) {
        __result.set("trim", (Serializable) Serializable.class.cast(trim));
      } else {
        throw new UnsupportedOperationException(CatalogTrim.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ExploreTrimDetailFragmentArgs that = (ExploreTrimDetailFragmentArgs) object;
    // Each argument is compared by presence and then by value, in declaration order, returning
    // false at the first mismatch. CatalogTrim values are compared with their own equals.
    if (arguments.containsKey("vehicleTitle") != that.arguments.containsKey("vehicleTitle")) {
      return false;
    }
    if (getVehicleTitle() != null ? !getVehicleTitle().equals(that.getVehicleTitle()) : that.getVehicleTitle() != null) {
      return false;
    }
    if (arguments.containsKey("trim") != that.arguments.containsKey("trim")) {
      return false;
    }
    if (getTrim() != null ? !getTrim().equals(that.getTrim()) : that.getTrim() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getVehicleTitle() != null ? getVehicleTitle().hashCode() : 0);
    // Example: with title hash t and trim hash r the result is 31 * (31 * 1 + t) + r = 961 + 31t +
    // r. A null value contributes 0.
    result = 31 * result + (getTrim() != null ? getTrim().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExploreTrimDetailFragmentArgs{"
        + "vehicleTitle=" + getVehicleTitle()
        + ", trim=" + getTrim()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ExploreTrimDetailFragmentArgs original) {
      // Copies the original's entries, so setters change the copy and leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    /**
     * vehicleTitle is stored before trim is checked, but a null trim still throws before the
     * constructor returns, so no half-filled builder escapes.
     */
    public Builder(@NonNull String vehicleTitle, @NonNull CatalogTrim trim) {
      if (vehicleTitle == null) {
        throw new IllegalArgumentException("Argument \"vehicleTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleTitle", vehicleTitle);
      if (trim == null) {
        throw new IllegalArgumentException("Argument \"trim\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trim", trim);
    }

    @NonNull
    public ExploreTrimDetailFragmentArgs build() {
      // putAll in the private constructor copies the map entries, so later setter calls do not
      // reach an object already built. The CatalogTrim object itself is shared, not copied.
      ExploreTrimDetailFragmentArgs result = new ExploreTrimDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVehicleTitle(@NonNull String vehicleTitle) {
      if (vehicleTitle == null) {
        throw new IllegalArgumentException("Argument \"vehicleTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleTitle", vehicleTitle);
      return this;
    }

    @NonNull
    public Builder setTrim(@NonNull CatalogTrim trim) {
      if (trim == null) {
        throw new IllegalArgumentException("Argument \"trim\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("trim", trim);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVehicleTitle() {
      return (String) arguments.get("vehicleTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CatalogTrim getTrim() {
      return (CatalogTrim) arguments.get("trim");
    }
  }
}
