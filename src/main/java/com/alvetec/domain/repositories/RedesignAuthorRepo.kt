/*
 * Declares the author-side data contract: the signed-in user's profile and settings, logbook and
 * channel creation and editing, avatar, cover and image changes, social account links, follow and
 * block actions, and reports. Authors, logbooks and channels are addressed by slug strings
 * throughout. Most methods are suspend functions that return domain models or nothing. A few plain
 * functions read cached or local state, such as the cached slugs, the onboarding flag and whether
 * an access token exists.
 */
package com.alvetec.domain.repositories

import android.net.Uri
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.common.Region
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.model.users.PushStates
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookAdditionalInfo
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.HandbookGenerationList
import com.alvetec.ui.fragment.redesign.settings.personal.PersonalGender
import com.alvetec.ui.fragment.redesign.settings.verification.VerificationDocumentData
import org.joda.time.LocalDate

interface RedesignAuthorRepo {

    suspend fun getMyProfile(): Author

    suspend fun getVendorLogbookOwner(slug: String): Author

    /**
     * Not suspending and nullable, so it can be read from synchronous code, but callers must
     * handle a missing value; getMySlug has the same return type but suspends.
     */
    fun getMyCachedSlug(): String?

    fun getMyAuthorSlugsCached(): List<String>

    suspend fun getMyCachedUserDetails(): UserDetails?

    suspend fun getMyFullProfile(): AuthorProfile?

    suspend fun getMySlug(): String?

    suspend fun changeMyProfile(
        firstName: String,
        lastName: String,
        userName: String,
        bio: String,
        birthDate: LocalDate?,

        country: Country?,
        region: Region?,
        city: City?,
        gender: PersonalGender?,
    )

    /**
     * The four lookups from here share the same slug-to-AuthorProfile signature, so only the
     * method name selects which kind of profile is requested.
     */
    suspend fun getFullUserInfoBySlug(slug: String): AuthorProfile

    suspend fun getFullAuthorChannelInfoBySlug(slug: String): AuthorProfile

    suspend fun getFullChannelInfoBySlug(slug: String): AuthorProfile

    suspend fun getFullLogbookInfoBySlug(slug: String): AuthorProfile


    /**
     * The three availability checks return a String rather than a Boolean, and the interface does
     * not define what that text holds.
     */
    suspend fun checkUsernameFree(username: String): String

    suspend fun checkEmailFree(email: String): String

    suspend fun checkUsernameEmailLogin(username: String): String

    suspend fun getBoostLogbooks(slug: String): List<Author>

    suspend fun getAutoBrandLogbooks(slug: String): List<LogbookDetails>

    suspend fun getAllLogbooks(slug: String): AuthorsList

    suspend fun getColors(query: String, page: Int): ColorsList

    /**
     * Takes the already loaded generations together with a search query and page number, and
     * returns a HandbookGenerationList.
     */
    suspend fun getGeneration(
        originalGenerations: List<HandbookGeneration>, query: String, page: Int
    ): HandbookGenerationList

    suspend fun getAuthorPosts(slug: String, page: Int, perPage: Int): PostsList

    suspend fun getPushStates(): PushStates

    suspend fun setPushStates(pushStates: PushStates): PushStates

    suspend fun deleteAccount()

    suspend fun passwordChange(oldPassword: String, newPassword: String)

    suspend fun changeEmail(newEmail: String)

    suspend fun passwordCreate(newPassword: String)

    suspend fun authSocialGoogleConnect(googleToken: String)

    suspend fun authSocialFbConnect(fbToken: String)

    suspend fun authSocialGoogleDisconnect()

    suspend fun authSocialAppleDisconnect()

    suspend fun authSocialFbDisconnect()

    suspend fun removeUserAvatar(slug: String)

    suspend fun changeUserAvatar(slug: String, avatarUri: Uri)

    fun setOnboardingShown()

    /**
     * Both create calls return a LogbookCreateResult; the auto-brand variant also needs the
     * brand's slug in autoBrandSulg.
     */
    suspend fun createLogbook(mainInfoData: RedesignLogbookMainInfoModel): LogbookCreateResult

    suspend fun createLogbookForAutoBrand(
        mainInfoData: RedesignLogbookMainInfoModel,
        autoBrandSulg: String
    ): LogbookCreateResult

    suspend fun deleteLogbook(slug: String)

    /**
     * Both edit calls return a String, one for the main info and one for the additional info.
     */
    suspend fun editLogbook(slug: String, mainInfoData: RedesignLogbookMainInfoModel): String

    suspend fun editLogbookAdditionalData(
        slug: String, additionalInfo: RedesignLogbookAdditionalInfo
    ): String

    suspend fun addLogbookImagesImages(
        slug: String, imageUris: List<Uri>,
    )

    suspend fun deleteLogbookImage(
        slug: String, imageToDelete: TusMedia,
    )

    /**
     * Existing images are identified by their TusMedia here and in deleteLogbookImage, while the
     * replacement comes in as a local Uri.
     */
    suspend fun replaceLogbookImage(slug: String, original: TusMedia, newUri: Uri)

    suspend fun removeLogbookAvatar(slug: String)

    suspend fun changeLogbookAvatar(slug: String, avatarUri: Uri)

    suspend fun removeLogbookCover(slug: String)

    suspend fun changeLogbookCover(slug: String, avatarUri: Uri)

    suspend fun follow(slug: String)

    suspend fun verify(slug: String, documents: List<VerificationDocumentData>)

    /**
     * The four list queries default to page 1 with 100 entries per page, so a call with only a
     * slug requests the first page of up to 100.
     */
    suspend fun getFollowedLogbooks(slug: String, page: Int = 1, perPage: Int = 100): AuthorsList

    suspend fun getDrivenLogbooks(slug: String, page: Int = 1, perPage: Int = 100): AuthorsList

    suspend fun getChannels(slug: String, page: Int = 1, perPage: Int = 100): AuthorsList

    suspend fun getOwnLogbooks(slug: String, page: Int = 1, perPage: Int = 100): AuthorsList

    suspend fun deleteChannel(slug: String)

    suspend fun getMyProfileFresh(): Author

    suspend fun changeChannelAvatar(slug: String, avatarUri: Uri)

    suspend fun removeChannelAvatar(slug: String)

    suspend fun changeChannelCover(slug: String, avatarUri: Uri)

    suspend fun removeChannelCover(slug: String)

    /**
     * originalSlug identifies the channel being edited and is kept separate from the new name and
     * shortName values.
     */
    suspend fun updateChannelInfo(originalSlug: String, name: String, shortName: String, description: String)

    suspend fun unfollow(slug: String)

    suspend fun blockUser(slug: String)

    /**
     * Unlike follow and unfollow, this takes a whole Author and does not suspend, so it can be
     * called outside a coroutine.
     */
    fun toggleFollowSilent(author: Author)
    fun isHiddenUsable(): Boolean
    fun isHiddenRedactAble(): Boolean
    suspend fun needToShowOnboardingForCurrentUser(): Boolean
    suspend fun switchBlockStatus(slug: String)

    /**
     * A report carries the author's slug, the kind of content as a PosterType, and the chosen
     * ReportReason.
     */
    suspend fun reportAuthor(
        slug: String,
        type: PosterType,
        reportReason: ReportReason
    )
    /**
     * Non-suspending, so it can be checked from synchronous code.
     */
    fun hasAccessToken(): Boolean
}
