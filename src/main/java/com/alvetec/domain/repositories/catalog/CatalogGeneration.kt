package com.alvetec.domain.repositories.catalog

import com.alvetec.domain.domain.model.media.TusMedia

/**
 * Поколение модели в каталоге.
 */
data class CatalogGeneration(
    val id: Long,
    val name: String,
    val slug: String,
    val info: List<CatalogInfo>,
    val about: String?,
    val logo: TusMedia?,
    val sort: Int?,
    val since: Int?,
    val until: Int?,
    val bodies: List<String>?,
    /** Статистика по поколению, если есть. */
    val statistics: CatalogStatistics? = null,
    val trims: List<CatalogTrim> = emptyList(),
    val logBooksCount: Int? = null,
    val ownerRating: CatalogOwnerRating? = null,
    val reviewsCount: Int = 0,
    /** Подписан ли пользователь на поколение. */
    val subscribed: Boolean = false,
) {
    /** Блок «Оценки владельцев» нужен только если есть ≥1 отзыв и список оценок не null. */
    fun showOwnerRatingsBlock(): Boolean =
        reviewsCount > 0 && ownerRating?.rateOwnList() != null
}
