/*
 * Holds the navigation arguments of the task sheet in a raw HashMap and converts them to and from
 * a Bundle or SavedStateHandle. The arguments are an int taskId, the strings title and body, and
 * an int mPoints. taskId, title and body are required: the from methods throw
 * IllegalArgumentException when one is absent or, for the strings, null. A missing mPoints becomes
 * 0. The three-argument Builder constructor supplies the required values, its setters replace
 * single values, and build() copies the Builder's map into a new instance.
 */
package com.alvetec.ui.fragment.redesign.mtasks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments: task id, texts and MPoints of the task sheet.
 */
public class OnboardingTaskRichSheetDialogArgs implements NavArgs {
  /**
   * Maps each argument name to a boxed Integer or a String; every getter casts the stored entry
   * back to its type.
   */
  private final HashMap arguments = new HashMap();

  private OnboardingTaskRichSheetDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private OnboardingTaskRichSheetDialogArgs(HashMap argumentsMap) {
    // Copies the entries, so changes to the Builder after build() do not reach the built args.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingTaskRichSheetDialogArgs fromBundle(@NonNull Bundle bundle) {
    OnboardingTaskRichSheetDialogArgs __result = new OnboardingTaskRichSheetDialogArgs();
    // Points the bundle at this class's loader before any read, so it can unmarshal values of the
    // app's own classes.
    bundle.setClassLoader(OnboardingTaskRichSheetDialogArgs.class.getClassLoader());
    // Required keys are checked in declaration order. If taskId and title are both missing, the
    // exception names taskId.
    if (bundle.containsKey("taskId")) {
      int taskId;
      taskId = bundle.getInt("taskId");
      __result.arguments.put("taskId", taskId);
    } else {
      throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // A title key holding null fails with the non-null message, while an absent key fails with
      // the missing-argument message below.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("body")) {
      String body;
      body = bundle.getString("body");
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("body", body);
    } else {
      throw new IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue");
    }
    // mPoints is the only optional argument and falls back to 0.
    if (bundle.containsKey("mPoints")) {
      int mPoints;
      mPoints = bundle.getInt("mPoints");
      __result.arguments.put("mPoints", mPoints);
    } else {
      __result.arguments.put("mPoints", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OnboardingTaskRichSheetDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    OnboardingTaskRichSheetDialogArgs __result = new OnboardingTaskRichSheetDialogArgs();
    // Same checks in the same order as fromBundle; values are read with get, so no class loader is
    // set.
    if (savedStateHandle.contains("taskId")) {
      int taskId;
      taskId = savedStateHandle.get("taskId");
      __result.arguments.put("taskId", taskId);
    } else {
      throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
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
    if (savedStateHandle.contains("body")) {
      String body;
      body = savedStateHandle.get("body");
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("body", body);
    } else {
      throw new IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("mPoints")) {
      int mPoints;
      mPoints = savedStateHandle.get("mPoints");
      __result.arguments.put("mPoints", mPoints);
    } else {
      __result.arguments.put("mPoints", 0);
    }
    return __result;
  }

  /**
   * Returns the Integer put by a from method or the Builder, unboxed to int.
   */
  @SuppressWarnings("unchecked")
  public int getTaskId() {
    return (int) arguments.get("taskId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBody() {
    return (String) arguments.get("body");
  }

  @SuppressWarnings("unchecked")
  public int getMPoints() {
    return (int) arguments.get("mPoints");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance comes from a from method or from a Builder that has put all three required
    // keys, so these checks pass. Only mPoints may be absent, and it is then written as 0.
    if (arguments.containsKey("taskId")) {
      int taskId = (int) arguments.get("taskId");
      __result.putInt("taskId", taskId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("body")) {
      String body = (String) arguments.get("body");
      __result.putString("body", body);
    }
    if (arguments.containsKey("mPoints")) {
      int mPoints = (int) arguments.get("mPoints");
      __result.putInt("mPoints", mPoints);
    } else {
      __result.putInt("mPoints", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Writes the same keys, and the same mPoints default, as toBundle.
    if (arguments.containsKey("taskId")) {
      int taskId = (int) arguments.get("taskId");
      __result.set("taskId", taskId);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("body")) {
      String body = (String) arguments.get("body");
      __result.set("body", body);
    }
    if (arguments.containsKey("mPoints")) {
      int mPoints = (int) arguments.get("mPoints");
      __result.set("mPoints", mPoints);
    } else {
      __result.set("mPoints", 0);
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
    OnboardingTaskRichSheetDialogArgs that = (OnboardingTaskRichSheetDialogArgs) object;
    // Each argument is compared first for presence and then for value, in declaration order, and
    // the first mismatch returns false. So args built without setMPoints differ from args read
    // from a bundle lacking mPoints, because only the latter stores 0.
    if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
      return false;
    }
    if (getTaskId() != that.getTaskId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("body") != that.arguments.containsKey("body")) {
      return false;
    }
    if (getBody() != null ? !getBody().equals(that.getBody()) : that.getBody() != null) {
      return false;
    }
    if (arguments.containsKey("mPoints") != that.arguments.containsKey("mPoints")) {
      return false;
    }
    if (getMPoints() != that.getMPoints()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With taskId 7, title "a" (97), body "b" (98) and mPoints 0: 31 + 7 = 38, 38 * 31 + 97 =
    // 1275, 1275 * 31 + 98 = 39623, then 39623 * 31 + 0 = 1228313.
    result = 31 * result + getTaskId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getBody() != null ? getBody().hashCode() : 0);
    result = 31 * result + getMPoints();
    return result;
  }

  @Override
  public String toString() {
    return "OnboardingTaskRichSheetDialogArgs{"
        + "taskId=" + getTaskId()
        + ", title=" + getTitle()
        + ", body=" + getBody()
        + ", mPoints=" + getMPoints()
        + "}";
  }

  /**
   * Keeps its own map; each setter checks and stores one value and returns the Builder for
   * chaining.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OnboardingTaskRichSheetDialogArgs original) {
      // Starts from a copy of existing args, which already hold the required keys.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes the three arguments that have no default, so args built from here can be read by the
     * required getters; mPoints stays unset until setMPoints is called.
     */
    @SuppressWarnings("unchecked")
    public Builder(int taskId, @NonNull String title, @NonNull String body) {
      // taskId is stored before title is checked, but a failed check throws out of the
      // constructor, so no partly filled Builder is returned.
      this.arguments.put("taskId", taskId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("body", body);
    }

    @NonNull
    public OnboardingTaskRichSheetDialogArgs build() {
      OnboardingTaskRichSheetDialogArgs result = new OnboardingTaskRichSheetDialogArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTaskId(int taskId) {
      this.arguments.put("taskId", taskId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      // The annotation is not enforced at runtime, so a null from a Java caller is rejected here.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBody(@NonNull String body) {
      if (body == null) {
        throw new IllegalArgumentException("Argument \"body\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("body", body);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMPoints(int mPoints) {
      // Any int is stored as given; no range check is made.
      this.arguments.put("mPoints", mPoints);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getTaskId() {
      return (int) arguments.get("taskId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBody() {
      return (String) arguments.get("body");
    }

    @SuppressWarnings("unchecked")
    public int getMPoints() {
      return (int) arguments.get("mPoints");
    }
  }
}
