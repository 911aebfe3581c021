/*
 * Carries the single required tag argument of the tag posts screen and converts it to and from a
 * Bundle or a SavedStateHandle. Reading throws IllegalArgumentException when the key is absent or
 * its value is null, and the Builder rejects null as well, so every instance holds a non-null Tag.
 * Writing to a Bundle picks the call by the Tag class: putParcelable when Tag implements
 * Parcelable, otherwise putSerializable when it implements Serializable, otherwise
 * UnsupportedOperationException.
 */
package com.alvetec.ui.fragment.tags;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.tags.Tag;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments: the tag whose posts are listed.
 */
public class TagPostsFragmentArgs implements NavArgs {
  /**
   * Holds the Tag under the key "tag"; getTag casts it back.
   */
  private final HashMap arguments = new HashMap();

  private TagPostsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TagPostsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TagPostsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TagPostsFragmentArgs __result = new TagPostsFragmentArgs();
    bundle.setClassLoader(TagPostsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tag")) {
      Tag tag;
      // The check is on the class, not the value: if Tag implements neither interface, every read
      // fails here before the value is looked at.
      if (Parcelable.class.isAssignableFrom(Tag.class) || Serializable.class.isAssignableFrom(Tag.class)) {
        // bundle.get returns the stored object whether it was put as Parcelable or Serializable; a
        // value of another type fails at this cast.
        tag = (Tag) bundle.get("tag");
      } else {
        throw new UnsupportedOperationException(Tag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Present but null is rejected like an absent key, so getTag never returns null on a read
      // instance.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TagPostsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    TagPostsFragmentArgs __result = new TagPostsFragmentArgs();
    if (savedStateHandle.contains("tag")) {
      Tag tag;
      // A SavedStateHandle stores the object itself, so this path needs no Parcelable or
      // Serializable check; the generic get casts at this assignment.
      tag = savedStateHandle.get("tag");
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tag", tag);
    } else {
      throw new IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Tag getTag() {
    return (Tag) arguments.get("tag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tag")) {
      Tag tag = (Tag) arguments.get("tag");
      // Parcelable is tried first, so a Tag implementing both interfaces is stored as Parcelable.
      if (Parcelable.class.isAssignableFrom(Tag.class) || tag == null) {
        __result.putParcelable("tag", Parcelable.class.cast(tag));
      } else if (Serializable.class.isAssignableFrom(Tag.class)) {
        __result.putSerializable("tag", Serializable.class.cast(tag));
      } else {
        throw new UnsupportedOperationException(Tag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tag")) {
      Tag tag = (Tag) arguments.get("tag");
      if (Parcelable.class.isAssignableFrom(Tag.class) || tag == null) {
        // Mirrors toBundle for a SavedStateHandle, with the same order of checks.
        __result.set("tag", Parcelable.class.cast(tag));
      } else if (Serializable.class.isAssignableFrom(Tag.class)) {
        __result.set("tag", Serializable.class.cast(tag));
      } else {
        throw new UnsupportedOperationException(Tag.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    TagPostsFragmentArgs that = (TagPostsFragmentArgs) object;
    // Compares key presence first, then the tags with Tag.equals.
    if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
      return false;
    }
    if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the tag's own hash once: the result is 31 plus Tag.hashCode.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagPostsFragmentArgs{"
        + "tag=" + getTag()
        + "}";
  }

  /**
   * Mutable counterpart: start from an instance or from a tag, replace the tag, then call build().
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TagPostsFragmentArgs original) {
      // Copies the entries, so setTag on the Builder does not affect the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Tag tag) {
      // Callers can still pass null past the @NonNull annotation; this check turns that into
      // IllegalArgumentException.
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
    }

    @NonNull
    public TagPostsFragmentArgs build() {
      // The constructor copies the map, so the Builder can go on being changed and built again.
      TagPostsFragmentArgs result = new TagPostsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTag(@NonNull Tag tag) {
      if (tag == null) {
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tag", tag);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Tag getTag() {
      return (Tag) arguments.get("tag");
    }
  }
}
