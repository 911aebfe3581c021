/*
 * Holds the user being edited along with a paged country search: the last received page of
 * countries, the query it came from and the countries gathered so far.
 */
package com.alvetec.model.profile

import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.users.CountriesList
import com.alvetec.domain.domain.model.users.Country

class EditProfileModel(
    userModel: UserDetails,
    generalInfo: AuthorGeneralInfo
) {

    var userModel: UserDetails = userModel
    var generalInfo: AuthorGeneralInfo = generalInfo
    /**
     * Read once from the constructor argument, so later assignments to userModel do not change it.
     */
    val userSlug = userModel.slug

    var countriesList: CountriesList? = null
    var lastQuery: String = ""
    var loadedCountries: MutableList<Country> = mutableListOf()

    val canLoadMore: Boolean
        get() = countriesList?.let {
            it.lastPage > it.currentPage
        } ?: false

    fun getCurrentPage(): Int = countriesList?.currentPage ?: 0

    fun resetLoadedCountries() {
        loadedCountries.clear()
        countriesList = null
    }
}
