/*
 * Implements the handbook repository on top of the FansApiService client. Each method makes
 * exactly one API call, passing its arguments through, then converts the response's data payload
 * into a domain model with a mapper extension function. Vehicle types are sent by their server
 * name, and category targets by their enum name in lowercase. The only state is the injected api,
 * so calls need no particular order. The nullable make and country parameters must still be
 * non-null when the call is made.
 */
package com.alvetec.data.data.repository

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.hanbook.HandbookModelRequest
import com.alvetec.data.data.model.response.common.toCitiesList
import com.alvetec.data.data.model.response.handbook.toHandbookCategory
import com.alvetec.data.data.model.response.handbook.toHandbookMakesList
import com.alvetec.data.data.model.response.handbook.toHandbookModel
import com.alvetec.data.data.model.response.handbook.toHandbookModelsList
import com.alvetec.data.data.model.response.handbook.toHandbookVehicleProps
import com.alvetec.data.data.model.response.users.toCountriesList
import com.alvetec.domain.domain.model.common.CitiesList
import com.alvetec.domain.domain.model.handbook.AuthorMakeTarget
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookMakesList
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.HandbookModelsList
import com.alvetec.domain.domain.model.handbook.HandbookVehicleProps
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.handbook.toServerName
import com.alvetec.domain.domain.model.users.CountriesList
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.handbook.HandbookRepository

import java.util.Locale

/**
 * Holds no cache or other state, so every call goes to the network, and any exception thrown by
 * the api propagates to the caller unchanged.
 */
class HandbookNetworkRepository(
    private val api: FansApiService,
) : HandbookRepository {

    /**
     * Locale.US keeps the lowercasing independent of the device locale, so an enum constant named
     * like FOO_BAR is always sent as foo_bar, even under locales with special case rules for the
     * letter I.
     */
    override suspend fun getCategories(target: AuthorMakeTarget): List<HandbookCategory> {
        // Categories are fetched as a single page of up to 100 items
        val resp = api.getCategories(
            target = target.name.lowercase(Locale.US),
            page = 1,
            perPage = 100
        )
        // Only the item list is kept, and any paging metadata in the response is dropped.
        return resp.data.items.map { it.toHandbookCategory() }
    }

    override suspend fun getMakes(
        vehicleType: VehicleType,
        page: Int,
        perPage: Int,
        query: String,
    ): HandbookMakesList {
        // The query text and paging values are passed through unchanged, so empty-query and
        // out-of-range page handling is left to the server.
        val resp = api.getMakes(
            type = vehicleType.toServerName(),
            page = page,
            perPage = perPage,
            query = query
        )
        // Unlike getCategories, this maps the whole data payload rather than only its items.
        return resp.data.toHandbookMakesList()
    }

    /**
     * Although make is nullable in the signature, the !! below throws NullPointerException when it
     * is null, before any request is sent.
     */
    override suspend fun getModels(
        vehicleType: VehicleType,
        make: HandbookMake?,
        page: Int,
        perPage: Int,
        query: String,
    ): HandbookModelsList {
        // The make's slug, not another identifier, is what fills the slug parameter.
        val resp = api.getModels(
            slug = make!!.slug,
            type = vehicleType.toServerName(),
            page = page,
            perPage = perPage,
            query = query
        )
        return resp.data.toHandbookModelsList()
    }

    override suspend fun getVehicleProperties(): HandbookVehicleProps {
        val resp = api.getHandbookVehicleProps()
        return resp.data.toHandbookVehicleProps()
    }

    /**
     * The slug is the make's slug and becomes the slug of the request.
     */
    override suspend fun createModel(
        slug: String,
        name: String,
        yearOfIssue: Int,
        type: VehicleType,
    ): HandbookModel {
        // The single year of issue is wrapped in a one-element list, for example 2015 becomes
        // [2015], because the request carries a years list.
        val resp = api.createHandbookModel(
            slug = slug,
            request = HandbookModelRequest(
                name = name,
                years = listOf(yearOfIssue),
                type = type.toServerName(),
            )
        )
        return resp.data.toHandbookModel()
    }

    /**
     * Arguments are passed by name, so their order here differs from the signature without
     * changing meaning.
     */
    override suspend fun getCountries(page: Int, perPage: Int, query: String): CountriesList {
        val resp = api.getCountriesAsync(query= query, page = page, perPage = perPage)
        return resp.data.toCountriesList()
    }

    /**
     * Like getModels, this requires a non-null country despite the nullable type, and fails on
     * null at country!!.id.
     */
    override suspend fun getCities(
        country: Country?,
        page: Int,
        perPage: Int,
        query: String
    ): CitiesList {
        val resp = api.getCitiesByCountry(
            countryId = country!!.id,
            query = query,
            page = page,
            perPage = perPage,
        )
        // The cities mapper comes from the common response models, while the countries mapper
        // above comes from the users models.
        return resp.data.toCitiesList()
    }

}
