/*
 * Converts wallet and boost API responses into domain models, dropping or defaulting missing
 * fields. Catalog items come from three sections merged in order, and only entries with a
 * non-blank code and a recognised category and target kind are kept, while activations need only
 * an id. Results first try the nested boost object and otherwise rebuild a BoostItemResponse from
 * the flat top-level fields, inferring the target kind and category, then run it through the same
 * activation mapping. Stories, activation lists and transaction pages are mapped item by item, and
 * items that fail their mapping are skipped.
 */
package com.alvetec.data.data.model.response.wallet

import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.domain.model.wallet.BoostCatalog
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.alvetec.domain.domain.model.wallet.BoostCategory
import com.alvetec.domain.domain.model.wallet.BoostEffect
import com.alvetec.domain.domain.model.wallet.BoostKeyResults
import com.alvetec.domain.domain.model.wallet.BoostPostInteractions
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.domain.model.wallet.BoostStory
import com.alvetec.domain.domain.model.wallet.BoostTargetKind
import com.alvetec.domain.domain.model.wallet.BoostTypeCode
import com.alvetec.domain.domain.model.wallet.WTransaction
import com.alvetec.domain.domain.model.wallet.WTransactionPage
import com.alvetec.domain.domain.model.wallet.WTransactionType

/**
 * The order is profile, then channel, then logbook; a missing section adds nothing, and unmappable
 * items are dropped instead of failing the whole catalog.
 */
fun BoostCatalogResponse.toDomain(): BoostCatalog {
    val merged = buildList {
        addAll(profile?.items.orEmpty())
        addAll(channel?.items.orEmpty())
        addAll(logbook?.items.orEmpty())
    }.mapNotNull { it.toCatalogItemOrNull() }
    return BoostCatalog(merged)
}

fun BoostItemResponse.toCatalogItemOrNull(): BoostCatalogItem? {
    // A null or blank code rejects the whole item.
    val typeCode = code?.takeIf { it.isNotBlank() } ?: return null
    // The ?: return null on category and target kind abandons construction when either fromApi
    // result is null; a missing cost or duration becomes 0, and a missing availability flag counts
    // as available.
    return BoostCatalogItem(
        code = typeCode,
        title = title.orEmpty(),
        description = description.orEmpty(),
        benefits = benefits.orEmpty(),
        category = BoostCategory.fromApi(category) ?: return null,
        effect = BoostEffect.fromApi(effect),
        targetKind = BoostTargetKind.fromApi(targetKind) ?: return null,
        cost = cost ?: 0,
        durationHours = durationHours ?: 0,
        isAvailable = isAvailable ?: true
    )
}

fun BoostItemResponse.toActivationOrNull(): BoostActivation? {
    // Only a missing id rejects the activation; code, category and target kind are passed on as
    // their fromApi results without any rejection, unlike the catalog mapping.
    return BoostActivation(
        id = id ?: return null,
        code = BoostTypeCode.fromApi(code),
        title = title.orEmpty(),
        description = description.orEmpty(),
        benefits = benefits.orEmpty(),
        category = BoostCategory.fromApi(category),
        effect = BoostEffect.fromApi(effect),
        targetKind = BoostTargetKind.fromApi(targetKind),
        cost = cost ?: 0,
        durationHours = durationHours ?: 0,
        authorSlug = authorSlug,
        authorName = authorName,
        postId = postId,
        postSlug = postSlug,
        postLink = postLink,
        startedAt = startedAt,
        expiresAt = expiresAt
    )
}

fun List<BoostItemResponse>.toActivations(): List<BoostActivation> =
    mapNotNull { it.toActivationOrNull() }

