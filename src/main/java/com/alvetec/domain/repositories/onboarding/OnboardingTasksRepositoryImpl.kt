/*
 * Passes each onboarding task call straight to the API service and maps the response data to
 * domain models. There is no caching or error handling, so API exceptions reach the caller.
 */
package com.alvetec.domain.repositories.onboarding

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.onboarding.toDomain
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksData

class OnboardingTasksRepositoryImpl(
    private val api: FansApiService
) : OnboardingTasksRepository {

    override suspend fun getTasks(): OnboardingTasksData =
        api.getOnboardingTasksAsync().data.toDomain()

    override suspend fun dismissRichToast(taskId: Int) {
        api.dismissOnboardingTaskRichToastAsync(taskId)
    }

    /**
     * type, page and perPage go to the API unchanged.
     */
    override suspend fun getOnboardAuthors(type: String, page: Int, perPage: Int): AuthorsList =
        api.getOnboardingAuthors(type, page, perPage).data.toAuthorsList()
}
