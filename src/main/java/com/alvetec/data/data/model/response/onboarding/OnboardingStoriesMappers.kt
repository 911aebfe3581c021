/*
 * Turns story responses into domain stories and builds absolute image URLs for their media.
 * Stories with a null or blank title are dropped. Media without a usable image path are dropped
 * too.
 */
package com.alvetec.data.data.model.response.onboarding

import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.onboarding.OnboardingStoryType

fun List<OnboardingStoryResponse>.toDomain(): List<OnboardingStory> =
    mapNotNull { response -> response.toDomain() }

fun OnboardingStoryResponse.toDomain(): OnboardingStory? {
    // A null or blank title returns null, which the list mapper above filters out.
    val safeTitle = title?.takeIf { it.isNotBlank() } ?: return null
    return OnboardingStory(
        id,
        OnboardingStoryType.fromApi(type),
        safeTitle,
        description.orEmpty(),
        medias
            .orEmpty()
            .mapNotNull { media -> media.image?.toFullImageUrl() },
    )
}

private fun OnboardingStoryImageResponse.toFullImageUrl(): String? {
    val imagePath = url?.takeIf { it.isNotBlank() } ?: return null
    // Any path starting with http, including https, is treated as already absolute and returned
    // unchanged.
    if (imagePath.startsWith("http")) return imagePath
    val domain = urlDomain?.trimEnd('/') ?: BackendHost.url(BASE_IMAGE_DOMAIN).trimEnd('/')
    // Trailing slashes were trimmed from the domain, so exactly one slash joins the parts: domain
    // "d/" with "a.png" or "/a.png" both give "d/a.png".
    return if (imagePath.startsWith("/")) "$domain$imagePath" else "$domain/${imagePath.trimStart('/')}"
}

private const val BASE_IMAGE_DOMAIN = "https://testing-images.example"
