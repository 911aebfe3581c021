/*
 * Carries the navigation arguments for the post editor: a required author object plus three
 * optional values (an edit-post slug, a repost slug and a short video object), each of which is
 * null when not supplied. fromBundle reads the author and the video only after checking at run
 * time that their classes are Parcelable or Serializable, and throws if the author key is missing.
 * fromSavedStateHandle reads the same keys straight from the handle. toBundle and
 * toSavedStateHandle pick the Parcelable or Serializable form for each object by its class and
 * write the optional keys even when they are null. equals, hashCode and toString cover all four
 * keys in a fixed order.
 */
package com.alvetec.ui.fragment.redesign.post.editor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.author.Author;
import com.alvetec.ui.activity.picker.media.VideoDto;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class RedesignPostEditorFragmentArgs implements NavArgs {
  /**
   * After either static factory, all four keys are present, and the optional ones hold null when
   * not supplied. An instance built from Builder(author) alone holds only the author key.
   */
  private final HashMap arguments = new HashMap();

  private RedesignPostEditorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RedesignPostEditorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignPostEditorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RedesignPostEditorFragmentArgs result = new RedesignPostEditorFragmentArgs();
    // Sets the class loader the bundle uses to rebuild stored objects such as the author and the
    // video.
    bundle.setClassLoader(RedesignPostEditorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("author")) {
      Author author;
      // Bundle.get returns an untyped Object, so the code first confirms at run time that Author
      // can be stored in a bundle at all. If it cannot, an UnsupportedOperationException names the
      // class.
      if (Parcelable.class.isAssignableFrom(Author.class) || Serializable.class.isAssignableFrom(Author.class)) {
        author = (Author) bundle.get("author");
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      result.arguments.put("author", author);
    } else {
      throw new IllegalArgumentException("Required argument \"author\" is missing and does not have an android:defaultValue");
    }
    // The optional slug is stored as an explicit null when the key is missing, so later the key is
    // present either way and the getter returns null.
    if (bundle.containsKey("editPostSlug")) {
      String editPostSlug;
      editPostSlug = bundle.getString("editPostSlug");
      result.arguments.put("editPostSlug", editPostSlug);
    } else {
      result.arguments.put("editPostSlug", null);
    }
    if (bundle.containsKey("repostPostSlug")) {
      String repostPostSlug;
      repostPostSlug = bundle.getString("repostPostSlug");
      result.arguments.put("repostPostSlug", repostPostSlug);
    } else {
      result.arguments.put("repostPostSlug", null);
    }
    if (bundle.containsKey("shortVideoDto")) {
      VideoDto shortVideoDto;
      // The same storable-type check as for the author, applied to the optional video object.
      if (Parcelable.class.isAssignableFrom(VideoDto.class) || Serializable.class.isAssignableFrom(VideoDto.class)) {
        shortVideoDto = (VideoDto) bundle.get("shortVideoDto");
      } else {
        throw new UnsupportedOperationException(VideoDto.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      result.arguments.put("shortVideoDto", shortVideoDto);
    } else {
      // An absent video is recorded as an explicit null entry, like the two optional slugs.
      result.arguments.put("shortVideoDto", null);
    }
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RedesignPostEditorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RedesignPostEditorFragmentArgs result = new RedesignPostEditorFragmentArgs();
    // Only the author key is required here. Its value is stored as the handle returns it, without
    // a null or type check.
    if (savedStateHandle.contains("author")) {
      Author author;
      // SavedStateHandle.get is generic, so the assignment to an Author local fixes the type
      // returned.
      author = savedStateHandle.get("author");
      result.arguments.put("author", author);
    } else {
      throw new IllegalArgumentException("Required argument \"author\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("editPostSlug")) {
      String editPostSlug;
      editPostSlug = savedStateHandle.get("editPostSlug");
      result.arguments.put("editPostSlug", editPostSlug);
    } else {
      result.arguments.put("editPostSlug", null);
    }
    if (savedStateHandle.contains("repostPostSlug")) {
      String repostPostSlug;
      repostPostSlug = savedStateHandle.get("repostPostSlug");
      result.arguments.put("repostPostSlug", repostPostSlug);
    } else {
      result.arguments.put("repostPostSlug", null);
    }
    if (savedStateHandle.contains("shortVideoDto")) {
      VideoDto shortVideoDto;
      shortVideoDto = savedStateHandle.get("shortVideoDto");
      result.arguments.put("shortVideoDto", shortVideoDto);
    } else {
      result.arguments.put("shortVideoDto", null);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Author getAuthor() {
    // Returns whatever was stored under the author key. A Builder built from a null author makes
    // this return null despite the annotation.
    return (Author) arguments.get("author");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEditPostSlug() {
    return (String) arguments.get("editPostSlug");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getRepostPostSlug() {
    return (String) arguments.get("repostPostSlug");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public VideoDto getShortVideoDto() {
    return (VideoDto) arguments.get("shortVideoDto");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("author")) {
      Author author = (Author) arguments.get("author");
      // The Parcelable branch is tried first. A null author also takes it, because
      // Class.cast(null) returns null, so the bundle then holds the key with a null value.
      if (Parcelable.class.isAssignableFrom(Author.class) || author == null) {
        __result.putParcelable("author", (Parcelable) Parcelable.class.cast(author));
      } else if (Serializable.class.isAssignableFrom(Author.class)) {
        __result.putSerializable("author", (Serializable) Serializable.class.cast(author));
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Each optional key is written whether or not the map holds it. So a bundle from an instance
    // built with Builder(author) alone still has all three optional keys, mapped to null.
    if (arguments.containsKey("editPostSlug")) {
      String editPostSlug = (String) arguments.get("editPostSlug");
      __result.putString("editPostSlug", editPostSlug);
    } else {
      __result.putString("editPostSlug", null);
    }
    if (arguments.containsKey("repostPostSlug")) {
      String repostPostSlug = (String) arguments.get("repostPostSlug");
      __result.putString("repostPostSlug", repostPostSlug);
    } else {
      __result.putString("repostPostSlug", null);
    }
    if (arguments.containsKey("shortVideoDto")) {
      VideoDto shortVideoDto = (VideoDto) arguments.get("shortVideoDto");
      if (Parcelable.class.isAssignableFrom(VideoDto.class) || shortVideoDto == null) {
        // Same dispatch as for the author: Parcelable or null first, then Serializable, otherwise
        // the exception.
        __result.putParcelable("shortVideoDto", (Parcelable) Parcelable.class.cast(shortVideoDto));
      } else if (Serializable.class.isAssignableFrom(VideoDto.class)) {
        __result.putSerializable("shortVideoDto", (Serializable) Serializable.class.cast(shortVideoDto));
      } else {
        throw new UnsupportedOperationException(VideoDto.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent video is written with putSerializable and a null value, so the key still appears
      // in the bundle.
      __result.putSerializable("shortVideoDto", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("author")) {
      Author author = (Author) arguments.get("author");
      // Uses the same branch order as toBundle, but stores into the handle with set, cast to the
      // matching interface.
      if (Parcelable.class.isAssignableFrom(Author.class) || author == null) {
        __result.set("author", (Parcelable) Parcelable.class.cast(author));
      } else if (Serializable.class.isAssignableFrom(Author.class)) {
        __result.set("author", (Serializable) Serializable.class.cast(author));
      } else {
        throw new UnsupportedOperationException(Author.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("editPostSlug")) {
      String editPostSlug = (String) arguments.get("editPostSlug");
      __result.set("editPostSlug", editPostSlug);
    } else {
      // An absent optional slug is stored as null, so the handle always holds all three optional
      // keys.
      __result.set("editPostSlug", null);
    }
    if (arguments.containsKey("repostPostSlug")) {
      String repostPostSlug = (String) arguments.get("repostPostSlug");
      __result.set("repostPostSlug", repostPostSlug);
    } else {
      __result.set("repostPostSlug", null);
    }
    if (arguments.containsKey("shortVideoDto")) {
      VideoDto shortVideoDto = (VideoDto) arguments.get("shortVideoDto");
      if (Parcelable.class.isAssignableFrom(VideoDto.class) || shortVideoDto == null) {
        __result.set("shortVideoDto", (Parcelable) Parcelable.class.cast(shortVideoDto));
      } else if (Serializable.class.isAssignableFrom(VideoDto.class)) {
        __result.set("shortVideoDto", (Serializable) Serializable.class.cast(shortVideoDto));
      } else {
        throw new UnsupportedOperationException(VideoDto.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("shortVideoDto", null);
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
    RedesignPostEditorFragmentArgs that = (RedesignPostEditorFragmentArgs) object;
    // Checks each key's presence before its value. An instance from Builder(author).build() lacks
    // the optional keys, while one from fromBundle holds them as null, so the two are unequal even
    // with the same author.
    if (arguments.containsKey("author") != that.arguments.containsKey("author")) {
      return false;
    }
    if (getAuthor() != null ? !getAuthor().equals(that.getAuthor()) : that.getAuthor() != null) {
      return false;
    }
    if (arguments.containsKey("editPostSlug") != that.arguments.containsKey("editPostSlug")) {
      return false;
    }
    if (getEditPostSlug() != null ? !getEditPostSlug().equals(that.getEditPostSlug()) : that.getEditPostSlug() != null) {
      return false;
    }
    if (arguments.containsKey("repostPostSlug") != that.arguments.containsKey("repostPostSlug")) {
      return false;
    }
    if (getRepostPostSlug() != null ? !getRepostPostSlug().equals(that.getRepostPostSlug()) : that.getRepostPostSlug() != null) {
      return false;
    }
    if (arguments.containsKey("shortVideoDto") != that.arguments.containsKey("shortVideoDto")) {
      return false;
    }
    // The video object is compared with its own equals, after the same null handling as the other
    // fields.
    if (getShortVideoDto() != null ? !getShortVideoDto().equals(that.getShortVideoDto()) : that.getShortVideoDto() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the four fields in order, with null counting as 0. Key presence is not counted, so the
    // two unequal instances from the equals example share a hash code.
    result = 31 * result + (getAuthor() != null ? getAuthor().hashCode() : 0);
    result = 31 * result + (getEditPostSlug() != null ? getEditPostSlug().hashCode() : 0);
    result = 31 * result + (getRepostPostSlug() != null ? getRepostPostSlug().hashCode() : 0);
    result = 31 * result + (getShortVideoDto() != null ? getShortVideoDto().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "RedesignPostEditorFragmentArgs{"
        + "author=" + getAuthor()
        + ", editPostSlug=" + getEditPostSlug()
        + ", repostPostSlug=" + getRepostPostSlug()
        + ", shortVideoDto=" + getShortVideoDto()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(RedesignPostEditorFragmentArgs original) {
      // Copies the original's entries, including any optional keys that hold null, so the two stay
      // independent.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable Author author) {
      // Sets only the author, with no null check. The optional keys stay absent until their
      // setters run.
      this.arguments.put("author", author);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public RedesignPostEditorFragmentArgs build() {
      // The private constructor copies the map, so setter calls made after build affect only later
      // builds.
      RedesignPostEditorFragmentArgs result = new RedesignPostEditorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthor(@NonNull Author author) {
      // No run-time null check here, unlike the required setters of the other argument classes, so
      // the author can still end up null.
      this.arguments.put("author", author);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEditPostSlug(@Nullable String editPostSlug) {
      // Passing null stores an explicit entry, so the key counts as present. This changes the
      // result of equals against an instance that never had the key set.
      this.arguments.put("editPostSlug", editPostSlug);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRepostPostSlug(@Nullable String repostPostSlug) {
      this.arguments.put("repostPostSlug", repostPostSlug);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShortVideoDto(@Nullable VideoDto shortVideoDto) {
      // As with the slugs, calling this setter with null makes the key present with a null value,
      // which equals treats differently from an unset key.
      this.arguments.put("shortVideoDto", shortVideoDto);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Author getAuthor() {
      return (Author) arguments.get("author");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEditPostSlug() {
      return (String) arguments.get("editPostSlug");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRepostPostSlug() {
      return (String) arguments.get("repostPostSlug");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public VideoDto getShortVideoDto() {
      return (VideoDto) arguments.get("shortVideoDto");
    }
  }
}
