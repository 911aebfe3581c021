/*
 * Request body holding only a cover reference, marked with the SerializeNulls qualifier and given
 * no default value.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverOnlyGeneralInfoRequest(
    @SerializeNulls val cover: BaseWithIdUUID?
)
