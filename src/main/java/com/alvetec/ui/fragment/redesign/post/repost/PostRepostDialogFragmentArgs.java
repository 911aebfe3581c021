/*
 * Holds the single required navigation argument, a Post, in a raw HashMap and converts it to and
 * from a Bundle or SavedStateHandle. Both from methods throw IllegalArgumentException when the
 * post is absent or null. fromBundle also throws UnsupportedOperationException when Post
 * implements neither Parcelable nor Serializable. When writing, the code checks Post's class at
 * runtime to choose between the Parcelable and Serializable put. Builder requires a non-null post,
 * and build() copies its map into a new instance.
 */
package com.alvetec.ui.fragment.redesign.post.repost;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alvetec.domain.domain.model.posts.Post;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments: the post to repost.
 */
public class PostRepostDialogFragmentArgs implements NavArgs {
  /**
   * Holds only the post key; the getter casts the entry back to Post.
   */
  private final HashMap arguments = new HashMap();

  private PostRepostDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PostRepostDialogFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes do not reach the built args.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PostRepostDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PostRepostDialogFragmentArgs __result = new PostRepostDialogFragmentArgs();
    // Sets this class's loader so the bundle can unmarshal the app's Post class.
    bundle.setClassLoader(PostRepostDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("post")) {
      Post post;
      // Post's interfaces are checked by reflection on each call; if Post has neither, the read
      // fails before any value is taken.
      if (Parcelable.class.isAssignableFrom(Post.class) || Serializable.class.isAssignableFrom(Post.class)) {
        // The untyped get returns either a Parcelable or a Serializable entry, and the cast
        // restores the Post type.
        post = (Post) bundle.get("post");
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (post == null) {
        throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("post", post);
    } else {
      throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PostRepostDialogFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    PostRepostDialogFragmentArgs __result = new PostRepostDialogFragmentArgs();
    if (savedStateHandle.contains("post")) {
      Post post;
      // There is no interface check here: the handle returns the stored object, and the assignment
      // casts it to Post.
      post = savedStateHandle.get("post");
      if (post == null) {
        throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("post", post);
    } else {
      throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Post getPost() {
    return (Post) arguments.get("post");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("post")) {
      Post post = (Post) arguments.get("post");
      // Parcelable takes precedence when Post implements both interfaces; putSerializable is used
      // only when Post is Serializable and not Parcelable.
      if (Parcelable.class.isAssignableFrom(Post.class) || post == null) {
        __result.putParcelable("post", Parcelable.class.cast(post));
      } else if (Serializable.class.isAssignableFrom(Post.class)) {
        __result.putSerializable("post", Serializable.class.cast(post));
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("post")) {
      Post post = (Post) arguments.get("post");
      // Makes the same choice as toBundle and stores the post in the handle under the same key.
      if (Parcelable.class.isAssignableFrom(Post.class) || post == null) {
        __result.set("post", Parcelable.class.cast(post));
      } else if (Serializable.class.isAssignableFrom(Post.class)) {
        __result.set("post", Serializable.class.cast(post));
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PostRepostDialogFragmentArgs that = (PostRepostDialogFragmentArgs) object;
    // Compares presence and then calls Post's own equals, so equality of two args follows however
    // Post defines equals.
    if (arguments.containsKey("post") != that.arguments.containsKey("post")) {
      return false;
    }
    if (getPost() != null ? !getPost().equals(that.getPost()) : that.getPost() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Evaluates to 31 + post.hashCode(), so it follows Post's hashCode just as equals follows
    // Post's equals.
    result = 31 * result + (getPost() != null ? getPost().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PostRepostDialogFragmentArgs{"
        + "post=" + getPost()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PostRepostDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The only argument is required, so this constructor takes the post and rejects null at
     * runtime despite the annotation.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull Post post) {
      if (post == null) {
        throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post", post);
    }

    @NonNull
    public PostRepostDialogFragmentArgs build() {
      // Passes the Builder's map to the private constructor, which copies it.
      PostRepostDialogFragmentArgs result = new PostRepostDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPost(@NonNull Post post) {
      // Rejects null at runtime, because the annotation does not stop Java callers from passing
      // it.
      if (post == null) {
        throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("post", post);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Post getPost() {
      return (Post) arguments.get("post");
    }
  }
}
