package com.alvetec.domain.repositories

import android.util.Log
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestGeneration
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.handbook.toServerName
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.createOwnershipApiFields
import com.alvetec.ui.fragment.redesign.logbook.edit.main.editOwnershipApiFields
import com.alvetec.ui.fragment.redesign.logbook.edit.main.toVehicleType
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.CoroutineExceptionHandler

class RedesignAuthorRepoImpl(
    private val fansApi: FansApiService,
    val eventBusEmitter: SingleEventBusEmitter,
    private val appNavigator: AppNavigator,
) : RedesignAuthorRepo {

    private val handler = CoroutineExceptionHandler { _, throwable ->
        Log.e("APP_TAG", "RedesignAuthorRepoImpl GlobalErrorsHandler  ", throwable)
    }

    /**
     * Missing make or model names throw IllegalStateException from error() while the request is
     * built, before any network call. Blank make and model slugs are sent as null.
     */
    override suspend fun createLogbook(mainInfoData: RedesignLogbookMainInfoModel): LogbookCreateResult {
        Log.d("APP_TAG", "RedesignAuthorRepoImpl createLogbook: mainInfoData $mainInfoData")
        val typeAndVisible = mainInfoData.createOwnershipApiFields()
        // Several arguments below are positional nulls, so they must stay in the constructor's
        // parameter order; adding or reordering a parameter shifts what each null fills.
        val request = LogbookCreateRequest(
            generalInfo = GeneralInfoRequest(description = mainInfoData.description),
            null,
            details = LogbookDetailsCreateRequest(
                name = mainInfoData.nickname,
                // -1 marks a logbook that does not exist yet
                -1,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                model = LogbookDetailsRequestModel(
                    type = mainInfoData.type.toVehicleType().toServerName(),
                    make = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.make?.name ?: error("No make name"),
                        slug = mainInfoData.make?.slug?.takeIf { it.isNotBlank() },
                    ),
                    model = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.model?.name ?: error("No model name"),
                        slug = mainInfoData.model?.slug?.takeIf { it.isNotBlank() },
                    )
                ),
                null,
                null,

                ownership = typeAndVisible.ownership,
                vehicleStatus = typeAndVisible.vehicleStatus,
                source = typeAndVisible.source,

                generation = mainInfoData.generation?.let {
                    LogbookDetailsRequestGeneration(
                        id = if (it.id > 0) {
                            // Only a positive id is sent; 0 or a negative id becomes null, leaving
                            // just name and year.
                            it.id
                        } else null,
                        name = it.name,
                        year = it.year
                    )
                },

                country = BaseWithId(mainInfoData.country.id),
                null,
                city = mainInfoData.city?.let { BaseWithId(it.id) },
            )
        )

        // If this call or the mapping below throws, onChannelCreated is never emitted.
        val response = fansApi.createLogbook(request)

        val authorProfile = response.data.toAuthorProfile()

        //trigger event bus
        eventBusEmitter.onChannelCreated()

        // Both slug and profile come from the created author, so the caller navigates by the slug
        // the response returned.
        return LogbookCreateResult(
            slug = authorProfile.author.slug,
            profile = authorProfile.author
        )
    }


    override suspend fun createLogbookForAutoBrand(
        mainInfoData: RedesignLogbookMainInfoModel,
        autoBrandSulg: String,
    ): LogbookCreateResult {
        Log.d("APP_TAG", "RedesignAuthorRepoImpl createLogbookForAutoBrand: mainInfoData $mainInfoData")
        // The call runs inside handleHiddenUserError, and its outcome comes back as a Result.
        val result = GlobalErrorsHandler.handleHiddenUserError(appNavigator, this) {
            fansApi.createLogbookForAutoBrand(autoBrandSulg, mainInfoData).data.toAuthorProfile()
        }
        // getOrThrow rethrows any captured failure to the caller. This path sends no event bus
        // signal, unlike createLogbook.
        val authorProfile = result.getOrThrow()
        return LogbookCreateResult(
            slug = authorProfile.author.slug,
            profile = authorProfile.author
        )
    }

    override suspend fun editLogbook(slug: String, mainInfoData: RedesignLogbookMainInfoModel): String {
        // This fetch runs first, so a failure here aborts the edit before updateLogbook is called.
        val logbookInfo = getFullLogbookInfoBySlug(slug)
        // Edit only works for logbooks whose details are LogbookDetails; any other type throws
        // IllegalStateException before the update request is sent.
        val details = logbookInfo.details as? LogbookDetails ?: error("No logbook details for $slug")

        val typeAndVisible = mainInfoData.editOwnershipApiFields()
        // Fields the main-info form does not edit (purchase year, color, VIN, engine, pictures,
        // cover and so on) are copied from the freshly fetched logbook, so the update sends their
        // current values back unchanged.
        val request = LogbookCreateRequest(
            generalInfo = GeneralInfoRequest(
                cover = logbookInfo.generalInfo.cover?.id?.let { uuid ->
                    BaseWithIdUUID(uuid)
                },
                description = mainInfoData.description
            ),
            null,
            null,
            null,
            details = LogbookDetailsCreateRequest(
                name = mainInfoData.nickname,
                details.id,
                yearOfPurchase = details.yearOfPurchase,
                color = details.color,
                condition = details.condition,
                vin = details.vin,
                yearOfIssue = details.yearOfIssue,
                engine = details.engine,
                engineDisplacement = details.engineDisplacement,
                transmission = details.transmission,
                horsepower = details.horsepower,
                drivetrain = details.drivetrain,
                licensePlate = details.licensePlate,
                model = LogbookDetailsRequestModel(
                    type = mainInfoData.type.toVehicleType().toServerName(),
                    make = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.make?.name ?: error("No make name"),
                        slug = mainInfoData.make?.slug
                    ),
                    model = LogbookDetailsRequestNameAndSlug(
                        name = mainInfoData.model?.name ?: error("No model name"),
                        slug = mainInfoData.model?.slug
                    )
                ),
                picture = details.picture?.id?.let { uuid ->
                    BaseWithIdUUID(uuid)
                },
                pictures = details.pictures,
                ownership = typeAndVisible.ownership,
                vehicleStatus = typeAndVisible.vehicleStatus,
                source = typeAndVisible.source,

                generation = LogbookDetailsRequestGeneration(
                    id = mainInfoData.generation?.id?.takeIf { it > 0 },
                    name = mainInfoData.generation?.name ?: error("No generation name"),
                    year = mainInfoData.generation?.year
                ),

                country = BaseWithId(mainInfoData.country.id),
                null,
                city = mainInfoData.city?.let { BaseWithId(it.id) },
            )
        )
        val response = fansApi.updateLogbook(slug, request)

        val authorProfile = response.data.toAuthorProfile()

        //trigger event bus
        eventBusEmitter.onLogbookEdited(slug, authorProfile)

        // The slug from the response is returned rather than the argument.
        return authorProfile.author.slug
    }

}
