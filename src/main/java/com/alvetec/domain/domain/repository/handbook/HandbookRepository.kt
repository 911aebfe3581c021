/*
 * Declares suspending lookups of reference data: vehicle properties, countries, cities, makes,
 * models and categories, plus creation of a model. The paged lookups take page, perPage and a
 * query string. Makes and models are scoped by VehicleType.
 */
package com.alvetec.domain.domain.repository.handbook

import com.alvetec.domain.domain.model.common.CitiesList
import com.alvetec.domain.domain.model.handbook.AuthorMakeTarget
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookMakesList
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.HandbookModelsList
import com.alvetec.domain.domain.model.handbook.HandbookVehicleProps
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.users.CountriesList
import com.alvetec.domain.domain.model.users.Country

interface HandbookRepository {
    suspend fun getVehicleProperties(): HandbookVehicleProps

    suspend fun getCountries(page: Int, perPage: Int, query: String): CountriesList

    /**
     * Country is nullable, so a city lookup can be requested without a country.
     */
    suspend fun getCities(country: Country?, page: Int, perPage: Int, query: String): CitiesList

    suspend fun getMakes(vehicleType: VehicleType, page: Int, perPage: Int, query: String): HandbookMakesList

    /**
     * Make is nullable as well, so models can be queried by vehicle type alone.
     */
    suspend fun getModels(vehicleType: VehicleType, make: HandbookMake?, page: Int, perPage: Int, query: String): HandbookModelsList

    suspend fun getCategories(target: AuthorMakeTarget): List<HandbookCategory>?

    suspend fun createModel(slug: String, name: String, yearOfIssue: Int, type: VehicleType): HandbookModel
}
