/*
 * Backs a channel screen: init stores the slug and loadChannel fetches the channel profile, which
 * is pushed into authorState and rendered by the authorState collector started in the init block.
 * Rendering fills three Groupie sections in a fixed order: action buttons, then either an ordinary
 * channel's shorts and posts or an auto-brand channel's tab strip, then the content of the
 * selected tab. Follow, unfollow, mute, block and report actions call the repositories and then
 * reload the channel, so the screen is redrawn from fresh server data. Event-bus collectors react
 * to posts, logbooks and channels changed elsewhere by refreshing, going back or patching
 * sections.
 */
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
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.ui.adapter.TabsItem
import com.alvetec.ui.adapter.authors.AuthorLogbookItem
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.fragment.redesign.shorts.AuthorsShortsSection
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RedesignChannelViewModel(
    internal val appNavigator: AppNavigator,
    internal val appResources: AppResources,
    private val eventBus: SingleEventBus,
    internal val authorRepo: RedesignAuthorRepo,
    internal val authorRepository: AuthorRepository,
    private val postsUseCase: PostsUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val mTaskService: MTaskService,
) : BaseGroupieViewModel(), IRedesignChannelViewModel {

    /**
     * Holds the empty placeholder until showAuthorData emits the loaded author's header data.
     */
    override val authorDataFlow: MutableStateFlow<RedesignChannelData> = MutableStateFlow(RedesignChannelData.empty())
    internal val profileActionsSection = Section()
    /**
     * A single header instance reused across reloads; loadDefaultChannelPostsData overwrites its
     * count and onSeeAllClick each time. Its own click reads authorState when tapped, so it passes
     * a null author if nothing has loaded yet.
     */
    internal val postsSectionHeader = VehiclesHeaderItem(
        name = "Posts",
        nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
        count = 0,
        actionText = "Add post"
    ) {
        appNavigator.toRedesignPostEditor(authorState.value.first?.author)
    }
    internal val postsSection = Section()
    /**
     * The ids 1 and 2 are the ones onTabSelected dispatches on, and the first entry is the tab
     * opened by default.
     */
    private val mockTabs = listOf(
        TabsItemTab("Model range", 1),
        TabsItemTab("Blog", 2)
    )
    internal val tabsSection = Section()
    /**
     * -1 means no tab is selected; it lets onTabSelected skip a repeated tap on the tab already
     * shown.
     */
    private var lastSelectedTab = -1
    /**
     * The running tab load; it is cancelled before a new one starts so a slower earlier load
     * cannot overwrite tabsSection after the user switched tabs.
     */
    private var tabLoadJob: Job? = null
    /**
     * The timestamp makes every emission a new value, so a reload that returns an equal profile
     * still passes StateFlow's equality check and re-renders.
     */
    internal val authorState = MutableStateFlow<Pair<AuthorProfile?, Long>>(null to System.currentTimeMillis())

    /**
     * Used for posts of an ordinary channel; the second handler is used for posts in the blog tab.
     */
    private val postActionsHandler = PostActionsHandler(appNavigator, appResources, authorRepo, postsUseCase, eventBusEmitter)
    private val autobrandPostActionsHandler = PostActionsHandler(appNavigator, appResources, authorRepo, postsUseCase, eventBusEmitter)

    /**
     * Set by init and used for avatar and cover navigation; onAllLogbooksClick does nothing while
     * it is null.
     */
    private var slug: String? = null

    init {
        // collectLatest cancels the unfinished handling of an older value when a newer one
        // arrives, in each collector below.
        viewModelScope.launch { mTaskService.tasksUpdatedFlow.collectLatest { showAuthorFromState() } }
        viewModelScope.launch { authorState.collectLatest { showAuthorFromPair(it) } }
        viewModelScope.launch { eventBus.onPostUpdatedEvent.collectLatest { updatePostInSections(it) } }
        // Null payloads on this flow and the logbook-edited flow are skipped.
        viewModelScope.launch { eventBus.onLogbookPostsRemovalAuthorshipEvent.collectLatest { payload -> payload?.let { applyAuthorshipRemoval(it) } } }
        viewModelScope.launch { eventBus.onPostDeletedEvent.collectLatest { removePostBySlug(it) } }
        viewModelScope.launch { eventBus.onPostCreatedEvent.collectLatest { refreshOnPost(it) } }
        viewModelScope.launch { eventBus.onChannelEditedEvent.collectLatest { reinitOnAuthorChange(it) } }
        // A deleted channel closes this screen only when it is the one shown; any deleted logbook
        // triggers a full refresh.
        viewModelScope.launch { eventBus.onChannelDeletedEvent.collectLatest { onAuthorSlugEmitted(it) } }
        viewModelScope.launch { eventBus.onLogbookDeletedEvent.collectLatest { onRefreshEmitted(it) } }
        viewModelScope.launch { eventBus.onLogbookEditedEvent.collectLatest { edited -> edited?.let { refreshOnAuthorPair(it) } } }
    }

    /**
     * Must run before the avatar, cover and logbook actions that depend on the stored slug.
     */
    override fun init(slug: String) {
        this.slug = slug
        loadChannel(slug)
    }

    override fun onAddCoverClick() {
        slug?.let { resultSlug -> appNavigator.toChannelEditAvatar(resultSlug) }
    }

    /**
     * Opens the gallery with the avatar as its only item, at index 0.
     */
    override fun onAvatarClick(avatar: TusMedia?) {
        if (avatar == null) return
        appNavigator.onGalleryItemClicked(listOf(avatar), 0)
    }

    /**
     * Failures, including a profile whose details are not ChannelDetails, go to backErrorHandler
     * and nothing is emitted, so the screen keeps its previous state.
     */
    internal fun loadChannel(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            val fullAuthorData = authorRepo.getFullChannelInfoBySlug(slug)
            fullAuthorData.details as? ChannelDetails ?: throw IllegalArgumentException("Channel data null for slug $slug")
            authorState.emit(fullAuthorData to System.currentTimeMillis())
        }
    }

    internal fun showAuthor(fullAuthorData: AuthorProfile) {
        viewModelScope.launch(backErrorHandler) {
            showAuthorData(fullAuthorData)
        }
    }

    /**
     * The third argument receives the caller's canAddLogbooks value. An id other than 1 or 2 only
     * updates lastSelectedTab and loads nothing.
     */
    private fun onTabSelected(authorSlug: String, tab: TabsItemTab, isMyChannel: Boolean, canEditChannel: Boolean, fullAuthorData: AuthorProfile) {
        if (lastSelectedTab == tab.id) return
        lastSelectedTab = tab.id
        when (tab.id) {
            1 -> loadGarageTab(authorSlug, isMyChannel)
            2 -> loadBlogTab(authorSlug, isMyChannel, canEditChannel, fullAuthorData)
        }
    }

    /**
     * Shows a loading item in place of the old tab content right away, before the request returns.
     */
    private fun loadGarageTab(authorSlug: String, isMyChannel: Boolean) {
        tabsSection.clear()
        tabsSection.add(LoadingItem())
        tabLoadJob?.cancel()
        tabLoadJob = viewModelScope.launch(snackBarErrorHandler) {
            loadGarageTabData(authorSlug, isMyChannel)
        }
    }

    private fun loadBlogTab(authorSlug: String, isMyChannel: Boolean, canEditChannel: Boolean, fullAuthorData: AuthorProfile) {
        tabsSection.clear()
        tabsSection.add(LoadingItem())
        tabLoadJob?.cancel()
        tabLoadJob = viewModelScope.launch(snackBarErrorHandler) {
            loadBlogTabData(authorSlug, fullAuthorData, canEditChannel)
        }
    }

    /**
     * The follow request is launched only from inside the callback of
     * appNavigator.navigateIfNotHiddenRadactableOrUsable; errors surface through
     * snackBarErrorHandler.
     */
    internal fun followChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                followChannelSuspend(author)
            }
        }
    }

    internal fun unfollowChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                unfollowChannelSuspend(author)
            }
        }
    }

    /**
     * Removing the header leaves only the loading item visible; loadDefaultChannelPostsData sets
     * the header back once posts arrive.
     */
    private fun loadDefaultChannelPosts(slug: String, canAddPosts: Boolean, author: Author, fullAuthorData: AuthorProfile) {
        postsSection.clear()
        postsSection.removeHeader()
        postsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            loadDefaultChannelPostsData(slug, canAddPosts, author)
        }
    }

    private fun loadAutoBrandData(slug: String, canAddLogbooks: Boolean, author: Author, fullAuthorData: AuthorProfile) {
        postsSection.clear()
        postsSection.removeHeader()
        postsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            loadAutoBrandDataContent(slug, canAddLogbooks, author, fullAuthorData)
        }
    }

    private fun addPost(author: Author) {
        appNavigator.showRedesignCreatePostChooserDialog(author)
    }

    /**
     * Does nothing until a profile has loaded. All four avatar and cover items open the same edit
     * screen.
     */
    override fun onMenuItemClicked(itemId: Int) {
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
            muteOrUnmuteAuthor(fullAuthorData)
        }
    }

    /**
     * Reloads using the loaded author's slug rather than the stored slug, and does nothing before
     * the first load.
     */
    override fun onRefresh() {
        val fullAuthorData = authorState.value.first
        if (fullAuthorData != null) loadChannel(fullAuthorData.author.slug)
    }

    private fun onReportClicked() {
        authorState.value.first ?: return
        val dialog = ReportConfirmDialog.newInstance { onReportReasonChosen -> reportAuthor(onReportReasonChosen) }
        appNavigator.showDialogFragment(dialog)
    }

    /**
     * The loading flag is raised around the report request, and the toast appears only after the
     * request returns.
     */
    private fun reportAuthor(reportReason: ReportReason) {
        val fullAuthorData = authorState.value.first ?: return
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow().emit(true)
            authorRepo.reportAuthor(fullAuthorData.author.slug, fullAuthorData.details.type, reportReason)
            isLoadingFlow().emit(false)
            appNavigator.showToast(appResources.getString(R.string.post_reported))
        }
    }

    /**
     * After switching the block status, the channel is reloaded so the menu and buttons reflect
     * the new status.
     */
    private fun onBlockLicked() {
        val fullAuthorData = authorState.value.first ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            authorRepo.switchBlockStatus(fullAuthorData.author.slug)
            onRefresh()
        }
    }

    private fun onCreateLogbookClick() {
        val author = authorState.value.first ?: return
        val authorSlug = author.author.slug ?: return
        appNavigator.toAutoBrandChannelLogbookCreation(authorSlug)
    }

    /**
     * Requires both init and a finished load; it passes the loaded author's slug, name and URL to
     * the logbooks screen.
     */
    internal fun onAllLogbooksClick() {
        if (slug == null) return
        val author = authorState.value.first ?: return
        val authorInfo = author.author ?: return
        appNavigator.toAllAutoBrandLogbooksScreen(slug = authorInfo.slug, name = authorInfo.canonicalName, link = authorInfo.url)
    }

    /**
     * Renders a loaded channel: the header data, the action buttons and, below them, the posts of
     * an ordinary channel or the model range and blog tabs of an auto-brand channel. Staff of the
     * channel may post in it; its owner and admins may edit it.
     */
    private suspend fun showAuthorData(fullAuthorData: AuthorProfile) {
        val author = fullAuthorData.author
        // loadChannel only emits profiles whose details are ChannelDetails, so the cast holds for
        // that path.
        val details = fullAuthorData.details as ChannelDetails
        // Any role other than NONE counts as channel staff, which may post; only owner and admin
        // may edit.
        val isMyChannel = author.role != AuthorRole.NONE
        val canEditChannel = author.role == AuthorRole.IS_OWNER || author.role == AuthorRole.IS_ADMIN

        authorDataFlow.emit(author.toRedesignChannelData(isMyChannel, appResources))

        val shareButton = ProfileActionButtonData(
            ProfileActionButtonDataType.WHITE,
            appResources.getString(R.string.profile_own_action_share),
            true
        ) {
            appNavigator.share(author.url)
        }
        // The first match wins: an admin who is also subscribed gets Edit, a staff member without
        // edit rights gets Add post, and other users get Unfollow or Follow depending on their
        // subscription.
        val mainButton = when {
            canEditChannel -> ProfileActionButtonData(ProfileActionButtonDataType.BLUE, "Edit", true) {
                appNavigator.toChannelEdition(details, fullAuthorData.generalInfo, author)
            }
            isMyChannel -> ProfileActionButtonData(ProfileActionButtonDataType.BLUE, "Add post", true) {
                addPost(author)
            }
            author.subscription == SubscriptionStatus.SUBSCRIBED -> ProfileActionButtonData(
                ProfileActionButtonDataType.WHITE,
                appResources.getString(R.string.profile_channel_other_action_unfollow),
                true
            ) {
                unfollowChannel(author)
            }
            else -> ProfileActionButtonData(
                ProfileActionButtonDataType.BLUE,
                appResources.getString(R.string.profile_channel_other_action_follow),
                true
            ) {
                followChannel(author)
            }
        }
        profileActionsSection.clear()
        profileActionsSection.add(ProfileActions(mainButton, shareButton, null))

        // Fixes the section order on screen: action buttons, then posts or the tab strip, then tab
        // content.
        screenSection.replaceAll(listOf(profileActionsSection, postsSection, tabsSection))

        // Either vendor flag selects the auto-brand layout. The else branch clears tabsSection so
        // tab content from an earlier auto-brand render does not remain.
        if (details.isVendor || author.isVendor) {
            loadAutoBrandData(author.slug, isMyChannel, author, fullAuthorData)
        } else {
            tabsSection.clear()
            loadDefaultChannelPosts(author.slug, isMyChannel, author, fullAuthorData)
        }
    }

    /**
     * The logbooks of the brand: a few of them with links to all of them and, for the staff, to
     * adding a logbook to the brand.
     */
    private suspend fun loadGarageTabData(authorSlug: String, isMyChannel: Boolean) {
        // The header shows the full logbook count while only the first GARAGE_PREVIEW_SIZE are
        // listed; for example, 25 logbooks give a header of 25 and 10 items.
        val logbooks = authorRepo.getAutoBrandLogbooks(authorSlug)
        tabsSection.clear()
        tabsSection.add(
            VehiclesHeaderItem(
                name = "Vehicles",
                nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
                count = logbooks.size,
                onSeeAllClick = onAllLogbooksClickRef()
            )
        )
        if (isMyChannel) {
            tabsSection.add(
                ButtonBigItem(
                    ProfileActionButtonData(ProfileActionButtonDataType.WHITE, "Add logbook", true) {
                        onCreateLogbookClick()
                    }
                )
            )
        }
        tabsSection.addAll(logbooks.take(GARAGE_PREVIEW_SIZE).map { AuthorLogbookItem(it, appNavigator) })
    }

    /**
     * The blog of an auto-brand channel: its posts under a header, with "Add post" for those who
     * may post.
     */
    private suspend fun loadBlogTabData(authorSlug: String, fullAuthorData: AuthorProfile, canEditChannel: Boolean) {
        // Only page 1, of POSTS_PER_PAGE items, is fetched; the header shows posts.total, which
        // can be larger than the number listed.
        val posts = authorRepo.getAuthorPosts(authorSlug, 1, POSTS_PER_PAGE)
        val author = fullAuthorData.author
        tabsSection.clear()
        // The Add post action appears for staff; canEditChannel already implies a role other than
        // NONE.
        tabsSection.add(
            VehiclesHeaderItem(
                name = "Posts",
                nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
                count = posts.total,
                actionText = "Add post",
                onSeeAllClick = if (canEditChannel || author.role != AuthorRole.NONE) {
                    { addPost(author) }
                } else null
            )
        )
        tabsSection.addAll(posts.items.map { PostSection(it, PostFeedType.OTHER, autobrandPostActionsHandler) })
    }

    /**
     * An ordinary channel: its shorts and its posts under a header with "Add post" for its staff.
     */
    private suspend fun loadDefaultChannelPostsData(slug: String, canAddPosts: Boolean, author: Author) {
        // Fetches page 1, and the header shows posts.total, so 120 posts show a count of 120 with
        // 50 listed.
        val posts = authorRepo.getAuthorPosts(slug, 1, POSTS_PER_PAGE)
        postsSectionHeader.count = posts.total
        postsSectionHeader.onSeeAllClick = if (canAddPosts) {
            { addPost(author) }
        } else null
        val shortsSection = AuthorsShortsSection(
            viewModelScope = viewModelScope,
            snackBarErrorHandler = snackBarErrorHandler,
            postsUseCase = postsUseCase,
            onSeeAllClick = { appNavigator.toShortsAllAuthor(author.slug, author.canonicalName, author.url) },
            onShortClick = { post, _ -> appNavigator.toShortAuthor(author.slug, post.slug, 1, 100, false) }
        )
        // Replaces the loading item with the header, the shorts row and the posts in that order.
        postsSection.clear()
        postsSection.setHeader(postsSectionHeader)
        postsSection.add(shortsSection)
        postsSection.addAll(posts.items.map { PostSection(it, PostFeedType.OTHER, postActionsHandler) })
        // Shorts loading starts after the shorts section is placed in postsSection, so its results
        // land in a section that is already shown.
        shortsSection.loadShorts(slug)
    }

    /**
     * An auto-brand channel shows its model range and its blog in tabs, the model range first.
     */
    private fun loadAutoBrandDataContent(slug: String, canAddLogbooks: Boolean, author: Author, fullAuthorData: AuthorProfile) {
        // Replaces the loading item placed by loadAutoBrandData with the tab strip.
        postsSection.clear()
        postsSection.removeHeader()
        val canEditChannel = author.role == AuthorRole.IS_OWNER || author.role == AuthorRole.IS_ADMIN
        postsSection.add(
            TabsItem(slug, mockTabs, { authorSlug, tab ->
                onTabSelected(authorSlug, tab, canAddLogbooks, canEditChannel, fullAuthorData)
            })
        )
        // Resetting is needed on re-render: after a refresh with tab 1 already selected,
        // onTabSelected would otherwise skip loading it.
        lastSelectedTab = -1
        onTabSelected(slug, mockTabs.first(), canAddLogbooks, canEditChannel, fullAuthorData)
    }

    /**
     * Posts are requested in pages of 50, and the vehicles tab previews 10 logbooks.
     */
    private companion object {
        const val POSTS_PER_PAGE = 50
        const val GARAGE_PREVIEW_SIZE = 10
    }
}

