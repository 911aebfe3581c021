/*
 * Declares what the Explore screen needs from its data layer. It exposes catalog filter state as
 * two StateFlows, a chain of catalog lookups from vehicle type to make, model and generation, and
 * setters with apply and reset. It also fetches lists of logbooks, authors, channels and posts
 * either by count or by page. The MMG subscription members and the logbooks-tab signal each pair
 * trigger methods with an observable flow.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.explore.ExplorePlatformStatistics
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterMakeModelGenData
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface RedesignExploreRepo {

    /** Сигнал для Explore: показать таб Логбуки. */
    fun requestLogbooksTabOnExplore()

    /** Запросы показать таб Логбуки на Explore. */
    val logbooksTabRequests: SharedFlow<Unit>

    /** Идёт подписка/отписка от активного MMG (набор типа/марки/модели/поколения). */
    val mmgSubscriptionInProgress: StateFlow<Boolean>

    /** Подписаться на активный MMG. */
    suspend fun followActiveMmg()

    /** Отписаться от активного MMG. */
    suspend fun unfollowActiveMmg()

    /**
     * As a StateFlow it always holds a current value, so a new collector gets the latest filter
     * state at once.
     */
    val filterFlow: StateFlow<ExploreLogbookFilterState>

    val lastAppliedFilterFlow: StateFlow<ExploreLogbookFilterState>

    /**
     * Lookups form a cascade: getFilterModels needs a CatalogMake and getFilterGen a
     * CatalogModelObj, so each level is fetched with an item chosen from the level above.
     */
    suspend fun getFilterMakes(type: CatalogLogbookType): List<CatalogMake>

    suspend fun getFilterModels(make: CatalogMake): List<CatalogModelObj>

    suspend fun getFilterGen(modelObj: CatalogModelObj): List<CatalogGeneration>

    /**
     * Setters take every parent level along with the chosen one, and nullable parameters let a
     * caller pass null for a level that has no selection.
     */
    suspend fun setFilterMake(type: CatalogLogbookType, make: CatalogMake?)

    suspend fun setFilterGeneration(
        type: CatalogLogbookType,
        make: CatalogMake?,
        model: CatalogModelObj?,
        generation: CatalogGeneration?
    )

    /**
     * applyFilter and resetFilter take no arguments, so they work only on filter state held by the
     * implementation.
     */
    suspend fun applyFilter()

    suspend fun setFilterModel(type: CatalogLogbookType, make: CatalogMake?, model: CatalogModelObj?)

    suspend fun resetFilter()

    fun isUserAuthenticated(): Boolean

    /** Применяет фильтр из навигационных аргументов к explore-табу "Логбуки". */
    suspend fun applyLogbookFilterFromNavigation(filter: CatalogFilterMakeModelGenData)

    /**
     * Count-based methods return a plain List<Author>, while page-based ones return AuthorsList or
     * PostsList. A null filter is accepted here, unlike in getTopLogbooksByFilter.
     */
    suspend fun getPopularLogbooks(
        filter: CatalogFilterMakeModelGenData?,
        count: Int
    ): List<Author>

    suspend fun getNewLogbooks(
        filter: CatalogFilterMakeModelGenData?,
        count: Int
    ): List<Author>

    /** Posts of logbooks matching the given filter. */
    suspend fun getLogbooksPostsByFilter(
        filter: CatalogFilterMakeModelGenData?,
        page: Int
    ): PostsList

    suspend fun getTopLogbooksByFilter(
        filter: CatalogFilterMakeModelGenData,
        page: Int
    ): AuthorsList

    suspend fun getPopularAuthors(count: Int): List<Author>

    suspend fun getNewAuthors(count: Int): List<Author>

    suspend fun getTopAuthors(page: Int): AuthorsList

    suspend fun getTopLogbooks(page: Int): AuthorsList

    suspend fun getChannelsPosts(page: Int): PostsList

    suspend fun getAuthorsPosts(page: Int): PostsList

    /**
     * The default perPage of 20 is declared on the interface, and Kotlin overrides cannot restate
     * defaults, so every implementation gets this value when callers omit it.
     */
    suspend fun searchPostsGlobal(query: String, page: Int, perPage: Int = 20): PostsList

    suspend fun searchAuthorsGlobal(query: String, page: Int, perPage: Int = 20): AuthorsList

    suspend fun getTopChannels(page: Int): AuthorsList

    suspend fun getPopularChannels(count: Int): List<Author>

    suspend fun getNewChannels(count: Int): List<Author>

    /**
     * The nullable result means callers must handle a call that yields no statistics.
     */
    suspend fun getExplorePlatformStatistics(): ExplorePlatformStatistics?
}
