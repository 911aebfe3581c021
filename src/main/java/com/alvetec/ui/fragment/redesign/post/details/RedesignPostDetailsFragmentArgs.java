/*
 * Carries four navigation arguments (a non-null slug, a Post that may be null, and two booleans)
 * in a name-keyed map, and converts them to and from a Bundle or a SavedStateHandle. Both readers
 * require every key, throw IllegalArgumentException naming the missing one, and null-check only
 * the slug. Both writers emit only the keys present in the map and store the Post as Parcelable or
 * Serializable depending on its class. The Builder's four-value constructor sets every key, and
 * each setter replaces one entry.
 */
package com.alvetec.ui.fragment.redesign.post.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.posts.Post;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class RedesignPostDetailsFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private RedesignPostDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignPostDetailsFragmentArgs(@NonNull HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignPostDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignPostDetailsFragmentArgs __result = new RedesignPostDetailsFragmentArgs();
    bundle.setClassLoader(RedesignPostDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("postSlug")) {
      String postSlug;
      postSlug = bundle.getString("postSlug");
      // The slug is the only argument checked for null; a null Post is accepted as a value.
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("postSlug", postSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"postSlug\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("postCache")) {
      Post postCache;
      // Tests the Post class rather than the value, so this decides only whether the type can live
      // in a Bundle; the value is then read untyped and cast.
      if (Parcelable.class.isAssignableFrom(Post.class) || Serializable.class.isAssignableFrom(Post.class)) {
        postCache = (Post) bundle.get("postCache");
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("postCache", postCache);
    } else {
      throw new IllegalArgumentException("Required argument \"postCache\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("coOwnerApprove")) {
      boolean coOwnerApprove;
      // A missing key would make getBoolean return false, so the containsKey check above is what
      // turns absence into an error.
      coOwnerApprove = bundle.getBoolean("coOwnerApprove");
      __result.arguments.put("coOwnerApprove", coOwnerApprove);
    } else {
      throw new IllegalArgumentException("Required argument \"coOwnerApprove\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFromLogbook")) {
      boolean isFromLogbook;
      isFromLogbook = bundle.getBoolean("isFromLogbook");
      __result.arguments.put("isFromLogbook", isFromLogbook);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromLogbook\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignPostDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignPostDetailsFragmentArgs __result = new RedesignPostDetailsFragmentArgs();
    if (savedStateHandle.contains("postSlug")) {
      String postSlug;
      postSlug = savedStateHandle.get("postSlug");
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("postSlug", postSlug);
    } else {
      throw new IllegalArgumentException("Required argument \"postSlug\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("postCache")) {
      Post postCache;
      // Here the value is not checked for Parcelable or Serializable; the generic get returns
      // whatever object was stored, cast to Post.
      postCache = savedStateHandle.get("postCache");
      __result.arguments.put("postCache", postCache);
    } else {
      throw new IllegalArgumentException("Required argument \"postCache\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("coOwnerApprove")) {
      boolean coOwnerApprove;
      // The Boolean from the handle is unboxed into the primitive at this assignment.
      coOwnerApprove = savedStateHandle.get("coOwnerApprove");
      __result.arguments.put("coOwnerApprove", coOwnerApprove);
    } else {
      throw new IllegalArgumentException("Required argument \"coOwnerApprove\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFromLogbook")) {
      boolean isFromLogbook;
      isFromLogbook = savedStateHandle.get("isFromLogbook");
      __result.arguments.put("isFromLogbook", isFromLogbook);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromLogbook\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getPostSlug() {
    return (String) arguments.get("postSlug");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public Post getPostCache() {
    // May be null, because both readers and the Builder accept a null Post.
    return (Post) arguments.get("postCache");
  }

  @SuppressWarnings("unchecked")
  public boolean getCoOwnerApprove() {
    // Unboxes the stored Boolean; both readers require this key, and each Builder constructor sets
    // it or copies it.
    return (boolean) arguments.get("coOwnerApprove");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsFromLogbook() {
    return (boolean) arguments.get("isFromLogbook");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Absent keys are skipped rather than defaulted or rejected; all four are present in any
    // instance made by the readers or the Builder.
    if (arguments.containsKey("postSlug")) {
      String postSlug = (String) arguments.get("postSlug");
      __result.putString("postSlug", postSlug);
    }
    if (arguments.containsKey("postCache")) {
      Post postCache = (Post) arguments.get("postCache");
      // A null Post always takes this branch: Class.cast(null) returns null, so a null entry is
      // written under "postCache". fromBundle then finds the key and restores null.
      if (Parcelable.class.isAssignableFrom(Post.class) || postCache == null) {
        __result.putParcelable("postCache", (Parcelable) Parcelable.class.cast(postCache));
      } else if (Serializable.class.isAssignableFrom(Post.class)) {
        __result.putSerializable("postCache", (Serializable) Serializable.class.cast(postCache));
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("coOwnerApprove")) {
      boolean coOwnerApprove = (boolean) arguments.get("coOwnerApprove");
      __result.putBoolean("coOwnerApprove", coOwnerApprove);
    }
    if (arguments.containsKey("isFromLogbook")) {
      boolean isFromLogbook = (boolean) arguments.get("isFromLogbook");
      __result.putBoolean("isFromLogbook", isFromLogbook);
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
    if (arguments.containsKey("postCache")) {
      Post postCache = (Post) arguments.get("postCache");
      // Picks the Parcelable or Serializable branch by the same rule as toBundle, including
      // writing an explicit null for a null Post.
      if (Parcelable.class.isAssignableFrom(Post.class) || postCache == null) {
        __result.set("postCache", (Parcelable) Parcelable.class.cast(postCache));
      } else if (Serializable.class.isAssignableFrom(Post.class)) {
        __result.set("postCache", (Serializable) Serializable.class.cast(postCache));
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("coOwnerApprove")) {
      boolean coOwnerApprove = (boolean) arguments.get("coOwnerApprove");
      __result.set("coOwnerApprove", coOwnerApprove);
    }
    if (arguments.containsKey("isFromLogbook")) {
      boolean isFromLogbook = (boolean) arguments.get("isFromLogbook");
      __result.set("isFromLogbook", isFromLogbook);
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
    RedesignPostDetailsFragmentArgs that = (RedesignPostDetailsFragmentArgs) object;
    // For each argument, key presence is compared first and then the value; the slug and the Post
    // use their own null-safe equals.
    if (arguments.containsKey("postSlug") != that.arguments.containsKey("postSlug")) {
      return false;
    }
    if (getPostSlug() != null ? !getPostSlug().equals(that.getPostSlug()) : that.getPostSlug() != null) {
      return false;
    }
    if (arguments.containsKey("postCache") != that.arguments.containsKey("postCache")) {
      return false;
    }
    if (getPostCache() != null ? !getPostCache().equals(that.getPostCache()) : that.getPostCache() != null) {
      return false;
    }
    if (arguments.containsKey("coOwnerApprove") != that.arguments.containsKey("coOwnerApprove")) {
      return false;
    }
    if (getCoOwnerApprove() != that.getCoOwnerApprove()) {
      return false;
    }
    if (arguments.containsKey("isFromLogbook") != that.arguments.containsKey("isFromLogbook")) {
      return false;
    }
    if (getIsFromLogbook() != that.getIsFromLogbook()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Each field is folded in as 31 * result + part, with booleans giving 1 or 0. Example: slug
    // "a", null Post, true, false gives 128, 3968, 123009, 3813279.
    result = 31 * result + (getPostSlug() != null ? getPostSlug().hashCode() : 0);
    result = 31 * result + (getPostCache() != null ? getPostCache().hashCode() : 0);
    result = 31 * result + (getCoOwnerApprove() ? 1 : 0);
    result = 31 * result + (getIsFromLogbook() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "RedesignPostDetailsFragmentArgs{"
        + "postSlug=" + getPostSlug()
        + ", postCache=" + getPostCache()
        + ", coOwnerApprove=" + getCoOwnerApprove()
        + ", isFromLogbook=" + getIsFromLogbook()
        + "}";
  }

  /**
   * Staging map for one instance; build() copies it, so the same Builder can go on to produce
   * further, independent instances.
   */
  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignPostDetailsFragmentArgs original) {
      // Copies all entries of an existing instance, so changing one field keeps the other three.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String postSlug, @Nullable Post postCache, boolean coOwnerApprove,
        boolean isFromLogbook) {
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postSlug", postSlug);
      // A null Post is still stored as an entry, so the "postCache" key is present and toBundle
      // writes it.
      this.arguments.put("postCache", postCache);
      this.arguments.put("coOwnerApprove", coOwnerApprove);
      this.arguments.put("isFromLogbook", isFromLogbook);
    }

    @NonNull
    public RedesignPostDetailsFragmentArgs build() {
      // The private constructor copies the map, so later setter calls do not change this result.
      RedesignPostDetailsFragmentArgs result = new RedesignPostDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPostSlug(@NonNull String postSlug) {
      if (postSlug == null) {
        throw new IllegalArgumentException("Argument \"postSlug\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("postSlug", postSlug);
      return this;
    }

    @NonNull
    public Builder setPostCache(@Nullable Post postCache) {
      // Null is allowed and is stored as an entry rather than removing the key.
      this.arguments.put("postCache", postCache);
      return this;
    }

    @NonNull
    public Builder setCoOwnerApprove(boolean coOwnerApprove) {
      this.arguments.put("coOwnerApprove", coOwnerApprove);
      return this;
    }

    @NonNull
    public Builder setIsFromLogbook(boolean isFromLogbook) {
      this.arguments.put("isFromLogbook", isFromLogbook);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPostSlug() {
      return (String) arguments.get("postSlug");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Post getPostCache() {
      return (Post) arguments.get("postCache");
    }

    @SuppressWarnings("unchecked")
    public boolean getCoOwnerApprove() {
      // Unboxes the stored Boolean; both Builder constructors set or copy this key, so it is
      // present here.
      return (boolean) arguments.get("coOwnerApprove");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromLogbook() {
      return (boolean) arguments.get("isFromLogbook");
    }
  }
}
