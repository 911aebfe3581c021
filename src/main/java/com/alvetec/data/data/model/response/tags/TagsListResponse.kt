/*
 * Holds one page of tags plus paging numbers; current_page and last_page are renamed to camelCase,
 * and the other keys match property names.
 */
package com.alvetec.data.data.model.response.tags

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsListResponse (
    override val items: List<TagResponse>,
    @Json(name ="current_page") override val currentPage:Int,
    @Json(name ="last_page") override val lastPage:Int,
    override val total:Int,
    override val count:Int,
): BaseListResponse
