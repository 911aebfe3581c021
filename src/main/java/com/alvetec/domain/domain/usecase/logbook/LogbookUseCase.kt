/*
 * Saves, reads and deletes logbooks, each stored as an author record in AuthorRepository, with
 * vehicle data read and approval requests sent through LogbookRepository. Saving maps the update
 * model to LogbookDetails and AuthorGeneralInfo, then emits a bus event only after the repository
 * calls return.
 */
package com.alvetec.domain.domain.usecase.logbook

import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.logbook.LogbookUpdateModel
import com.alvetec.domain.domain.repository.logbook.LogbookRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository

class LogbookUseCase(
    private val logbookRepository: LogbookRepository,
    private val repository: AuthorRepository,
    private val eventBusEmitter: SingleEventBusEmitter
) {
    /**
     * Resolves the owner by looking up ownerSlug as an author, not the logbook's own slug.
     */
    suspend fun getOwner(logbook: LogbookDetails): Author {
        return repository.getAuthorAsync(logbook.ownerSlug)
    }

    suspend fun updateOrCreateLogbook(
        logbookDetails: LogbookUpdateModel,
        customVehicleMessage: String? = null
    ): AuthorProfile {
        // A non-null slug means update, and only a null slug falls through the elvis to create,
        // since updateLogbook returns a non-null profile; for example slug "abc" updates that
        // author, while slug null creates a new one.
        val profile = logbookDetails.slug?.let { slug ->
            updateLogbook(slug, logbookDetails)
        } ?: createLogbook(logbookDetails)

        // Runs only after the save returned, so a failed save sends no approval request and emits
        // no event.
        customVehicleMessage?.let {
            logbookRepository.sendCustomVehicleApproveRequest(customVehicleMessage)
        }

        // On the create path the model's slug is null, so listeners receive an empty string here
        // and must use the returned profile.
        eventBusEmitter.onLogbookEdited(logbookDetails.slug.orEmpty(), profile)

        return profile
    }

    suspend fun removeLogbook(slug: String) {
        logbookRepository.removeLogbook(slug)
        // Emitted after removal, so a throw from the repository leaves listeners unnotified.
        eventBusEmitter.onLogbookDeleted(slug)
    }

    suspend fun getLogbook(slug: String): LogbookDetails {
        return logbookRepository.getLogbook(slug)
    }

    suspend fun getGeneralInfo(slug: String): AuthorGeneralInfo {
        return repository.getAuthorGeneralInfo(slug)
    }

    private suspend fun createLogbook(logbookDetails: LogbookUpdateModel): AuthorProfile {
        return repository.createAuthor(
            logbookDetails.convertToAuthorDetails(),
            logbookDetails.convertToGeneralInfo()
        )
    }

    private suspend fun updateLogbook(
        slug: String,
        logbookDetails: LogbookUpdateModel
    ): AuthorProfile {
        return repository.updateAuthor(
            slug,
            logbookDetails.convertToAuthorDetails(),
            logbookDetails.convertToGeneralInfo()
        )
    }

    // Fields not provided by the update model are sent as "undefined" or null
    private fun LogbookUpdateModel.convertToAuthorDetails(): LogbookDetails {
        // Arguments are positional, so their order must match the LogbookDetails constructor
        // exactly; a missing id is passed as -1.
        return LogbookDetails(
            slug.orEmpty(),
            id ?: -1,
            "undefined",
            name,
            yearOfIssue,
            color.value,
            null,
            vin,
            "undefined",
            yearOfPurchase,
            engine.value,
            engineDisplacement,
            transmission.value,
            horsepower,
            drivetrain.value,
            licensePlate,
            "undefined",
            "undefined",
            model,
            picture,
            cover,
            pictures,
            ownership,
            vehicle_status,
            generation,
            country,
            null,
            city,
            is_vendor,
            rating,
        )
    }

    /**
     * cover also goes into the details payload, so both objects carry the same value.
     */
    private fun LogbookUpdateModel.convertToGeneralInfo(): AuthorGeneralInfo {
        return AuthorGeneralInfo(
            cover = cover,
            description = description,
            categories = categories
        )
    }
}
