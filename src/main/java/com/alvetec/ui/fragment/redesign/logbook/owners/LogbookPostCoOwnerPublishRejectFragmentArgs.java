/*
 * Carries a single required int, postId, to a navigation destination, stored in a map under the
 * key "postId". fromBundle and fromSavedStateHandle read it and throw IllegalArgumentException
 * when the key is absent. The Builder sets it directly or copies another instance. toBundle and
 * toSavedStateHandle write it back under the same key. Every creation path stores the key, so
 * getPostId always finds a boxed Integer.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LogbookPostCoOwnerPublishRejectFragmentArgs implements NavArgs {
  /**
   * Map from argument name to boxed value. An int is stored as an Integer and unboxed by the
   * getters.
   */
  private final HashMap arguments = new HashMap();

  private LogbookPostCoOwnerPublishRejectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LogbookPostCoOwnerPublishRejectFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookPostCoOwnerPublishRejectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LogbookPostCoOwnerPublishRejectFragmentArgs __result = new LogbookPostCoOwnerPublishRejectFragmentArgs();
    // Setting the class loader is harmless for a plain int, and it keeps this method in the same
    // form as the sibling args classes.
    bundle.setClassLoader(LogbookPostCoOwnerPublishRejectFragmentArgs.class.getClassLoader());
    // Presence is checked first because getInt returns 0 for a missing key, which could not be
    // told apart from a real post id of 0.
    if (bundle.containsKey("postId")) {
      int postId;
      postId = bundle.getInt("postId");
      __result.arguments.put("postId", postId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LogbookPostCoOwnerPublishRejectFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LogbookPostCoOwnerPublishRejectFragmentArgs __result = new LogbookPostCoOwnerPublishRejectFragmentArgs();
    if (savedStateHandle.contains("postId")) {
      int postId;
      // The handle returns Object-typed data that is unboxed here. A key stored with a null value
      // throws NullPointerException rather than the IllegalArgumentException used for an absent
      // key.
      postId = savedStateHandle.get("postId");
      __result.arguments.put("postId", postId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPostId() {
    // Unboxes the stored Integer. This cannot meet null, since every constructor path puts the
    // key.
    return (int) arguments.get("postId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("postId")) {
      int postId = (int) arguments.get("postId");
      __result.putInt("postId", postId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("postId")) {
      int postId = (int) arguments.get("postId");
      __result.set("postId", postId);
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
    LogbookPostCoOwnerPublishRejectFragmentArgs that = (LogbookPostCoOwnerPublishRejectFragmentArgs) object;
    if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
      return false;
    }
    // Both values are primitives after unboxing, so plain != compares them by value.
    if (getPostId() != that.getPostId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: postId 5 gives 31 * 1 + 5 = 36. Large ids wrap on int overflow, which is fine for a
    // hash.
    result = 31 * result + getPostId();
    return result;
  }

  @Override
  public String toString() {
    return "LogbookPostCoOwnerPublishRejectFragmentArgs{"
        + "postId=" + getPostId()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int postId) {
      // No null check is needed, because a primitive int cannot be null.
      this.arguments.put("postId", postId);
    }

    @SuppressWarnings("unchecked")
    public Builder(LogbookPostCoOwnerPublishRejectFragmentArgs original) {
      // Copies the original's entries so edits to the builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LogbookPostCoOwnerPublishRejectFragmentArgs build() {
      // Passes the builder's map to the private constructor, which copies it. The builder stays
      // usable to build further instances.
      LogbookPostCoOwnerPublishRejectFragmentArgs result = new LogbookPostCoOwnerPublishRejectFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPostId(int postId) {
      this.arguments.put("postId", postId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPostId() {
      return (int) arguments.get("postId");
    }
  }
}
