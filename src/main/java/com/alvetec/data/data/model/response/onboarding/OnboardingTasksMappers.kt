/*
 * Turns onboarding response models into domain models. Mapping the task list drops any task whose
 * category or CTA type lookup returns null, then orders the remaining tasks by sort order. Mapping
 * progress replaces a missing progress block, or any missing category, with zero counts. Null
 * optional task fields become empty strings, 0 or false; the three target fields stay nullable.
 */
package com.alvetec.data.data.model.response.onboarding

import com.alvetec.domain.domain.model.onboarding.OnboardingCategoryProgress
import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCategory
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksData
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksProgress

public fun OnboardingTasksResponse.toDomain(): OnboardingTasksData {
    // A null task list yields an empty list. sortedBy is stable, so tasks with equal sortOrder,
    // including the ones that defaulted to 0, keep the order they had in the response.
    val list = tasks.orEmpty().mapNotNull { it.toDomain() }.sortedBy { it.sortOrder }
    return OnboardingTasksData(
        tasks = list,
        progress = progress.toDomain(),
    )
}

public fun OnboardingTaskResponse.toDomain(): OnboardingTask? {
    // When either lookup gives null, this returns null and the task is removed by the caller's
    // mapNotNull instead of failing the whole list.
    val categoryDomain = OnboardingTaskCategory.fromApi(category) ?: return null
    val ctaDomain = OnboardingTaskCtaType.fromApi(ctaType) ?: return null

    return OnboardingTask(
        id = id,
        text = text,
        explanation = explanation.orEmpty(),
        category = categoryDomain,
        ctaType = ctaDomain,
        mPoints = mPoints ?: 0,
        sortOrder = sortOrder ?: 0,
        richToastTitle = richToastTitle.orEmpty(),
        richToastText = richToastText.orEmpty(),
        completed = completed ?: false,
        richToastDismissed = richToastDismissed ?: false,
        targetLogbookId = targetLogbookId,
        targetLogbookAuthorSlug = targetLogbookAuthorSlug,
        targetChannelId = targetChannelId,
    )
}

private fun OnboardingTasksProgressResponse?.toDomain(): OnboardingTasksProgress {
    // A single zero-count instance, used as the fallback for every absent category.
    val empty = OnboardingCategoryProgress(total = 0, completed = 0)
    return OnboardingTasksProgress(
        overall = this?.overall.toCategoryProgress(empty),
        user = this?.user.toCategoryProgress(empty),
        logbook = this?.logbook.toCategoryProgress(empty),
        channel = this?.channel.toCategoryProgress(empty),
        primaryLogbookAuthorSlug = this?.primaryLogbookAuthorSlug,
        primaryChannelAuthorSlug = this?.primaryChannelAuthorSlug,
    )
}

private fun OnboardingCategoryProgressResponse?.toCategoryProgress(
    fallback: OnboardingCategoryProgress,
): OnboardingCategoryProgress {
    // Example: {total: 4, completed: null} becomes total 4, completed 0; a null entry becomes the
    // fallback.
    val response = this ?: return fallback
    return OnboardingCategoryProgress(
        total = response.total ?: 0,
        completed = response.completed ?: 0,
    )
}
