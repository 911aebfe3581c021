/*
 * Bundles an author with general info, detail variant, tags and media ids.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.media.MediaStringIdList
import com.alvetec.domain.domain.model.tags.TagsList

data class AuthorProfile(
    val author: Author,
    val generalInfo: AuthorGeneralInfo,
    val details: AuthorDetails,
    val tags: TagsList,
    val media: MediaStringIdList,
)
