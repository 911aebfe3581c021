/*
 * Reads and writes the explore screen's data: the logbook, channel and author sliders, the top
 * lists, post feeds, global search and the catalog make/model/generation filter. Filter state
 * lives in two StateFlows. filterFlow is the working selection that the set* methods edit.
 * lastAppliedFilterFlow changes only through applyFilter, applyLogbookFilterFromNavigation, the
 * follow/unfollow path or the reset extensions. Follow/unfollow of the active catalog target runs
 * under a mutex, updates both flows optimistically and restores them if the API call throws. Most
 * loaders are single suspend calls to the public or the signed-in API, each mapped to a domain
 * model.
 */
package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.explore.toExplorePlatformStatistics
import com.alvetec.data.data.model.response.handbook.CatalogMmgSubscriptionBody
import com.alvetec.data.data.model.response.handbook.toCatalogModelObj
import com.alvetec.data.data.model.response.posts.toPostsList
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.explore.ExplorePlatformStatistics
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.domain.repositories.catalog.toCatalogGeneration
import com.alvetec.domain.repositories.catalog.toCatalogMake
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterMakeModelGenData
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgTarget
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.activeMmgTarget
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.withActiveMmgSubscribed
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RedesignExploreRepoImpl(
    private val publicApi: FansPublicApiService,
    private val fansApi: FansApiService,
    private val appNavigator: AppNavigator,
    private val singleEventBus: SingleEventBus,
    private val authRepository: AuthRepository,
) : RedesignExploreRepo {

    /**
     * These strings are sent as the author type argument to getRedesignExploreAuthors and
     * getRedesignExplorePosts.
     */
    private val typeChannel = "channel"
    private val typeLogbook = "logbook"
    private val typeAuthor = "user"

    /**
     * These strings are sent as the searchType argument and choose the ordering of the sliders and
     * top lists.
     */
    private val searchTypeNew = "new"
    private val searchTypePopular = "popular"
    private val searchTypeRating = "rating"

    /**
     * Because the scope uses a SupervisorJob, a failure in one launched collector does not cancel
     * the other.
     */
    private val superJob = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + superJob)

    /**
     * Passed to each launch in init, so an exception from an event collector is printed rather
     * than rethrown.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    /**
     * Starts two collectors on ioScope, one for logout events and one for login events, as soon as
     * the repository is constructed.
     */
    init {
        ioScope.launch(handler) {
            singleEventBus.logoutEvent.collectLatest {
            }
        }
        ioScope.launch(handler) {
            singleEventBus.logInEvent.collectLatest {
            }
        }
    }

    override val filterFlow: MutableStateFlow<ExploreLogbookFilterState> =
        MutableStateFlow(ExploreLogbookFilterState.NotSelected)

    override val lastAppliedFilterFlow: MutableStateFlow<ExploreLogbookFilterState> =
        MutableStateFlow(ExploreLogbookFilterState.NotSelected)

    /**
     * This flow has no replay and one extra buffer slot. tryEmit never suspends, but a request
     * that arrives while the slot is still full is dropped, and one sent with no collector
     * attached is lost.
     */
    private val _logbooksTabRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val logbooksTabRequests: SharedFlow<Unit> = _logbooksTabRequests.asSharedFlow()

    /**
     * The user counts as signed in exactly when the auth repository returns non-null auth data.
     */
    override fun isUserAuthenticated(): Boolean = authRepository.getAuthData() != null

    override fun requestLogbooksTabOnExplore() {
        _logbooksTabRequests.tryEmit(Unit)
    }

    /**
     * Picking a make clears any model and generation, so a lower-level choice never outlives a
     * change above it.
     */
    override suspend fun setFilterMake(type: CatalogLogbookType, make: CatalogMake?) {
        filterFlow.emit(ExploreLogbookFilterState.Selected(CatalogFilterMakeModelGenData(type, make, null, null)))
    }

    /**
     * Picking a model keeps the given make and clears the generation.
     */
    override suspend fun setFilterModel(type: CatalogLogbookType, make: CatalogMake?, model: CatalogModelObj?) {
        filterFlow.emit(ExploreLogbookFilterState.Selected(CatalogFilterMakeModelGenData(type, make, model, null)))
    }

    override suspend fun setFilterGeneration(
        type: CatalogLogbookType,
        make: CatalogMake?,
        model: CatalogModelObj?,
        generation: CatalogGeneration?
    ) {
        filterFlow.emit(
            ExploreLogbookFilterState.Selected(
                CatalogFilterMakeModelGenData(
                    type,
                    make,
                    model,
                    generation
                )
            )
        )
    }

    /**
     * Resetting still gives a Selected state, with the CAR type and no make, model or generation.
     * It is not NotSelected.
     */
    override suspend fun resetFilter() {
        setFilterMake(CatalogLogbookType.CAR, null)
    }

    /**
     * StateFlow skips equal values. If the working filter equals the last applied one, collectors
     * of lastAppliedFilterFlow receive nothing new.
     */
    override suspend fun applyFilter() {
        lastAppliedFilterFlow.emit(filterFlow.value)
    }

    /**
     * Navigation sets the working and the applied filter in one step, skipping applyFilter.
     */
    override suspend fun applyLogbookFilterFromNavigation(filter: CatalogFilterMakeModelGenData) {

        val state = ExploreLogbookFilterState.Selected(filter)
        filterFlow.emit(state)
        lastAppliedFilterFlow.emit(state)
    }

    /**
     * The mutex makes follow and unfollow calls run one at a time, so each one reads the state
     * that the previous call left.
     */
    private val mmgSubscriptionMutex = Mutex()
    private val _mmgSubscriptionInProgress = MutableStateFlow(false)
    override val mmgSubscriptionInProgress: StateFlow<Boolean> = _mmgSubscriptionInProgress.asStateFlow()

    override suspend fun followActiveMmg() {
        setActiveMmgSubscribed(true)
    }

    override suspend fun unfollowActiveMmg() {
        setActiveMmgSubscribed(false)
    }

    /**
     * Optimistic follow/unfollow on the filter state + API. Rolls the filter state back if the
     * request fails.
     */
    private suspend fun setActiveMmgSubscribed(subscribed: Boolean): Unit = mmgSubscriptionMutex.withLock {
        _mmgSubscriptionInProgress.value = true
        try {
            // Both snapshots are taken before the optimistic emit, so a failure can restore the
            // exact earlier values.
            val current = filterFlow.value
            val applied = lastAppliedFilterFlow.value
            // With nothing selected, or a selection that has no active target, nothing is emitted
            // or sent and the lock is released.
            val selected = current as? ExploreLogbookFilterState.Selected ?: return@withLock
            val target = selected.filter.activeMmgTarget() ?: return@withLock
            val updated = ExploreLogbookFilterState.Selected(
                selected.filter.withActiveMmgSubscribed(subscribed)
            )
            // Optimistic update of both the applied and the working filter.
            lastAppliedFilterFlow.emit(updated)
            filterFlow.emit(updated)
            try {
                if (subscribed) {
                    // Only a Make target sends the vehicle type in its body. For example,
                    // following a make with the filter type CAR sends CAR's server value, while a
                    // model or generation target sends an empty body.
                    val body = if (target is CatalogMmgTarget.Make) {
                        CatalogMmgSubscriptionBody(vehicleType = selected.filter.type.serverValue)
                    } else {
                        CatalogMmgSubscriptionBody()
                    }
                    fansApi.subscribeCatalogMmg(target.segment, target.id, body)
                } else {
                    fansApi.unsubscribeCatalogMmg(target.segment, target.id)
                }
            } catch (e: Exception) {
                // compareAndSet restores a flow only if it still holds the optimistic value. If
                // another emission replaced it meanwhile, that newer state is kept. The exception
                // is then rethrown to the caller.
                filterFlow.compareAndSet(updated, current)
                lastAppliedFilterFlow.compareAndSet(updated, applied)
                throw e
            }
        } finally {
            _mmgSubscriptionInProgress.value = false
        }
    }

    /**
     * Makes are requested for the given type alone, so this does not read the current filter.
     */
    override suspend fun getFilterMakes(type: CatalogLogbookType): List<CatalogMake> =
        publicApi.getCatalogHandbookMakes(type.serverValue, 1000).data.items.map { it.toCatalogMake() }

    override suspend fun getFilterModels(make: CatalogMake): List<CatalogModelObj> {
        // The model request uses the type of the current working filter, or CAR when nothing is
        // selected.
        val type = filterTypeOrDefault()
        return publicApi.getCatalogHandbookModels(make.slug, type, 1000).data.map { it.toCatalogModelObj() }
    }


    /**
     * Generations need both the make slug from the working filter and the model slug from the
     * argument. With no selection or no make, the result is an empty list and no request is made.
     */
    override suspend fun getFilterGen(modelObj: CatalogModelObj): List<CatalogGeneration> {
        val state = filterFlow.value as? ExploreLogbookFilterState.Selected ?: return emptyList()
        val makeSlug = state.filter.make?.slug ?: return emptyList()
        return publicApi.getCatalogHandbookGenerations(
            makeSlug,
            modelObj.model.slug,
            state.filter.type.serverValue,
            1000
        ).data.map { it.toCatalogGeneration() }
    }

    private fun filterTypeOrDefault(): String =
        (filterFlow.value as? ExploreLogbookFilterState.Selected)?.filter?.type?.serverValue
            ?: CatalogLogbookType.CAR.serverValue

    /**
     * Only the page's statistics block is used, so a single item of page one is requested. The
     * result is null when the response has no statistics.
     */
    override suspend fun getExplorePlatformStatistics(): ExplorePlatformStatistics? =
        publicApi.getExploreBlocks(filter = "all", page = 1, perPage = 1)
            .data
            .statistics
            ?.toExplorePlatformStatistics()

    override suspend fun getNewLogbooks(filter: CatalogFilterMakeModelGenData?, count: Int): List<Author> =
        loadLogbooksSlider(searchTypeNew, filter, count)

    override suspend fun getPopularLogbooks(filter: CatalogFilterMakeModelGenData?, count: Int): List<Author> =
        loadLogbooksSlider(searchTypePopular, filter, count)

    /**
     * With no filter, the slider comes from the public authors endpoint with the logbook type.
     * With a filter, it comes from the catalog logbooks endpoint, using page one and count as the
     * page size.
     */
    private suspend fun loadLogbooksSlider(
        searchType: String,
        filter: CatalogFilterMakeModelGenData?,
        count: Int
    ): List<Author> =
        if (filter == null) {
            publicApi.getRedesignExploreAuthors(
                page = 1,
                perPage = count,
                type = typeLogbook,
                searchType = searchType
            ).data.items.map { it.toAuthor() }
        } else {
            fetchCatalogLogbooksAuthors(1, count, filter, searchType).items
        }

    override suspend fun getTopLogbooks(page: Int): AuthorsList =
        publicApi.getRedesignExploreAuthors(
            page = page,
            perPage = 20,
            type = typeLogbook,
            searchType = searchTypeRating
        ).data.toAuthorsList()

    /**
     * Slugs missing from the filter are sent as empty strings. For example, a make-only filter
     * sends empty model and generation slugs.
     */
    override suspend fun getTopLogbooksByFilter(
        filter: CatalogFilterMakeModelGenData,
        page: Int
    ): AuthorsList =
        fansApi.getCatalogTopAuthors(
            modelType = filter.type.serverValue,
            makeSlug = filter.make?.slug.orEmpty(),
            modelSlug = filter.model?.model?.slug.orEmpty(),
            generationSlug = filter.gen?.slug.orEmpty(),
            page = page,
            perPage = 100
        ).data.toAuthorsList()

    override  suspend fun getLogbooksPostsByFilter(
        filter: CatalogFilterMakeModelGenData?,
        page: Int
    ): PostsList {
        // Signed-in users get catalog top posts, with missing values sent as empty strings and 100
        // items per page. Guests get newest logbook posts from the public API, with missing slugs
        // passed as null and 20 items per page.
        return if (isUserAuthenticated()) {
            fansApi.getCatalogTopPosts(
                modelType = filter?.type?.serverValue.orEmpty(),
                makeSlug = filter?.make?.slug.orEmpty(),
                modelSlug = filter?.model?.model?.slug.orEmpty(),
                generationSlug = filter?.gen?.slug.orEmpty(), // gen slug
                page = page,
                perPage = 100
            ).data.toPostsList()
        } else {
            publicApi.getRedesignExplorePosts(
                page = page,
                perPage = 20,
                type = typeLogbook,
                searchType = searchTypeNew,
                make = filter?.make?.slug,
                model = filter?.model?.model?.slug,
                generation = filter?.gen?.slug
            ).data.toPostsList()
        }
    }

    /**
     * A null filter falls back to the CAR type with empty slugs. A null searchType is passed on as
     * null.
     */
    private suspend fun fetchCatalogLogbooksAuthors(
        page: Int,
        perPage: Int,
        filter: CatalogFilterMakeModelGenData?,
        searchType: String? = null
    ): AuthorsList =
        fansApi.getRedesignExploreNewLogbooks(
            page = page,
            perPage = perPage,
            modelType = filter?.type?.serverValue ?: CatalogLogbookType.CAR.serverValue,
            makeSlug = filter?.make?.slug.orEmpty(),
            modelSlug = filter?.model?.model?.slug.orEmpty(),
            generationSlug = filter?.gen?.slug.orEmpty(),
            searchType = searchType
        ).data.toAuthorsList()

    /**
     * The channel and author sliders share loadExploreSlider, which always requests page one with
     * count items and differs only in type and searchType.
     */
    override suspend fun getNewChannels(count: Int): List<Author> =
        loadExploreSlider(typeChannel, searchTypeNew, count)

    override suspend fun getPopularChannels(count: Int): List<Author> =
        loadExploreSlider(typeChannel, searchTypePopular, count)

    /**
     * Top channels and top authors use 50 items per page, while top logbooks use 20.
     */
    override suspend fun getTopChannels(page: Int): AuthorsList =
        publicApi.getRedesignExploreAuthors(
            page = page,
            perPage = 50,
            type = typeChannel,
            searchType = searchTypeRating
        ).data.toAuthorsList()

    /**
     * Signed-in API call, five posts per page.
     */
    override suspend fun getChannelsPosts(page: Int): PostsList =
        fansApi.getCatalogPostsChannels(page = page, perPage = 5).data.toPostsList()

    override suspend fun getNewAuthors(count: Int): List<Author> =
        loadExploreSlider(typeAuthor, searchTypeNew, count)

    override suspend fun getPopularAuthors(count: Int): List<Author> =
        loadExploreSlider(typeAuthor, searchTypePopular, count)

    private suspend fun loadExploreSlider(type: String, searchType: String, count: Int): List<Author> =
        publicApi.getRedesignExploreAuthors(
            page = 1,
            perPage = count,
            type = type,
            searchType = searchType
        ).data.items.map { it.toAuthor() }

    override suspend fun getTopAuthors(page: Int): AuthorsList =
        publicApi.getRedesignExploreAuthors(
            page = page,
            perPage = 50,
            type = typeAuthor,
            searchType = searchTypeRating
        ).data.toAuthorsList()

    override suspend fun getAuthorsPosts(page: Int): PostsList =
        fansApi.getCatalogPostsAuthors(page = page, perPage = 50).data.toPostsList()

    /**
     * Global author search passes pictureFilter = false on every call.
     */
    override suspend fun searchAuthorsGlobal(query: String, page: Int, perPage: Int): AuthorsList =
        publicApi.getAuthors(query = query, page = page, perPage = perPage, pictureFilter = false).data.toAuthorsList()

    /**
     * Post search always asks for non-video posts of the SMALL type. The !! throws if that type
     * has no key.
     */
    override suspend fun searchPostsGlobal(query: String, page: Int, perPage: Int): PostsList =
        publicApi.getGlobalSearchPosts(
            query = query,
            videoContent = false,
            type = PostType.SMALL.key!!,
            page = page,
            perPage = perPage
        ).data.toPostsList()
}

/**
 * Clears the working filter first and then the applied filter, setting both to NotSelected.
 */
internal suspend fun RedesignExploreRepoImpl.emitNotSelectedFilters1() {
    filterFlow.emit(
        ExploreLogbookFilterState.NotSelected
    )
    lastAppliedFilterFlow.emit(
        ExploreLogbookFilterState.NotSelected
    )
}

/**
 * Sets filterFlow and then lastAppliedFilterFlow to NotSelected, in that order.
 */
internal suspend fun RedesignExploreRepoImpl.emitNotSelectedFilters2() {
    filterFlow.emit(
        ExploreLogbookFilterState.NotSelected
    )
    lastAppliedFilterFlow.emit(
        ExploreLogbookFilterState.NotSelected
    )
}
