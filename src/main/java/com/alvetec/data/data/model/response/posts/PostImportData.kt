/*
 * Holds where an imported post came from, can be passed between Android components as a
 * Parcelable, is read from JSON by Moshi, and picks one label to show the user.
 */
package com.alvetec.data.data.model.response.posts

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PostImportData(
    val source_type: String?,
    val source_url: String?,   // Original source URL
    val source_domain: String? // Domain name
) : Parcelable {

    /**
     * Возвращает строку для отображения пользователю
     */
    fun getSourceToDisplay(): String {
        // Приоритет: source_domain -> source_type -> source_url -> "unknown"
        return source_domain?.takeIf { it.isNotBlank() }
            ?: source_type?.let {
                // Only the exact lowercase "instagram" is turned into a domain, and any other type
                // is shown as is, even a blank one, so domain "" with type "instagram" gives
                // "instagram.com".
                when (it) {
                    "instagram" -> "instagram.com"
                    else -> it
                }
            }
            ?: source_url
            ?: "unknown"
    }
}
