/*
 * Carries two required arguments, an int logbookId and a non-null String vehicleName, to a dialog
 * destination, storing both in one name-keyed map. fromBundle and fromSavedStateHandle read
 * logbookId first and then vehicleName. Either throws IllegalArgumentException on the first key
 * that is missing, or when vehicleName is null. The Builder enforces the same rules, so every
 * instance holds both keys. toBundle and toSavedStateHandle write both back under the same names,
 * which lets either form be read again by the matching from method.
 */
package com.alvetec.ui.fragment.redesign.logbook.review;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LogbookReviewDialogArgs implements NavArgs {
  /**
   * Holds "logbookId" as a boxed Integer and "vehicleName" as a String. The getters cast each
   * value back.
   */
  private final HashMap arguments = new HashMap();

  private LogbookReviewDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private LogbookReviewDialogArgs(HashMap argumentsMap) {
    // Copies entries rather than keeping the builder's map, so later builder setters cannot alter
    // a built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookReviewDialogArgs fromBundle(@NonNull Bundle bundle) {
    LogbookReviewDialogArgs __result = new LogbookReviewDialogArgs();
    // Sets the bundle's class loader before any value is read from it.
    bundle.setClassLoader(LogbookReviewDialogArgs.class.getClassLoader());
    // logbookId is checked before vehicleName. A bundle missing both therefore reports logbookId
    // as the missing argument.
    if (bundle.containsKey("logbookId")) {
      int logbookId;
      // Reading only after containsKey matters, because getInt returns 0 for an absent key.
      logbookId = bundle.getInt("logbookId");
      __result.arguments.put("logbookId", logbookId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"logbookId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vehicleName")) {
      String vehicleName;
      // getString returns null both when the key maps to null and when it holds a non-String
      // value. Either case is rejected just below.
      vehicleName = bundle.getString("vehicleName");
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleName", vehicleName);
    }
    else {
      throw new IllegalArgumentException("Required argument \"vehicleName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookReviewDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LogbookReviewDialogArgs __result = new LogbookReviewDialogArgs();
    if (savedStateHandle.contains("logbookId")) {
      int logbookId;
      // Unboxes the handle's value. A null stored under this key throws NullPointerException here.
      logbookId = savedStateHandle.get("logbookId");
      __result.arguments.put("logbookId", logbookId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"logbookId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vehicleName")) {
      String vehicleName;
      // A non-String value under this key fails with ClassCastException at this assignment.
      vehicleName = savedStateHandle.get("vehicleName");
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vehicleName", vehicleName);
    }
    else {
      throw new IllegalArgumentException("Required argument \"vehicleName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getLogbookId() {
    return (int) arguments.get("logbookId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVehicleName() {
    // Non-null for every instance, because every path that stores vehicleName rejects null first.
    return (String) arguments.get("vehicleName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("logbookId")) {
      int logbookId = (int) arguments.get("logbookId");
      __result.putInt("logbookId", logbookId);
    }
    if (arguments.containsKey("vehicleName")) {
      String vehicleName = (String) arguments.get("vehicleName");
      // Both keys are always present for built instances, so the resulting bundle satisfies
      // fromBundle's checks.
      __result.putString("vehicleName", vehicleName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("logbookId")) {
      int logbookId = (int) arguments.get("logbookId");
      __result.set("logbookId", logbookId);
    }
    if (arguments.containsKey("vehicleName")) {
      String vehicleName = (String) arguments.get("vehicleName");
      __result.set("vehicleName", vehicleName);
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
    LogbookReviewDialogArgs that = (LogbookReviewDialogArgs) object;
    if (arguments.containsKey("logbookId") != that.arguments.containsKey("logbookId")) {
      return false;
    }
    // Primitive comparison after unboxing. The key-presence check just above runs first so that a
    // missing key returns false.
    if (getLogbookId() != that.getLogbookId()) {
      return false;
    }
    if (arguments.containsKey("vehicleName") != that.arguments.containsKey("vehicleName")) {
      return false;
    }
    // String equality by content. The null branches cannot be reached for built instances, since
    // vehicleName is never null.
    if (getVehicleName() != null ? !getVehicleName().equals(that.getVehicleName()) : that.getVehicleName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Fields are folded in order with multiplier 31. Example: logbookId 2 gives 33 here, and the
    // next line yields 33 * 31 + the name's hash, that is 1023 + hash, wrapping on overflow.
    result = 31 * result + getLogbookId();
    result = 31 * result + (getVehicleName() != null ? getVehicleName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LogbookReviewDialogArgs{"
        + "logbookId=" + getLogbookId()
        + ", vehicleName=" + getVehicleName()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int logbookId, @NonNull String vehicleName) {
      // logbookId is stored before vehicleName is validated. A null name still throws, and the
      // half-filled builder is never returned.
      this.arguments.put("logbookId", logbookId);
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleName", vehicleName);
    }

    @SuppressWarnings("unchecked")
    public Builder(LogbookReviewDialogArgs original) {
      // Copies both entries, so this builder starts with the original's values and can override
      // either one.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LogbookReviewDialogArgs build() {
      LogbookReviewDialogArgs result = new LogbookReviewDialogArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLogbookId(int logbookId) {
      this.arguments.put("logbookId", logbookId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVehicleName(@NonNull String vehicleName) {
      // Same null rule as the constructor, so no setter sequence can leave vehicleName null.
      if (vehicleName == null) {
        throw new IllegalArgumentException("Argument \"vehicleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vehicleName", vehicleName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getLogbookId() {
      // Unboxes the stored Integer. Every Builder constructor sets this key, so it is always
      // present.
      return (int) arguments.get("logbookId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVehicleName() {
      return (String) arguments.get("vehicleName");
    }
  }
}
