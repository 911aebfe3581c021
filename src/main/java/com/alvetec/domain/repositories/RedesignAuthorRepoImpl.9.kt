package com.alvetec.domain.repositories

import android.util.Log
import android.util.Patterns
import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.model.requests.author_verification.VerificationRequest
import com.alvetec.data.data.model.requests.author_verification.VerificationRequestFile
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.CheckUserNameRequest
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.ui.fragment.redesign.settings.verification.VerificationDocumentData
import retrofit2.HttpException

class RedesignAuthorRepoImpl(
	private val authorsUseCase: AuthorsUseCase,
	private val mediaUseCase: MediaUseCase,
	private val publicApi: FansPublicApiService,
	private val fansApi: FansApiService,
	private val authApiService: AuthApiService,
	private val channelsUseCase: ChannelsUseCase,
	private val eventBusEmitter: SingleEventBusEmitter
): RedesignAuthorRepo {

	private companion object

	override suspend fun updateChannelInfo(
		originalSlug: String,
		name: String,
		shortName: String,
		description: String
	) {
		// Loads the current channel so the copies below keep every field not passed in here.
		val fullAuthorData = getFullChannelInfoBySlug(originalSlug)

		// Throws IllegalStateException when the details are missing or are not ChannelDetails,
		// before anything is sent.
		val details = (fullAuthorData.details as? ChannelDetails
			?: error("No channel details data for $originalSlug"))
			.copy(name = name, shortName = shortName)

		val generalInfo = fullAuthorData.generalInfo.copy(description = description)

		authorsUseCase.updateAuthor(
			slug = originalSlug,
			details = details,
			generalInfo = generalInfo
		)
	}

	override suspend fun deleteChannel(slug: String) {
		channelsUseCase.removeChannel(slug)
	}

	override suspend fun verify(slug: String, documents: List<VerificationDocumentData>) {
		// Uploads run one after another in document order; if any upload throws, the rest are
		// skipped and no verification request is sent.
		val medias = documents.map {
			mediaUseCase.uploadMediaByTus(
				filePath = it.uri.toString(),
				tusHost = "https://testing-images.example",
				isPublic = false,
			)
		}

		val verificationRequest = VerificationRequest(
			files = medias.map {
				VerificationRequestFile(
					uuid = it.id ?: "android_error_no_id",
					contentType = it.filetype ?: "application/unknown",
					originalFileName = it.fullUrl
				)
			}
		)

		val response = fansApi.verifyAuthor(slug = slug, verificationRequest = verificationRequest)
		// The channel event is emitted only on a successful response; any other status is thrown
		// as HttpException.
		if (response.isSuccessful) {
			eventBusEmitter.onChannelCreated();
		} else {
			throw HttpException(response)
		}
	}

	override suspend fun isEmailFree(email: String): String? {
		val emptyMessage = ""
		val errorMessage = "This username is busy"
		// An empty string means the email is accepted; a non-empty string is the text to show.
		// Null is never returned.
		return try {
			publicApi.checkEmail(checkEmailRequest = ChangeEmailRequest(email = email))
			emptyMessage
		} catch (e: ApiException) {
			Log.d("APP_TAG", "isEmailFree: ApiException")
			e.printStackTrace()

			// Keeps only the text between the first and second colon, e.g. "409: Email taken"
			// gives "Email taken". Without a colon or message, the default text is used.
			e.message?.split(":")?.getOrNull(1)?.trim() ?: errorMessage
		} catch (error: Throwable) {
			Log.d("APP_TAG", "isEmailFree: Throwable")
			error.printStackTrace()

			errorMessage
		}
	}

	override suspend fun isUsernameFree(username: String): String? {
		val emptyMessage = ""
		val errorMessage = "This username is busy"
		// As with email: empty means accepted, otherwise the text to show.
		return try {
			authApiService.checkUserNameRegister(
				checkUserNameRequest = CheckUserNameRequest(username = username)
			)
			emptyMessage
		} catch (e: ApiException) {
			Log.d("APP_TAG", "checkUsernameFree: ApiException")
			e.printStackTrace()

			e.message?.split(":")?.getOrNull(1)?.trim() ?: errorMessage
		} catch (error: Throwable) {
			Log.d("APP_TAG", "checkUsernameFree: Throwable")
			error.printStackTrace()

			errorMessage
		}
	}

	override suspend fun isUsernameEmailLoginCorrect(username: String): String? {
		val emptyMessage = ""
		val errorMessage = "This username is busy"
		val USERNAME_NOT_FOUND_MESSAGE: String = "No user found with that username. Please try again"
		return try {
			// Input matching the email pattern is checked as an email, anything else as a
			// username.
			if (Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
				authApiService.checkEmailLogin(checkEmailRequest = ChangeEmailRequest(email = username))
			} else {
				authApiService.checkLoginUserName(
					checkUserNameRequest = CheckUserNameRequest(username = username)
				)
			}

			emptyMessage
		} catch (e: ApiException) {
			Log.d("APP_TAG", "checkUsernameFree: ApiException")
			e.printStackTrace()

			e.message?.split(":")?.getOrNull(1)?.trim()?.let { extractedMessage ->
				// The API reports an unknown username with this generic text
				if ("The value used does not exist.".contentEquals(extractedMessage, true)) {
					USERNAME_NOT_FOUND_MESSAGE
				} else {
					extractedMessage
				}
			} ?: errorMessage
		} catch (error: Throwable) {
			Log.d("APP_TAG", "checkUsernameFree: Throwable")
			error.printStackTrace()

			errorMessage
		}
	}
}
