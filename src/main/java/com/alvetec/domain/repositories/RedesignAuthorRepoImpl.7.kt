package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.author.AuthorUpdateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequest
import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.response.authors.AuthorProfileResponse
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.HiddenUserThrowable
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.logbook.LogbookUseCase
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookAdditionalInfo
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Logbook and follow operations for authors, built on the public and signed-in fan APIs.
 */
class RedesignAuthorRepoImpl(
    private val ioScope: CoroutineScope,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val appNavigator: AppNavigator,
    private val publicApi: FansPublicApiService,
    private val fansApi: FansApiService,
    private val handler: CoroutineExceptionHandler,
    private val authorRepository: AuthorRepository,
    private val logbookUseCase: LogbookUseCase,
) : RedesignAuthorRepo {

    override suspend fun editLogbookAdditionalData(
        slug: String,
        additionalInfo: RedesignLogbookAdditionalInfo,
    ): String {
        // Current details are fetched first so that fields the form does not edit, such as name,
        // model, pictures and location, are sent again with their current values.
        val logbookAuthorProfile = getFullLogbookInfoBySlug(slug)
        // Throws when the profile has no details or they are not LogbookDetails.
        val logbookDetails = logbookAuthorProfile.details as? LogbookDetails
            ?: throw IllegalStateException("No logbook details for $slug")

        // Years up to 1886 and non-positive engine values are sent as null
        val body = LogbookDetailsRequest(
            initialName = logbookDetails.name ?: "",
            id = logbookDetails.id,
            initialYearOfPurchase = additionalInfo.yearOfPurchase?.takeIf { it > 1886 },
            color = additionalInfo.color?.serverName,
            condition = logbookDetails.condition,
            vin = additionalInfo.vin,
            yearOfIssue = additionalInfo.yearOfIssue?.takeIf { it > 1886 },
            engineType = additionalInfo.engineType?.serverName,
            engineDisplacement = additionalInfo.engineDisplacement?.toFloat()?.takeIf { it > 0f },
            transmission = additionalInfo.transmission?.serverName,
            horsePowers = additionalInfo.horsePowers?.takeIf { it > 0 },
            driveTrain = additionalInfo.driveTrain?.serverName,
            licencePlate = additionalInfo.licencePlate,
            model = logbookDetails.model?.slug?.let { BaseSlugable(it) },
            picture = logbookDetails.picture?.id?.let { BaseWithIdUUID(it) },
            pictures = logbookDetails.pictures,
            logbookOwnership = logbookDetails.ownership,
            vehicleStatus = logbookDetails.vehicle_status,
            generation = logbookDetails.generation?.let { BaseWithId(it.id) },
            country = logbookDetails.country?.let { BaseWithId(it.id) },
            region = logbookDetails.region?.let { BaseWithId(it.id) },
            city = logbookDetails.city?.let { BaseWithId(it.id) },
        )

        val result = fansApi.updateAuthor(
            slug,
            AuthorUpdateRequest(null, null, null, null, body),
        )
        // The response data is cast without a check, so any other type, or null, throws here, and
        // the event below is then not sent.
        val authorProfile = (result.data as AuthorProfileResponse).toAuthorProfile()
        // Listeners are told only after the update and the cast succeed, and they get the profile
        // from the server's response.
        eventBusEmitter.onLogbookEdited(slug, authorProfile)
        return authorProfile.author.slug
    }

    override suspend fun deleteLogbook(slug: String) {
        logbookUseCase.removeLogbook(slug)
    }

    /**
     * Returns the author from `vendor_author` of the logbook's profile, or throws when there is none.
     */
    override suspend fun getVendorLogbookOwner(slug: String): Author {
        val resp = publicApi.getAuthorProfile(slug)
        return (resp.data as AuthorProfileResponse).vendor_author?.toAuthor()
            ?: throw IllegalStateException("No vendor owner for logbook $slug")
    }

    override suspend fun follow(slug: String) {
        GlobalErrorsHandler.handleHiddenUserError(
            appNavigator = appNavigator,
            scope = this,
        ) {
            authorRepository.followAuthor(slug)
        }.onFailure {
            // A HiddenUserThrowable failure is dropped here; any other failure is rethrown to the
            // caller.
            if (it !is HiddenUserThrowable) throw it
        }
    }

    /**
     * Returns at once, before the request finishes. The follow or unfollow choice is fixed by
     * `author.isFollowing` at call time.
     */
    override fun toggleFollowSilent(author: Author) {
        ioScope.launch(handler) {
            GlobalErrorsHandler.handleHiddenUserError(
                appNavigator = appNavigator,
                scope = this@RedesignAuthorRepoImpl,
                executor = {
                    if (author.isFollowing) {
                        authorRepository.unfollowAuthor(author.slug)
                    } else {
                        authorRepository.followAuthor(author.slug)
                    }
                },
            ).onFailure {
                // This rethrow runs inside the launched coroutine, so it reaches `handler`, not
                // the caller of toggleFollowSilent.
                if (it !is HiddenUserThrowable) throw it
            }
        }
    }

}
