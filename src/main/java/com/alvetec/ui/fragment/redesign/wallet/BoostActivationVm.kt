/*
 * Drives a boost activation screen. init looks up the boost by code in the catalog, counts the
 * current user's boostable channels or logbooks, and publishes a UiState. onCtaClick then either
 * activates the boost at once or opens a screen to pick a post or author. The fields item,
 * authorCount and singleTargetSlug are filled by init and read by ctaLabelFor and onCtaClick, so a
 * click before init has loaded item does nothing. dismissEvent emits the current time in
 * milliseconds whenever the screen should close.
 */
package com.alvetec.ui.fragment.redesign.wallet

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.alvetec.domain.domain.model.wallet.BoostCategory
import com.alvetec.domain.domain.model.wallet.BoostTargetKind
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BoostActivationVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val boostsRepository: BoostsRepository,
    private val authorRepo: RedesignAuthorRepo,
    private val balanceStore: MPointsBalanceStore,
) : BaseMvvmViewModel() {

    data class UiState(
        val title: String,
        val body: String,
        val costLabel: String,
        val durationLabel: String,
        val ctaLabel: String,
    )

    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState
    /**
     * Emitted before each navigation to a selection screen and after a successful activation.
     */
    val dismissEvent = MutableSharedFlow<Long>()

    private var item: BoostCatalogItem? = null
    private var authorCount = 0
    /** The lone boostable channel or logbook, when there is exactly one. */
    private var singleTargetSlug: String? = null

    fun init(boostCode: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow().emit(true)
            try {
            val catalog = boostsRepository.getCatalog()
            // If the code is not among the available boosts, the exception goes to
            // snackBarErrorHandler, uiState stays null and the finally block still clears loading.
            val boost = catalog.available().firstOrNull { it.code == boostCode }
                ?: error("Boost not available")
            item = boost
            // The count is the number of targets that pass isBoostableTarget for the user's own
            // slug, and it is 0 when that slug is blank or the category is neither CHANNEL nor
            // LOGBOOK. singleTargetSlug is set only when exactly one target passes: with two
            // channels the count is 2 and the slug is null.
            authorCount = when (boost.category) {
                BoostCategory.CHANNEL -> {
                    val slug = authorRepo.getMySlug().orEmpty()
                    if (slug.isBlank()) 0
                    else authorRepo.getChannels(slug).items.filter { it.isBoostableTarget(slug) }
                        .also { singleTargetSlug = it.singleOrNull()?.slug }.size
                }
                BoostCategory.LOGBOOK -> {
                    val slug = authorRepo.getMySlug().orEmpty()
                    if (slug.isBlank()) 0
                    else authorRepo.getBoostLogbooks(slug).filter { it.isBoostableTarget(slug) }
                        .also { singleTargetSlug = it.singleOrNull()?.slug }.size
                }
                else -> 0
            }
            _uiState.value = UiState(
                title = boost.title,
                body = buildBody(boost),
                costLabel = boost.cost.toString(),
                durationLabel = appResources.getString(R.string.boost_duration_hours, boost.durationHours),
                ctaLabel = ctaLabelFor(boost),
            )
            } finally {
                isLoadingFlow().emit(false)
            }
        }
    }

    /**
     * For description "X" and benefits ["a","b"] this gives "X\n• a\n• b". With no benefits the
     * joined block is blank, so only the description is returned.
     */
    private fun buildBody(boost: BoostCatalogItem): String {
        val benefitsBlock = boost.benefits.joinToString("\n") { "• $it" }
        return buildString {
            append(boost.description)
            if (benefitsBlock.isNotBlank()) {
                append("\n")
                append(benefitsBlock)
            }
        }
    }

    /**
     * The order of the branches matters. USER boosts are matched first. After that, an AUTHOR or
     * POST boost with zero or one target gets the direct label, and only more than one target
     * reaches the choose-channel or choose-logbook labels. For example, a CHANNEL boost of kind
     * AUTHOR with 3 channels shows boost_choose_channel.
     */
    private fun ctaLabelFor(boost: BoostCatalogItem): String = when {
        boost.category == BoostCategory.USER && boost.targetKind == BoostTargetKind.AUTHOR ->
            appResources.getString(R.string.boost_activate)
        boost.category == BoostCategory.USER && boost.targetKind == BoostTargetKind.POST ->
            appResources.getString(R.string.boost_choose_post)
        boost.targetKind == BoostTargetKind.AUTHOR && authorCount <= 1 ->
            appResources.getString(R.string.boost_activate)
        boost.targetKind == BoostTargetKind.POST && authorCount <= 1 ->
            appResources.getString(R.string.boost_choose_post)
        boost.category == BoostCategory.CHANNEL ->
            appResources.getString(R.string.boost_choose_channel)
        boost.category == BoostCategory.LOGBOOK ->
            appResources.getString(R.string.boost_choose_logbook)
        else -> appResources.getString(R.string.boost_activate)
    }

    /**
     * The branches follow ctaLabelFor, but direct activation for a non-USER AUTHOR boost depends
     * on singleTargetSlug rather than on authorCount.
     */
    fun onCtaClick() {
        val boost = item ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            when {
                boost.category == BoostCategory.USER && boost.targetKind == BoostTargetKind.AUTHOR -> {
                    activateDirect(authorRepo.getMySlug())
                }
                boost.category == BoostCategory.USER && boost.targetKind == BoostTargetKind.POST -> {
                    val slug = authorRepo.getMySlug().orEmpty()
                    dismissEvent.emit(System.currentTimeMillis())
                    appNavigator.toBoostSelectPost(boost.code, slug)
                }
                // Activates the one boostable channel or logbook found by init without asking the
                // user to choose.
                boost.targetKind == BoostTargetKind.AUTHOR && singleTargetSlug != null -> {
                    activateDirect(singleTargetSlug)
                }
                boost.category == BoostCategory.CHANNEL || boost.category == BoostCategory.LOGBOOK -> {
                    dismissEvent.emit(System.currentTimeMillis())
                    appNavigator.toBoostSelectAuthor(boost.code, boost.category.apiKey)
                }
                else -> activateDirect(authorRepo.getMySlug())
            }
        }
    }

    /**
     * Each call passes a new random UUID string to activate. On success it refreshes the points
     * balance, closes the screen, shows a green snack and opens the active boost list for the
     * category's apiKey.
     */
    private suspend fun activateDirect(authorSlug: String?, postId: Int? = null) {
        val boost = item ?: return
        isLoadingFlow().emit(true)
        try {
            boostsRepository.activate(
                boost.code,
                UUID.randomUUID().toString(),
                authorSlug,
                postId,
            )
            balanceStore.refresh()
            dismissEvent.emit(System.currentTimeMillis())
            appNavigator.showSnack(appResources.getString(R.string.boost_activated_toast), SnackBarType.GREEN)
            appNavigator.toBoostList("active", boost.category.apiKey)
        } catch (e: ApiException) {
            // A 409 is shown as insufficient funds, and any other ApiException is rethrown to the
            // launching coroutine's handler.
            if (e.code == 409) {
                appNavigator.showSnack(
                    appResources.getString(R.string.boost_insufficient_funds),
                    SnackBarType.RED,
                )
            } else throw e
        } finally {
            // Clears the loading flag on success, on the 409 path and on rethrow alike.
            isLoadingFlow().emit(false)
        }
    }
}
