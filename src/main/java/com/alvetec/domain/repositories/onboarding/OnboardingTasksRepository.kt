/*
 * Contract for onboarding tasks: loading task data, dismissing a task's rich toast by id, and
 * paging onboarding authors by type.
 */
package com.alvetec.domain.repositories.onboarding

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksData

interface OnboardingTasksRepository {
    suspend fun getTasks(): OnboardingTasksData
    suspend fun dismissRichToast(taskId: Int)
    suspend fun getOnboardAuthors(type: String, page: Int, perPage: Int): AuthorsList
}
