/*
 * Builds a logbook creation request from the edit-form model, sends it through fansApi, reads the
 * new logbook's id from the returned profile, and then posts that id to the auto-brand channel
 * link endpoint. The steps must run in this order because the link call needs the id from the
 * create response. The channel-created event is emitted only after the link call answers 201. A
 * missing make, model or generation name throws IllegalStateException before any network call. A
 * missing logbook id throws after the logbook has already been created.
 */
package com.alvetec.domain.repositories

import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestGeneration
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.channels.LinkLogbookToAutoBrandRequest
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.handbook.toServerName
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.createOwnershipApiFields
import com.alvetec.ui.fragment.redesign.logbook.edit.main.toVehicleType

import retrofit2.HttpException

/**
 * Создаёт логбук, затем привязывает его к каналу авто-бренда [autoBrandSlug]
 * и возвращает профиль созданного логбука.
 */
internal suspend fun RedesignAuthorRepoImpl.createLogbookForAutoBrandResult(
    mainInfoData: RedesignLogbookMainInfoModel,
    autoBrandSlug: String
): AuthorProfile {
    val ownershipFields = mainInfoData.createOwnershipApiFields()

    // Arguments are positional, so their order must match the LogbookDetailsCreateRequest
    // constructor. The nickname, vehicle model, ownership fields, generation, country and city
    // slots are filled and the rest stay null. The `!!` on make, model and generation is reached
    // only after the preceding `?: error` has confirmed that object is non-null.
    val logbookDetails = LogbookDetailsCreateRequest(
        mainInfoData.nickname,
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
        LogbookDetailsRequestModel(
            type = mainInfoData.type.toVehicleType().toServerName(),
            make = LogbookDetailsRequestNameAndSlug(
                name = mainInfoData.make?.name ?: error("No make name"),
                slug = mainInfoData.make!!.slug
            ),
            model = LogbookDetailsRequestNameAndSlug(
                name = mainInfoData.model?.name ?: error("No model name"),
                slug = mainInfoData.model!!.slug
            )
        ),
        null,
        null,
        ownershipFields.ownership,
        ownershipFields.vehicleStatus,
        ownershipFields.source,
        LogbookDetailsRequestGeneration(
            // Неположительный id поколения не отправляется
            id = mainInfoData.generation?.id?.takeIf { it > 0 },
            name = mainInfoData.generation?.name ?: error("No generation name"),
            year = mainInfoData.generation!!.year
        ),
        BaseWithId(id = mainInfoData.country.id),
        null,
        mainInfoData.city?.let { BaseWithId(id = it.id) }
    )

    // Any exception thrown by the create call propagates unchanged, and nothing is linked in that
    // case.
    val response = fansApi.createLogbook(
        LogbookCreateRequest(
            GeneralInfoRequest(description = mainInfoData.description),
            null,
            logbook = logbookDetails
        )
    )
    val profile = response.data.toAuthorProfile()

    // If the profile's details are not LogbookDetails or carry no id, this throws with the author
    // slug in the message. By this point the logbook already exists on the server.
    val logbookId = (profile.details as? LogbookDetails)?.id
        ?: error("No logbook id for author ${profile.author.slug}")

    val linkResp = fansApi.linkLogbookToAutoBrandChannel(
        autoBrandSlug = autoBrandSlug,

        request = LinkLogbookToAutoBrandRequest(logbooks = listOf(logbookId))
    )
    // Only status 201 counts as success; any other code, 200 included, raises Retrofit's
    // HttpException built from the response, and the created logbook stays unlinked.
    if (linkResp.code() != 201) throw HttpException(linkResp)
    eventBusEmitter.onChannelCreated()

    // The profile returned is the one from the create response; it is not fetched again after
    // linking.
    return profile
}
