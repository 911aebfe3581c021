/*
 * Carries the single required navigation argument of the publish settings screen, a non-null
 * Author, in a private map under the key "author". fromBundle and fromSavedStateHandle reject an
 * absent or null author, and Builder enforces the same rule through its constructor and setter.
 * toBundle and toSavedStateHandle write the author back as a Parcelable or a Serializable,
 * depending on which interface Author implements. equals, hashCode and toString compare and print
 * that one value.
 */
package com.alvetec.ui.fragment.redesign.post.publish;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.author.Author;

import java.io.Serializable;
import java.util.HashMap;

public class RedesignPostPublishSettingsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RedesignPostPublishSettingsFragmentArgs() {
  }

  private RedesignPostPublishSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RedesignPostPublishSettingsFragmentArgs fromBundle(Bundle bundle) {
    RedesignPostPublishSettingsFragmentArgs __result = new RedesignPostPublishSettingsFragmentArgs();
    bundle.setClassLoader(RedesignPostPublishSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("author")) {
      Author author;
      // The check runs on the Author class itself, not on the stored value, so it gives the same
      // answer on every call. If Author implements neither interface, reading fails even when the
      // key is present.
      if (Parcelable.class.isAssignableFrom(Author.class) || Serializable.class.isAssignableFrom(Author.class)) {
        // bundle.get returns the value however it was stored, so this accepts an author put either
        // as a Parcelable or as a Serializable.
        author = (Author) bundle.get("author");
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author", author);
    } else {
      throw new IllegalArgumentException("Required argument \"author\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static RedesignPostPublishSettingsFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    RedesignPostPublishSettingsFragmentArgs __result = new RedesignPostPublishSettingsFragmentArgs();
    if (savedStateHandle.contains("author")) {
      Author author;
      // Unlike fromBundle, no Parcelable or Serializable check is made here. The stored value is
      // taken as it is and cast to Author on assignment.
      author = savedStateHandle.get("author");
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("author", author);
    } else {
      throw new IllegalArgumentException("Required argument \"author\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Author getAuthor() {
    return (Author) arguments.get("author");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("author")) {
      Author author = (Author) arguments.get("author");
      // Parcelable is tried first, so an Author implementing both interfaces goes in as a
      // Parcelable. A null author also takes this branch, since casting null succeeds and writes a
      // null entry.
      if (Parcelable.class.isAssignableFrom(Author.class) || author == null) {
        __result.putParcelable("author", Parcelable.class.cast(author));
      } else if (Serializable.class.isAssignableFrom(Author.class)) {
        __result.putSerializable("author", Serializable.class.cast(author));
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("author")) {
      Author author = (Author) arguments.get("author");
      // Makes the same choice as toBundle, so a value written here and read back through
      // fromSavedStateHandle keeps the same form.
      if (Parcelable.class.isAssignableFrom(Author.class) || author == null) {
        __result.set("author", Parcelable.class.cast(author));
      } else if (Serializable.class.isAssignableFrom(Author.class)) {
        __result.set("author", Serializable.class.cast(author));
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    RedesignPostPublishSettingsFragmentArgs that = (RedesignPostPublishSettingsFragmentArgs) object;
    // Key presence is compared before value, so an instance whose map lacks "author" is not equal
    // to one that holds it.
    if (arguments.containsKey("author") != that.arguments.containsKey("author")) {
      return false;
    }
    if (getAuthor() != null ? !getAuthor().equals(that.getAuthor()) : that.getAuthor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with no author the hash is 31*1+0 = 31; otherwise it is 31 plus the author's own
    // hash.
    result = 31 * result + (getAuthor() != null ? getAuthor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RedesignPostPublishSettingsFragmentArgs{"
        + "author=" + getAuthor()
        + "}";
  }

  /**
   * Starts either from a fresh author or from a copy of an existing instance's map. build() copies
   * the map again, so later setAuthor calls do not reach instances already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(Author author) {
      // Checked here and in setAuthor, so an instance built from this constructor holds a non-null
      // author.
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author", author);
    }

    @SuppressWarnings("unchecked")
    public Builder(RedesignPostPublishSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RedesignPostPublishSettingsFragmentArgs build() {
      RedesignPostPublishSettingsFragmentArgs result = new RedesignPostPublishSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthor(@NonNull Author author) {
      if (author == null) {
        throw new IllegalArgumentException("Argument \"author\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("author", author);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Author getAuthor() {
      return (Author) arguments.get("author");
    }
  }
}
