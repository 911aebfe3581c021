/*
 * Models attachable media as image, video or YouTube variants that share a preview URI, type, MIME
 * type and file name. Each variant fills these by default from the object it wraps, and all are
 * Parcelable.
 */
package com.alvetec.domain.models

import android.net.Uri
import android.os.Parcelable
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import kotlinx.parcelize.Parcelize

sealed interface MotoMedia {
  val previewImageUri: Uri
  val type: MotoMediaType
  val mimeType: String
  val fileName: String

  /**
   * tusMedia may be null here; then MIME type and file name fall back to the "no_filetype" and
   * "no_file_name" placeholders.
   */
  @Parcelize
  data class Image(
    val tusMedia: TusMedia?,
    override val previewImageUri: Uri = Uri.parse(tusMedia?.fullMediumUrl ?: ""),
    override val type: MotoMediaType = MotoMediaType.IMAGE,
    override val mimeType: String = tusMedia?.filetype ?: "no_filetype",
    override val fileName: String = tusMedia?.filename ?: "no_file_name"
  ) : MotoMedia, Parcelable {

    companion object {
      /**
       * Builds an image with no upload record, so only the preview comes from the given URL and
       * the other fields use placeholders.
       */
      fun fromUrl(urlToParse: String): Image = Image(
        tusMedia = null,
        previewImageUri = Uri.parse(urlToParse)
      )
    }
  }

  /**
   * Needs a non-null tusMedia, but its filetype and filename may still be null and then use
   * placeholders.
   */
  @Parcelize
  data class Video(
    val tusMedia: TusMedia,
    override val previewImageUri: Uri = Uri.parse(tusMedia.fullMediumUrl),
    override val type: MotoMediaType = MotoMediaType.VIDEO,
    override val mimeType: String = tusMedia.filetype ?: "no_filetype",
    override val fileName: String = tusMedia.filename ?: "no_file_name"
  ) : MotoMedia, Parcelable

  /**
   * Preview, MIME type and file name all come from the YouTube item's cover image, not from the
   * video itself.
   */
  @Parcelize
  data class YouTube(
    val youtube: YoutubePostItem,
    override val previewImageUri: Uri = Uri.parse(youtube.cover.fullMediumUrl),
    override val type: MotoMediaType = MotoMediaType.YOUTUBE,
    override val mimeType: String = youtube.cover.filetype ?: "no_filetype",
    override val fileName: String = youtube.cover.filename ?: "no_file_name"
  ) : MotoMedia, Parcelable
}