fun BoostResultsResponse.toDomain(): BoostResults {
    // The nested boost wins when it maps; otherwise the flat fields are tried, and if neither
    // yields an id requireNotNull throws IllegalArgumentException.
    val activation = requireNotNull(boost?.toActivationOrNull() ?: toFlatActivationOrNull()) {
        "Boost results missing activation id"
    }

    return BoostResults(
        boost = activation,
        keyResults = BoostKeyResults(
            totalReach = keyResults?.totalReach,
            views = keyResults?.views,
            newFollowers = keyResults?.newFollowers,
            interactions = keyResults?.interactions,
            profileVisits = keyResults?.profileVisits
        ),
        postInteractions = postInteractions?.let {
            // Counts default to 0, but a missing postInteractions object stays null rather than
            // becoming zeros.
            BoostPostInteractions(
                likes = it.likes ?: 0,
                comments = it.comments ?: 0,
                reposts = it.reposts ?: 0
            )
        }
    )
}

private fun BoostResultsResponse.toFlatActivationOrNull(): BoostActivation? {
    // activationId takes priority over flatId, and without either no activation is built.
    val id = activationId ?: flatId ?: return null

    // Without an explicit target kind, a post id or a non-blank post slug means "post"; for
    // example, postId 42 gives "post", while no post id and no slug give "author".
    val resolvedTargetKind = targetKind ?: if (postId != null || postSlug.isNullOrBlank().not()) {
        "post"
    } else {
        "author"
    }

    val inferredTypeCode = boostTypeCode

    // An explicit category wins; otherwise it is derived from the code prefix.
    val inferredCategory = category ?: inferCategoryByCode(inferredTypeCode)

    val fallback = BoostItemResponse(
        id = id,
        code = inferredTypeCode,
        title = boostTypeTitle,
        description = description,
        benefits = benefits,
        category = inferredCategory,
        effect = effect,
        targetKind = resolvedTargetKind,
        cost = cost,
        durationHours = durationHours,
        authorSlug = authorSlug,
        authorName = authorName,
        postId = postId,
        postSlug = postSlug,
        postLink = postLink,
        startedAt = startedAt,
        expiresAt = expiresAt
    )

    return fallback.toActivationOrNull()
}

/**
 * The prefix match ignores case, so "Channel_top" gives "channel", and profile_ maps to "user"; a
 * null, blank or unknown code gives null.
 */
private fun inferCategoryByCode(code: String?): String? {
    if (code.isNullOrBlank()) return null
    return when {
        code.startsWith("profile_", ignoreCase = true) -> "user"
        code.startsWith("channel_", ignoreCase = true) -> "channel"
        code.startsWith("logbook_", ignoreCase = true) -> "logbook"
        else -> null
    }
}

fun BoostStoryResponse.toDomainOrNull(): BoostStory? {
    // mediaUrls is always empty here; only a missing id drops the story.
    return BoostStory(
        id = id ?: return null,
        code = code,
        title = title.orEmpty(),
        subtitle = subtitle,
        body = body,
        bullets = bullets.orEmpty(),
        footer = footer,
        description = description,
        mediaUrls = emptyList()
    )
}

fun List<BoostStoryResponse>.toStories(): List<BoostStory> =
    mapNotNull { it.toDomainOrNull() }

/**
 * Missing pagination falls back to one page: currentPage and lastPage become 1 and total becomes
 * 0.
 */
fun WTransactionPageResponse.toDomain(): WTransactionPage =
    WTransactionPage(
        items = items.orEmpty().mapNotNull { it.toDomainOrNull() },
        currentPage = currentPage ?: 1,
        lastPage = lastPage ?: 1,
        total = total ?: 0
    )

fun WTransactionResponse.toDomainOrNull(): WTransaction? {
    // A missing amount becomes 0, and every metadata field is null when metadata is absent.
    return WTransaction(
        id = id ?: return null,
        amount = amount ?: 0,
        type = WTransactionType.fromApi(type),
        onboardingTaskId = metadata?.onboardingTaskId,
        info = metadata?.info,
        boostTypeCode = metadata?.boostTypeCode,
        createdAt = createdAt
    )
}
