/*
 * Describes a post as Moshi reads it from the server, with @Json mapping snake_case keys onto
 * camelCase properties and holding nested author, tag, statistics, link and category types.
 * Non-null properties with no default must be present and non-null in the JSON, or the generated
 * adapter fails. Nullable ones may be missing.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.alvetec.data.data.model.response.tags.TagResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostResponse(
    override val id: Int,
    val title: String?,
    val announce: String?,
    @Json(name = "announce_generated")
    val generatedAnnounce: String?,
    val tags: List<TagResponse>?,
    val statistics: PostStatisticsResponse,
    val slug: String,
    val url: String,
    val type: String,
    val promoted: Boolean,
    val draft: Boolean,
    @Json(name = "can_remove")
    val canRemove: Boolean,
    @Json(name = "can_update")
    val canUpdate: Boolean,
    @Json(name = "has_like")
    val hasLike: Boolean,
    @Json(name = "has_dislike")
    val hasDislike: Boolean,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "has_additional_content")
    val hasAdditionalContent: Boolean,
    val recommendation: Boolean?,
    val channel: AuthorResponse?,
    val author: AuthorResponse,
    @Json(name = "sub_author")
    val subAuthor: AuthorResponse?,
    @Json(name = "sub_owner_id")
    val subOwnerId: Int?,
    @Json(name = "need_approve")
    val isNeedApprove: Boolean?,
    val original: PostResponse?,
    val items: List<PostTusContentResponse>,
    @Json(name = "original_deleted")
    val originalDeleted: Boolean,
    val readed: Boolean?,
    val link: LinkResponse?,
    val category : PostResponseCategory?,
    val import_metadata: PostImportData?
) : BaseItemResponse
