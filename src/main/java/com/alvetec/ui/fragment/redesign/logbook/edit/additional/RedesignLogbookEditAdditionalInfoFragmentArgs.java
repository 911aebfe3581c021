/*
 * Holds the one required string argument, logbookSlug, for a navigation destination and converts
 * it between a Bundle or SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle
 * copy the key into a private HashMap and throw when it is absent, and toBundle and
 * toSavedStateHandle write it back under the same key, so a round trip yields an equal instance.
 * The nested Builder keeps its own map, and build copies that map into a new instance, so setter
 * calls made after build do not change instances already built.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RedesignLogbookEditAdditionalInfoFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. After a factory or the Builder has run it holds logbookSlug, though
   * the value itself may be null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignLogbookEditAdditionalInfoFragmentArgs() {
  }

  private RedesignLogbookEditAdditionalInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignLogbookEditAdditionalInfoFragmentArgs fromBundle(Bundle bundle) {
    RedesignLogbookEditAdditionalInfoFragmentArgs __result = new RedesignLogbookEditAdditionalInfoFragmentArgs();
    // Set before any read so that any parcelled values in the bundle are unmarshalled with this
    // class's loader.
    bundle.setClassLoader(RedesignLogbookEditAdditionalInfoFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked, not its value, so a key mapped to null passes and
    // getLogbookSlug later returns null.
    if (bundle.containsKey("logbookSlug")) {
      String logbookSlug;
      logbookSlug = bundle.getString("logbookSlug");
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignLogbookEditAdditionalInfoFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignLogbookEditAdditionalInfoFragmentArgs __result = new RedesignLogbookEditAdditionalInfoFragmentArgs();
    if (savedStateHandle.contains("logbookSlug")) {
      String logbookSlug;
      // The generic get result is assigned to a String, so a stored value of another type fails
      // here with a ClassCastException.
      logbookSlug = savedStateHandle.get("logbookSlug");
      __result.arguments.put("logbookSlug", logbookSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"logbookSlug\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getLogbookSlug() {
    return (String) arguments.get("logbookSlug");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.putString("logbookSlug", logbookSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("logbookSlug")) {
      String logbookSlug = (String) arguments.get("logbookSlug");
      __result.set("logbookSlug", logbookSlug);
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
    RedesignLogbookEditAdditionalInfoFragmentArgs that = (RedesignLogbookEditAdditionalInfoFragmentArgs) object;
    // Presence is compared before value, so a missing key and a key mapped to null are not treated
    // as equal.
    if (arguments.containsKey("logbookSlug") != that.arguments.containsKey("logbookSlug")) {
      return false;
    }
    if (getLogbookSlug() != null ? !getLogbookSlug().equals(that.getLogbookSlug()) : that.getLogbookSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the slug with factor 31. For slug "a" (hash 97) this gives 31 + 97
    // = 128, and a null slug gives 31.
    result = 31 * result + (getLogbookSlug() != null ? getLogbookSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignLogbookEditAdditionalInfoFragmentArgs{"
        + "logbookSlug=" + getLogbookSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignLogbookEditAdditionalInfoFragmentArgs original) {
      // Copies the entries, so setters called on this Builder never change the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String logbookSlug) {
      this.arguments.put("logbookSlug", logbookSlug);
    }

    public RedesignLogbookEditAdditionalInfoFragmentArgs build() {
      // The constructor copies the map, so later setLogbookSlug calls on this Builder do not
      // affect the returned instance.
      RedesignLogbookEditAdditionalInfoFragmentArgs result = new RedesignLogbookEditAdditionalInfoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setLogbookSlug(String logbookSlug) {
      this.arguments.put("logbookSlug", logbookSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getLogbookSlug() {
      return (String) arguments.get("logbookSlug");
    }
  }
}