/**
 * Goes back only when the deleted channel's slug matches the one shown.
 */
internal suspend fun RedesignChannelViewModel.onAuthorSlugEmitted(it: String) {
    if (it == authorState.value.first?.author?.slug) {
        appNavigator.back()
    }
}

/**
 * The emitted value is not used; any emission reloads the channel.
 */
internal suspend fun RedesignChannelViewModel.onRefreshEmitted(it: String) {
    onRefresh()
}

/**
 * A hidden user gets a dialog and no follow request. Otherwise the buttons switch to Unfollow and
 * Share at once, and loadChannel then redraws everything from the server.
 */
internal suspend fun RedesignChannelViewModel.followChannelSuspend(author: Author) {
    if (authorRepo.isHiddenUsable()) {
        appNavigator.showHiddenUserDialog()
        return
    }
    isLoadingFlow.emit(true)
    authorRepo.follow(author.slug)
    val shareAction = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        appResources.getString(R.string.profile_own_action_share),
        true
    ) {
        appNavigator.share(author.url)
    }
    val action = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        appResources.getString(R.string.profile_channel_other_action_unfollow),
        true
    ) {
        unfollowChannel(author)
    }
    profileActionsSection.clear()
    profileActionsSection.add(
        ProfileActions(
            action1 = action,
            action2 = shareAction,
            smallActionShare = null
        )
    )
    isLoadingFlow.emit(false)
    loadChannel(author.slug)
}

