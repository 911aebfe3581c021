/*
 * Carries the two navigation arguments of the YouTube editor screen in one private map keyed by
 * the argument names: a required non-null resultCode and a required but nullable initLink.
 * Instances come from fromBundle or fromSavedStateHandle, which reject a missing key, or from
 * Builder. They go back out through toBundle or toSavedStateHandle, which write only the keys the
 * map holds. equals, hashCode and toString read the same map through the getters, so two instances
 * match when they hold the same keys with equal values.
 */
package com.alvetec.ui.fragment.redesign.post.editor.youtube;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Args for {@link RedesignPostEditorYoutubeFragment}.
 */
public class RedesignPostEditorYoutubeFragmentArgs implements NavArgs {
  /**
   * Keys are the literal strings "resultCode" and "initLink". Every reader and writer in the class
   * uses the same spelling; a value put under a different spelling reads back as null.
   */
  private final HashMap arguments = new HashMap();

  private RedesignPostEditorYoutubeFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the passed map, so a Builder that keeps changing its
   * own map after build() does not alter the built instance.
   */
  private RedesignPostEditorYoutubeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignPostEditorYoutubeFragmentArgs fromBundle(Bundle bundle) {
    RedesignPostEditorYoutubeFragmentArgs __result = new RedesignPostEditorYoutubeFragmentArgs();
    // The class loader is set before the first read so that any value the bundle unparcels is
    // resolved with this app's classes.
    bundle.setClassLoader(RedesignPostEditorYoutubeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("resultCode")) {
      String resultCode;
      resultCode = bundle.getString("resultCode");
      // A key that is present but holds null fails just like an absent key, so getResultCode on an
      // instance made here never returns null.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("resultCode", resultCode);
    } else {
      throw new IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("initLink")) {
      String initLink;
      initLink = bundle.getString("initLink");
      // initLink accepts null: only the key has to be present, so a bundle mapping "initLink" to
      // null gives getInitLink() == null without an error.
      __result.arguments.put("initLink", initLink);
    } else {
      throw new IllegalArgumentException("Required argument \"initLink\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignPostEditorYoutubeFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignPostEditorYoutubeFragmentArgs __result = new RedesignPostEditorYoutubeFragmentArgs();
    // Applies the same rules as fromBundle, reading from the SavedStateHandle without the class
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
    if (savedStateHandle.contains("initLink")) {
      String initLink;
      initLink = savedStateHandle.get("initLink");
      __result.arguments.put("initLink", initLink);
    } else {
      throw new IllegalArgumentException("Required argument \"initLink\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getResultCode() {
    // The cast holds because the shown code stores only strings under this key; the getter returns
    // null when the key is absent.
    return (String) arguments.get("resultCode");
  }

  @SuppressWarnings("unchecked")
  public String getInitLink() {
    return (String) arguments.get("initLink");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys absent from the map are left out of the bundle rather than written as null, so
    // fromBundle on the result would reject an instance that lacks either key.
    if (arguments.containsKey("resultCode")) {
      String resultCode = (String) arguments.get("resultCode");
      __result.putString("resultCode", resultCode);
    }
    if (arguments.containsKey("initLink")) {
      String initLink = (String) arguments.get("initLink");
      __result.putString("initLink", initLink);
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
    if (arguments.containsKey("initLink")) {
      String initLink = (String) arguments.get("initLink");
      __result.set("initLink", initLink);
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
    RedesignPostEditorYoutubeFragmentArgs that = (RedesignPostEditorYoutubeFragmentArgs) object;
    if (arguments.containsKey("resultCode") != that.arguments.containsKey("resultCode")) {
      return false;
    }
    if (getResultCode() != null ? !getResultCode().equals(that.getResultCode()) : that.getResultCode() != null) {
      return false;
    }
    // Presence is compared before value, so an instance holding initLink mapped to null differs
    // from one with no initLink key, even though both getters return null.
    if (arguments.containsKey("initLink") != that.arguments.containsKey("initLink")) {
      return false;
    }
    if (getInitLink() != null ? !getInitLink().equals(that.getInitLink()) : that.getInitLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: resultCode "a" (hash 97) and initLink null give 31*(31*1+97)+0 = 31*128 = 3968.
    // Unlike equals, this ignores key presence, so equal objects still get equal hashes.
    result = 31 * result + (getResultCode() != null ? getResultCode().hashCode() : 0);
    result = 31 * result + (getInitLink() != null ? getInitLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignPostEditorYoutubeFragmentArgs{"
        + "resultCode=" + getResultCode()
        + ", initLink=" + getInitLink()
        + "}";
  }

  /**
   * Collects arguments for a new instance in its own map, filled either by copying an existing
   * instance or from the two values passed in.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignPostEditorYoutubeFragmentArgs original) {
      // Copies the entries so that setters on this Builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String resultCode, String initLink) {
      // Applies the same non-null rule as fromBundle, checked up front. initLink is stored even
      // when null, so a map filled here always holds both keys.
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      this.arguments.put("initLink", initLink);
    }

    @NonNull
    public RedesignPostEditorYoutubeFragmentArgs build() {
      // Each call builds a fresh instance with its own copy of the map, so one Builder can produce
      // several independent instances.
      RedesignPostEditorYoutubeFragmentArgs result = new RedesignPostEditorYoutubeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setResultCode(@NonNull String resultCode) {
      if (resultCode == null) {
        throw new IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("resultCode", resultCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setInitLink(String initLink) {
      this.arguments.put("initLink", initLink);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getResultCode() {
      return (String) arguments.get("resultCode");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getInitLink() {
      return (String) arguments.get("initLink");
    }
  }
}
