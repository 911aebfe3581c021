/*
 * Carries the one required navigation argument for the comments dialog, a post slug string.
 * Instances come from fromBundle, fromSavedStateHandle or the Builder, and each of these rejects a
 * missing or null slug before storing it, so the getter can cast without checking. toBundle and
 * toSavedStateHandle write the value back under the same "postSlug" key, so it can round-trip
 * through either container. equals and hashCode look only at the slug, so instances built by
 * different paths with the same slug are equal.
 */
package com.alvetec.ui.fragment.redesign.post.details.comments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class PostCommentsDialogFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. Only the constructors and the Builder put entries into
   * it, and nothing removes them.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so callers must go through the static factories or the Builder, which all check the
   * required key.
   */
  private PostCommentsDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PostCommentsDialogFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later edits to the Builder that supplied the map do not change an
    // instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PostCommentsDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PostCommentsDialogFragmentArgs result = new PostCommentsDialogFragmentArgs();
    // Sets the class loader the bundle uses when it reads back stored values.
    bundle.setClassLoader(PostCommentsDialogFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null both throw IllegalArgumentException, but with different
    // messages, so a log shows which case happened.
    if (bundle.containsKey("postSlug")) {
      String postSlug;
      postSlug = bundle.getString("postSlug");
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("postSlug", postSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"postSlug\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PostCommentsDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PostCommentsDialogFragmentArgs result = new PostCommentsDialogFragmentArgs();
    // Applies the same checks as fromBundle, but reads from a SavedStateHandle and has no class
    // loader step.
    if (savedStateHandle.contains("postSlug")) {
      String postSlug;
      postSlug = savedStateHandle.get("postSlug");
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("postSlug", postSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"postSlug\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPostSlug() {
    // Every construction path stores a non-null String under this key, so the cast needs no check.
    return (String) arguments.get("postSlug");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is present after every construction path, so this guard does not skip the value.
    if (arguments.containsKey("postSlug")) {
      String postSlug = (String) arguments.get("postSlug");
      __result.putString("postSlug", postSlug);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("postSlug")) {
      String postSlug = (String) arguments.get("postSlug");
      __result.set("postSlug", postSlug);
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
    PostCommentsDialogFragmentArgs that = (PostCommentsDialogFragmentArgs) object;
    // Compares key presence before values, so an absent key and a key mapped to null count as
    // different.
    if (arguments.containsKey("postSlug") != that.arguments.containsKey("postSlug")) {
      return false;
    }
    // Compares with nulls allowed. For example, "a" against "a" is equal, and "a" against null is
    // not.
    if (getPostSlug() != null ? !getPostSlug().equals(that.getPostSlug()) : that.getPostSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With one field the hash is 31 plus the slug's hash. For example, slug "a" (hash 97) gives
    // 31*1+97 = 128.
    result = 31 * result + (getPostSlug() != null ? getPostSlug().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "PostCommentsDialogFragmentArgs{"
        + "postSlug=" + getPostSlug()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PostCommentsDialogFragmentArgs original) {
      // Copies the original's map, so changing the Builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String postSlug) {
      // @NonNull is only a static hint, so this explicit check is what stops a null from getting
      // in at run time.
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postSlug", postSlug);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PostCommentsDialogFragmentArgs build() {
      // The private constructor copies this map, so setter calls made after build affect only
      // later builds.
      PostCommentsDialogFragmentArgs result = new PostCommentsDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPostSlug(@NonNull String postSlug) {
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postSlug", postSlug);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPostSlug() {
      return (String) arguments.get("postSlug");
    }
  }
}