/**
 * Mirrors followChannelSuspend without the hidden-user check: the buttons switch to Follow and
 * Share, then the channel is reloaded.
 */
internal suspend fun RedesignChannelViewModel.unfollowChannelSuspend(author: Author) {
    isLoadingFlow.emit(true)
    authorRepo.unfollow(author.slug)
    val shareAction = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        appResources.getString(R.string.profile_own_action_share),
        true
    ) {
        appNavigator.share(author.url)
    }
    val action = ProfileActionButtonData(
        ProfileActionButtonDataType.BLUE,
        appResources.getString(R.string.profile_channel_other_action_follow),
        true
    ) {
        followChannel(author)
    }
    profileActionsSection.clear()
    profileActionsSection.add(
        ProfileActions(
            action1 = action,
            action2 = shareAction,
            smallActionShare = null
        )
    )
    isLoadingFlow.emit(false)
    loadChannel(author.slug)
}

/**
 * Toggles based on the isMuted value of the loaded profile; the refresh loads the new state, so
 * the next tap toggles back.
 */
internal suspend fun RedesignChannelViewModel.muteOrUnmuteAuthor(authorProfile: AuthorProfile) {
    val authorSlug = authorProfile.author.slug
    if (authorProfile.author.isMuted) {
        authorRepository.unmutePoster(authorSlug)
    } else {
        authorRepository.mutePoster(authorSlug)
    }
    onRefresh()
}

/**
 * Gives the vehicles header a callback bound to this view model's onAllLogbooksClick.
 */
internal fun RedesignChannelViewModel.onAllLogbooksClickRef(): () -> Unit =
    this::onAllLogbooksClick
