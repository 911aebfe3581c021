package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.ChangePasswordRequest
import com.alvetec.data.data.model.requests.settings.PasswordCreateRequest
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.HiddenUserThrowable
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.common.Region
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.fragment.redesign.settings.personal.PersonalGender
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.authError

import kotlinx.coroutines.CoroutineExceptionHandler

import org.joda.time.LocalDate

class RedesignAuthorRepoImpl(
    private val authorsUseCase: AuthorsUseCase,
    private val publicApi: FansPublicApiService,
    private val fansApi: FansApiService,
    private val authorRepository: AuthorRepository,
    private val authRepository: AuthRepository,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val appNavigator: AppNavigator,
    private val handler: CoroutineExceptionHandler
) : RedesignAuthorRepo {

    override suspend fun unfollow(slug: String) {
        // Errors about a hidden user are swallowed, all others are rethrown
        GlobalErrorsHandler.handleHiddenUserError(appNavigator, this) {
            authorRepository.unfollowAuthor(slugBase64 = slug)
        }.exceptionOrNull()?.let { throwable ->
            if (throwable !is HiddenUserThrowable) throw throwable
        }
    }

    override suspend fun reportAuthor(slug: String, type: PosterType, reportReason: ReportReason) {
       authorsUseCase.reportAuthor(slug, type, reportReason)
    }

    override suspend fun switchBlockStatus(slug: String) {
        val fullAuthor = authorsUseCase.getAuthorProfile(slugBase64 = slug)

        // A null isBlocked is not equal to false, so it takes the unblock branch. The current
        // state is read from the server profile so that each call toggles it.
        if (fullAuthor.author.isBlocked == false) {
            authorRepository.blockAuthor(slug)
            // The Matrix block only runs after the server block call returns. It applies only to
            // USER posters that have a matrix_id, so other poster types change on the server
            // alone.
            if (fullAuthor.author.type == PosterType.USER) {
                fullAuthor.author.matrix_id?.let {
                    MxHolder.blockUserOnlyMx(it)
                }
            }
        } else {
            authorRepository.unblockAuthor(slug)
            if (fullAuthor.author.type == PosterType.USER) {
                fullAuthor.author.matrix_id?.let {
                    MxHolder.unblockUserOnlyMx(it)
                }
            }
        }
    }

    override suspend fun blockUser(slug: String) {
        authorRepository.blockAuthor(slug)
    }

    override suspend fun passwordChange(oldPassword: String, newPassword: String) {
        publicApi.changePassword(
            ChangePasswordRequest(
                oldPassword = oldPassword,
                newPassword = newPassword
            )
        )
    }

    override suspend fun passwordCreate(newPassword: String) {
        fansApi.userPasswordCreate(
            PasswordCreateRequest(newPassword)
        )

        // The profile is fetched again so that observers receive the new details. If this fetch
        // throws, the password has already been created but no event is emitted.
        val newMyDetails = authorRepository.getMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyDetails)
    }

    override suspend fun changeEmail(newEmail: String) {
        publicApi.changeEmail(
            ChangeEmailRequest(
                email = newEmail
            )
        )
        // This works the same way as in passwordCreate. The email change has been sent before this
        // refetch and the event.
        val newMyDetails = authorRepository.getMyProfileDetails()
        eventBusEmitter.onCurrentUserProfileDetailsChanged(newMyDetails)
    }

    override suspend fun changeMyProfile(
        firstName: String?,
        lastName: String?,
        userName: String?,
        bio: String?,
        birthDate: LocalDate?,
        country: Country?,
        region: Region?,
        city: City?,
        gender: PersonalGender?
    ) {
        // If no profile is found, or its details are not UserDetails, authError() is called before
        // any update is sent.
        val me = getMyFullProfile() ?: authError()
        val details = me.details as? UserDetails ?: authError()
        val generalInfo = me.generalInfo

        // Each of these fields takes its argument directly, so a null argument clears the stored
        // value instead of keeping it.
        val updatedDetails = details.copy(
            userName = userName,
            firstName = firstName,
            lastName = lastName,
            gender = gender?.serverName,
            country = country,
            region = null,
            city = city,
            birthDate = birthDate?.toString(DateFormatter.NEWS_DATE_FORMAT_WITH_YEAR_Y_m_d)
        )
        // Only bio is replaced in generalInfo. Every other field is kept as it was.
        val updatedGeneralInfo = generalInfo.copy(bio = bio)

        authorsUseCase.updateAuthor(
            slugBase64 = me.author.slug,
            details = updatedDetails,
            generalInfo = updatedGeneralInfo
        )
    }
}
