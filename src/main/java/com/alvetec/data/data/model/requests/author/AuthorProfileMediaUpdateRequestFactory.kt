package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID

/**
 * Each builder sets only its own slots and leaves the rest null. A picture id is wrapped in
 * BaseWithIdUUID as given. An empty [pictureIds] list still sends a logbook request holding an
 * empty list.
 */
object AuthorProfileMediaUpdateRequestFactory {
    /**
     * User picture: nested `author` + `user`.
     * A null [pictureId] sends a picture request without an id.
     */
    fun userPicture(slug: String, pictureId: String?) = AuthorProfileMediaUpdateRequest(
        author = AuthorSlugOnlyRequest(slug),
        user = PictureOnlyRequest(pictureId?.let { BaseWithIdUUID(it) })
    )

    /**
     * Channel picture: nested `author` + `channel`.
     * A null [pictureId] sends a picture request without an id.
     */
    fun channelPicture(slug: String, pictureId: String?) = AuthorProfileMediaUpdateRequest(
        author = AuthorSlugOnlyRequest(slug),
        channel = PictureOnlyRequest(pictureId?.let { BaseWithIdUUID(it) })
    )

    /**
     * Profile cover: `author_general_information`.
     * A null [pictureId] sends a cover request without an id.
     */
    fun cover(pictureId: String?) = AuthorProfileMediaUpdateRequest(
        generalInfo = CoverOnlyGeneralInfoRequest(pictureId?.let { BaseWithIdUUID(it) })
    )

    /**
     * Logbook pictures (top-level `logbook`).
     */
    fun logbookPictures(pictureIds: List<String>) = AuthorProfileMediaUpdateRequest(
        logbook = LogbookMediaOnlyRequest(pictureIds.map { BaseWithIdUUID(it) })
    )
}
