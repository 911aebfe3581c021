package com.alvetec.ui.fragment.redesign.channel

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignChannelViewModel(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val eventBus: SingleEventBus,
    private val authorRepo: RedesignAuthorRepo,
    private val authorRepository: AuthorRepository,
    private val postsUseCase: PostsUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val mTaskService: MTaskService,
) : BaseGroupieViewModel(), IRedesignChannelViewModel {

    override val authorDataFlow: MutableStateFlow<RedesignChannelData> = MutableStateFlow(RedesignChannelData.empty())
    private val profileActionsSection = Section()
    private val postsSectionHeader = VehiclesHeaderItem(
        title = "Posts",
        titleStyle = R.style.Alvetec_TextAppereance_H2,
        actionTextColor = 0,
        actionText = "Add post"
    ) {
        // The author is read at click time, so this passes null if no profile has loaded yet.
        appNavigator.toRedesignPostEditor(authorState.value.first?.author)
    }
    private val postsSection = Section()
    /**
     * These ids must match the branches in onTabSelected; any other id is stored as selected but
     * loads nothing.
     */
    private val mockTabs = listOf(
        TabsItemTab("Model range", 1),
        TabsItemTab("Blog", 2)
    )
    private val tabsSection = Section()
    /**
     * -1 matches no tab id, so the first selection always loads its content.
     */
    private var lastSelectedTab = -1
    /**
     * The timestamp makes each emit a new value even for an equal profile, so the StateFlow does
     * not drop a reload and the collector runs again.
     */
    private val authorState = MutableStateFlow<Pair<AuthorProfile?, Long>>(null to System.currentTimeMillis())

    private val postActionsHandler = PostActionsHandler(appNavigator, appResources, authorRepo, postsUseCase, eventBusEmitter)
    private val autobrandPostActionsHandler = PostActionsHandler(appNavigator, appResources, authorRepo, postsUseCase, eventBusEmitter)

    private var slug: String? = null

    /**
     * Collectors start at construction, so events arriving before init(slug) are still handled.
     */
    init {
        viewModelScope.launch { mTaskService.tasksUpdatedFlow.collectLatest(tasksUpdatedCollector(this@RedesignChannelViewModel)) }
        // collectLatest cancels an unfinished run when a newer profile arrives, so only the latest
        // load finishes rendering.
        viewModelScope.launch { authorState.collectLatest(authorStateCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onPostUpdatedEvent.collectLatest(postUpdatedCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onLogbookPostsRemovalAuthorshipEvent.collectLatest(logbookPostsRemovalAuthorshipCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onPostDeletedEvent.collectLatest(postDeletedCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onPostCreatedEvent.collectLatest(postCreatedCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onChannelEditedEvent.collectLatest(channelEditedCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onChannelDeletedEvent.collectLatest(channelDeletedCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onLogbookDeletedEvent.collectLatest(logbookDeletedCollector(this@RedesignChannelViewModel)) }
        viewModelScope.launch { eventBus.onLogbookEditedEvent.collectLatest(logbookEditedCollector(this@RedesignChannelViewModel)) }
    }

    override fun init(slug: String) {
        // Stored before loading so cover and avatar actions work even if the load fails.
        this.slug = slug
        loadChannel(slug)
    }

    override fun onAddCoverClick() {
        slug?.let { resultSlug -> appNavigator.toChannelEditAvatar(resultSlug) }
    }

    override fun onAvatarClick(avatar: TusMedia?) {
        // With no avatar there is nothing to show; otherwise the gallery opens with this single
        // item at index 0.
        if (avatar == null) return
        appNavigator.onGalleryItemClicked(listOf(avatar), 0)
    }

    private fun loadChannel(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            val fullAuthorData = authorRepo.getFullChannelInfoBySlug(slug)
            // The cast result is unused; this only rejects profiles whose details are not
            // ChannelDetails, so such a profile never reaches authorState and backErrorHandler
            // gets the exception.
            fullAuthorData.details as? ChannelDetails ?: throw IllegalArgumentException("Channel data null for slug $slug")
            // The fresh timestamp forces the collector to rerun on refresh even when the profile
            // is unchanged.
            authorState.emit(fullAuthorData to System.currentTimeMillis())
        }
    }

    private fun showAuthor(fullAuthorData: AuthorProfile) {
        viewModelScope.launch(backErrorHandler) {
            showAuthorContent(fullAuthorData, this@RedesignChannelViewModel)
        }
    }

    private fun onTabSelected(authorSlug: String, tab: TabsItemTab, isMyChannel: Boolean, canEditChannel: Boolean, fullAuthorData: AuthorProfile) {
        // Reselecting the current tab does nothing, so its content is not cleared and fetched
        // again.
        if (lastSelectedTab == tab.id) return
        lastSelectedTab = tab.id
        when (tab.id) {
            1 -> loadGarageTab(authorSlug, isMyChannel)
            2 -> loadBlogTab(authorSlug, isMyChannel, canEditChannel, fullAuthorData)
        }
    }

    private fun loadGarageTab(authorSlug: String, isMyChannel: Boolean) {
        // The placeholder is shown at once, before the request starts, and the launched load
        // replaces it.
        tabsSection.clear()
        tabsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            loadGarageTabContent(this@RedesignChannelViewModel, authorSlug, isMyChannel)
        }
    }

    private fun loadBlogTab(authorSlug: String, isMyChannel: Boolean, canEditChannel: Boolean, fullAuthorData: AuthorProfile) {
        tabsSection.clear()
        tabsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            loadBlogTabContent(this@RedesignChannelViewModel, authorSlug, fullAuthorData, canEditChannel, isMyChannel)
        }
    }

    private fun followChannel(author: Author) {
        // The request is launched only if the navigator runs this block.
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                followChannelContent(this@RedesignChannelViewModel, author)
            }
        }
    }

    private fun unfollowChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                unfollowChannelContent(this@RedesignChannelViewModel, author)
            }
        }
    }

    private fun loadDefaultChannelPosts(slug: String, canAddPosts: Boolean, author: Author, fullAuthorData: AuthorProfile) {
        // The old header is removed as well, so a stale header never sits above the loading item.
        postsSection.clear()
        postsSection.removeHeader()
        postsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            loadDefaultChannelPostsContent(this@RedesignChannelViewModel, slug, fullAuthorData, canAddPosts, author)
        }
    }

    private fun loadAutoBrandData(slug: String, canAddLogbooks: Boolean, author: Author, fullAuthorData: AuthorProfile) {
        postsSection.clear()
        postsSection.removeHeader()
        postsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            loadAutoBrandDataContent(this@RedesignChannelViewModel, slug, canAddLogbooks, author)
        }
    }

    private fun addPost(author: Author) {
        appNavigator.showRedesignCreatePostChooserDialog(author)
    }

    override fun onMenuItemClicked(itemId: Int) {
        // Menu actions are ignored until a profile has loaded.
        val fullAuthorData = authorState.value.first ?: return
        when (itemId) {
            R.id.menu_mute -> onMuteClicked()
            R.id.menu_report -> onReportClicked()
            R.id.menu_copy -> {
                appNavigator.copyText(fullAuthorData.author.canonicalName, fullAuthorData.author.url)
                appNavigator.showSnack("Link copied", SnackBarType.GREEN)
            }
            R.id.menu_block -> onBlockLicked()
            R.id.menu_promote -> appNavigator.openWalletMenuSheet()
            R.id.menu_channel_add_avatar, R.id.menu_channel_replace_avatar,
            R.id.menu_channel_add_cover, R.id.menu_channel_replace_cover -> slug?.let { resultSlug -> appNavigator.toChannelEditAvatar(resultSlug) }
        }
    }

    private fun onMuteClicked() {
        val fullAuthorData = authorState.value.first ?: return
        viewModelScope.launch(backErrorHandler) {
            muteContent(fullAuthorData, this@RedesignChannelViewModel)
        }
    }

    override fun onRefresh() {
        val fullAuthorData = authorState.value.first
        // Reloads by the loaded author's slug, not the slug given to init; nothing happens before
        // the first load.
        if (fullAuthorData != null) loadChannel(fullAuthorData.author.slug)
    }

    private fun onReportClicked() {
        authorState.value.first ?: return
        val dialog = ReportConfirmDialog.newInstance { onReportReasonChosen -> reportAuthor(onReportReasonChosen) }
        appNavigator.showDialogFragment(dialog)
    }

    private fun reportAuthor(reportReason: ReportReason) {
        val fullAuthorData = authorState.value.first ?: return
        viewModelScope.launch(backErrorHandler) {
            // The loading indicator stays on for the duration of the report request.
            isLoadingFlow().emit(true)
            authorRepo.reportAuthor(fullAuthorData.author.slug, fullAuthorData.details.type, reportReason)
            isLoadingFlow().emit(false)
            appNavigator.showToast(appResources.getString(R.string.post_reported))
        }
    }

    private fun onBlockLicked() {
        val fullAuthorData = authorState.value.first ?: return
        viewModelScope.launch {
            authorRepo.switchBlockStatus(fullAuthorData.author.slug)
            // Reloads after the toggle so the screen shows the new block status.
            onRefresh()
        }
    }

    private fun onCreateLogbookClick() {
        val author = authorState.value.first ?: return
        val authorSlug = author.author.slug ?: return
        appNavigator.toAutoBrandChannelLogbookCreation(authorSlug)
    }

    private fun onAllLogbooksClick() {
        // Requires init(slug) to have run, as well as a loaded profile.
        if (slug == null) return
        val author = authorState.value.first ?: return
        val authorInfo = author.author ?: return
        appNavigator.toAllAutoBrandLogbooksScreen(authorSlug = authorInfo.slug, authorName = authorInfo.canonicalName, authorAvatar = authorInfo.url)
    }
}
