/*
 * Drives the redesigned profile screen, either for the signed-in user or for another author.
 * init(slug) decides which profile to fetch, and loadProfile puts the result into authorState. A
 * collector on authorState then calls showAuthor, which rebuilds screenSection from the header
 * flow, the action buttons, an optional MPoints widget, the tab strip and tabsSection. Picking a
 * tab swaps tabsSection's single child for the garage, channels or blog section and fills it in a
 * coroutine. Many event-bus events, plus the block and follow actions, call onRefresh, which
 * reloads by the slug of the profile held in authorState, so it does nothing until a first profile
 * has loaded.
 */
package com.alvetec.ui.fragment.redesign.profile

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.ui.adapter.TabsItem
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.list.AuthorWithActionItem
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.redesign.logbook.all.LogbooksSection
import com.alvetec.ui.fragment.redesign.mtasks.MTasksProfileWidgetHelper
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTasksContext
import com.alvetec.ui.fragment.redesign.shorts.AuthorsShortsSection
import com.xwray.groupie.Group
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.mtasks.ProfileMPointsWidgetsItem
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Builds on BaseGroupieViewModel, whose screenSection, isLoadingFlow, loadInBg and the back and
 * snack-bar error handlers are used throughout. The internal members are also read by helper
 * functions that take this view model as an argument, such as openProfileEditing,
 * toggleAuthorMute, fetchGarageOwnLogbooks and the two-argument unfollowChannel.
 */
class ProfileRedesignViewModel(
    private val profileUseCase: ProfileUseCase,
    internal val appNavigator: AppNavigator,
    internal val appResources: AppResources,
    internal val eventBus: SingleEventBus,
    internal val authorsUseCase: AuthorsUseCase,
    private val mediaUseCase: MediaUseCase,
    private val currentAuthorChannel: MutableSharedFlow<Author?>,
    internal val authorRepo: RedesignAuthorRepo,
    internal val authorRepository: AuthorRepository,
    internal val postsUseCase: PostsUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
    internal val mTaskService: MTaskService,
    internal val mPointsBalanceStore: MPointsBalanceStore,
) : BaseGroupieViewModel(),
    IProfileRedesignViewModel {
    /**
     * Page sizes for the tab previews: the channels and blog tabs each request page 1 with these
     * sizes, so at most 10 channels and 50 posts are listed while their headers show the full
     * totals.
     */
    private companion object {
        @Deprecated("")
        const val GARAGE_PREVIEW_PER_PAGE = 10
        const val CHANNELS_PREVIEW_PER_PAGE = 10
        const val BLOG_POSTS_PER_PAGE = 50
    }

    // null means MyProfile
    internal var slug: String? = null

    /**
     * Header data for the fragment; it starts empty and is replaced on each render with the
     * author's data and whether this is the user's own profile.
     */
    override val authorDataFlow: MutableStateFlow<ProfileRedesignAuthorData> =
        MutableStateFlow(ProfileRedesignAuthorData.empty())

    /**
     * Holds one ProfileActions row, cleared and refilled on every render so that repeated renders
     * don't stack buttons.
     */
    internal val profileActionsSection = Section()

    /**
     * Id of the tab now shown, where -1 means none; onTabSelected ignores a tab whose id equals
     * this, so it is reset to -1 before each render's automatic first-tab load.
     */
    internal var lastSelectedTab = -1

    /**
     * Fixed tab list whose ids 1, 2 and 3 are the values onTabSelected dispatches on; its first
     * entry, Garage, opens automatically after each render.
     */
    internal val mockTabs =
        listOf(
            TabsItemTab("Garage", 1),
            TabsItemTab("Channels", 2),
            TabsItemTab("Blog", 3),
        )

    /**
     * Last group on the screen; the tab loaders clear it and add one tab section, so it holds at
     * most one of garage, channels or blog at a time.
     */
    internal val tabsSection = Section()

    /**
     * One section per tab, kept for the view model's life and cleared before each load, so
     * switching tabs refills the same object.
     */
    internal val garageTabSection = Section()
    internal val channelsTabSection = Section()
    internal val blogTabSection = Section()

    /**
     * Latest loaded profile paired with the time of emission. A StateFlow skips values equal to
     * its current one, so the fresh timestamp makes each reload emit and re-render even when the
     * profile is unchanged. The initial null means nothing is loaded yet, and onRefresh, the menu
     * and the report, block and mute actions then do nothing.
     */
    internal val authorState = MutableStateFlow<Pair<AuthorProfile?, Long>>(null to System.currentTimeMillis())

    /**
     * One handler shared by every PostSection in the blog tab, so post actions there use this view
     * model's navigator, repository and event emitter.
     */
    internal val postActionsHandler =
        PostActionsHandler(
            appNavigator,
            appResources,
            authorRepo,
            postsUseCase,
            eventBusEmitter,
        )

    /**
     * These collectors live as long as viewModelScope; collectLatest cancels a handler still
     * running when a new event arrives, but onRefresh only launches a reload and returns, so a
     * reload already started is not cancelled.
     */
    init {
        viewModelScope.launch {
            // A change in task state only refreshes the wallet widget's balance in place, without
            // reloading the profile.
            mTaskService.tasksUpdatedFlow.collectLatest {
                updateMyWalletBalanceFromStore()
            }
        }

        viewModelScope.launch {
            eventBus.onRefreshCurrentProfileEvent.collectLatest {
                onRefresh()
            }
        }

        // Every new author state re-renders the profile screen.
        viewModelScope.launch {
            // showAuthor launches its own coroutine, so a newer state starts another render
            // instead of cancelling one still in progress.
            authorState.collectLatest { profile ->
                showAuthor(profile.first)
            }
        }

        // Each of the bus events below can change what the profile shows, and each one triggers a
        // full reload of the profile currently loaded.
        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onPostDeletedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onLogbookPostsRemovalAuthorshipEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onPostCreatedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onLogbookEditedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onLogbookDeletedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onChannelCreatedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onChannelDeletedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onChannelAdminChangedEvent.collectLatest {
                onRefresh()
            }
        }

        viewModelScope.launch {
            eventBus.onUserEditedEvent.collectLatest {
                onRefresh()
            }
        }
    }

    /**
     * When neither a slug nor a cached own slug exists, there is no profile to show, so the user
     * is sent to authentication. Otherwise a null slug loads the own profile. The own-profile
     * check ignores case: slug "Bob" with mySlug "bob" counts as the user's own profile and
     * triggers the task-service call.
     */
    override fun init(slug: String?) {
        val mySlug = authorRepo.getMyCachedSlug()
        if (slug == null && mySlug == null) {
            appNavigator.toAuth()
        } else {
            this.slug = slug
            loadProfile(slug)
            // Opening one's own profile shows the sign-up task's rich sheet, or arms the logbook
            // promo once that sheet was dismissed.
            if (mySlug != null && (slug == null || slug.equals(mySlug, ignoreCase = true))) {
                mTaskService.showRichSheetIfNeededForProfileOpen(mySlug)
            }
        }
    }

    /**
     * Swaps the whole screen for a single loading item, fetches the profile through loadInBg, then
     * emits it with a fresh timestamp. Rendering happens in the authorState collector, not here.
     */
    private fun loadProfile(slug: String?) {
        viewModelScope.launch(backErrorHandler) {
            screenSection.clear()
            screenSection.add(LoadingItem())

            val author = loadInBg { loadProfileAuthor(slug) }

            authorState.emit(author to System.currentTimeMillis())
        }
    }

    /**
     * Pushes the stored MPoints balance into the wallet widgets, but only
     * while the shown profile is the current user's own one.
     */
    internal fun updateMyWalletBalanceFromStore() {
        // Returns early when no profile is loaded, no user is signed in, or the shown author's
        // slug differs from the user's slug, compared ignoring case.
        val profile = authorState.value.first ?: return
        val mySlug = eventBus.currentUserState.value.currentUserSlug ?: return
        if (!profile.author.slug.contentEquals(mySlug, ignoreCase = true)) return
        val balance = mPointsBalanceStore.peek()
        // Only ProfileMPointsWidgetsItem groups whose balance differs from the stored one are
        // changed and redrawn; other groups are skipped.
        for (group in screenSection.groups) {
            val item = group as? ProfileMPointsWidgetsItem
            if (item == null || item.walletBalance == balance) continue
            item.walletBalance = balance
            item.notifyChanged()
        }
    }

    internal fun showAuthor(authorProfile: AuthorProfile?) {
        viewModelScope.launch(backErrorHandler) {
            showAuthorData(authorProfile)
        }
    }

    /**
     * The chat is created from the author's matrix_id. An author without one makes checkNotNull
     * throw, and snackBarErrorHandler receives that error before the navigator is reached.
     */
    internal fun onSendMessageToAuthorClick(author: Author) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val chatId =
                checkNotNull(author.matrix_id) { "User can't receive messages" }
                    .let { matrixId -> MxHolder.createChat(matrixId) }
            isLoadingFlow.emit(false)
            appNavigator.toChatMessages(chatId, false)
        }
    }

    /**
     * Example: right after a render lastSelectedTab is -1, so Garage (id 1) loads. Tapping Garage
     * again returns at once, while tapping Blog sets 3 and loads the blog. An id outside 1 to 3
     * still updates lastSelectedTab but loads nothing.
     */
    internal fun onTabSelected(
        authorSlug: String,
        tab: TabsItemTab,
        isMyProfile: Boolean,
        author: Author,
        daysLeftToOpenAccount: Int,
        invitesCount: Int,
    ) {
        if (lastSelectedTab == tab.id) {
            return
        }
        lastSelectedTab = tab.id
        when (tab.id) {
            1 -> loadGarageTab(authorSlug, isMyProfile, author, daysLeftToOpenAccount, invitesCount)
            2 -> loadChannelsTab(authorSlug, isMyProfile, author, daysLeftToOpenAccount, invitesCount)
            3 -> loadBlogTab(authorSlug, isMyProfile, author, daysLeftToOpenAccount, invitesCount)
        }
    }

    /**
     * Synchronously shows the garage section with a loading item, then fills it in a coroutine.
     * loadGarageTabData clears the section, which removes the loading item.
     */
    private fun loadGarageTab(
        authorSlug: String,
        isMyProfile: Boolean,
        author: Author,
        daysLeftToOpenAccount: Int,
        invitesCount: Int,
    ) {
        tabsSection.clear()
        garageTabSection.clear()
        tabsSection.add(garageTabSection)
        garageTabSection.add(LoadingItem())

        viewModelScope.launch(snackBarErrorHandler) {
            loadGarageTabData(
                isMyProfile,
                author,
                authorSlug,
            )
        }
    }

    internal fun onCreateLogbookClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            // Hidden-usable users get an error snack instead of the logbook creation screen;
            // createChannel uses the same check.
            if (authorRepo.isHiddenUsable()) {
                appNavigator.showSnackHiddenUserErrorSnack()
            } else {
                appNavigator.toLogbookCreation()
            }
        }
    }

    /**
     * Same pattern as the garage tab: a loading item first, then loadChannelsTabData clears and
     * refills the section.
     */
    private fun loadChannelsTab(
        authorSlug: String,
        isMyProfile: Boolean,
        author: Author,
        daysLeftToOpenAccount: Int,
        invitesCount: Int,
    ) {
        tabsSection.clear()
        channelsTabSection.clear()
        tabsSection.add(channelsTabSection)
        channelsTabSection.add(LoadingItem())

        viewModelScope.launch(snackBarErrorHandler) {
            loadChannelsTabData(
                isMyProfile,
                authorSlug,
                author,
            )
        }
    }

    /**
     * Same pattern for the blog tab; loadBlogTabData replaces the loading item with the shorts,
     * the posts header and the posts.
     */
    private fun loadBlogTab(
        authorSlug: String,
        isMyProfile: Boolean,
        author: Author,
        daysLeftToOpenAccount: Int,
        invitesCount: Int,
    ) {
        tabsSection.clear()
        blogTabSection.clear()
        tabsSection.add(blogTabSection)
        blogTabSection.add(LoadingItem())

        viewModelScope.launch(snackBarErrorHandler) {
            loadBlogTabData(
                authorSlug,
                isMyProfile,
                author,
            )
        }
    }

    internal fun addPost(author: Author) {
        appNavigator.showRedesignCreatePostChooserDialog(author)
    }

    internal fun createChannel() {
        viewModelScope.launch(snackBarErrorHandler) {
            if (authorRepo.isHiddenUsable()) {
                appNavigator.showSnackHiddenUserErrorSnack()
            } else {
                appNavigator.navigateToCreateChannel()
            }
        }
    }

    /**
     * The edit flow runs only through the navigator's navigateIfNotHiddenUsable callback, and
     * openProfileEditing receives this view model.
     */
    internal fun onEditProfileClick(slug: String) {
        appNavigator.navigateIfNotHiddenUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                openProfileEditing(this@ProfileRedesignViewModel, slug)
            }
        }
    }

    private fun onShareClick(authorProfile: AuthorProfile) {
        appNavigator.share(authorProfile.author.url)
    }

    /**
     * Follow runs inside navigateIfNotHiddenRadactableOrUsable, and followAuthor reloads the
     * profile afterwards so the button flips to unfollow.
     */
    internal fun followChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                followAuthor(author)
            }
        }
    }

    internal fun unfollowChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                unfollowChannel(this@ProfileRedesignViewModel, author)
            }
        }
    }

    /**
     * Ignored until a profile is loaded, and ids not listed here do nothing.
     */
    override fun onMenuItemClicked(itemId: Int) {
        authorState.value.first?.let { authorProfile ->
            when (itemId) {
                R.id.menu_app_settings -> appNavigator.toSettings(authorProfile.author)
                R.id.menu_block -> onBlockLicked()
                R.id.menu_copy ->
                    {
                        appNavigator.copyText(authorProfile.author.canonicalName, authorProfile.author.url)
                        appNavigator.showSnack("Link copied", SnackBarType.GREEN)
                    }

                R.id.menu_mute -> onMuteClicked()
                // Adding and replacing the avatar open the same avatar settings for the shown
                // author.
                R.id.menu_profile_add_avatar,
                R.id.menu_profile_replace_avatar,
                -> appNavigator.toSettingsAvatar(authorProfile.author.slug)

                R.id.menu_promote -> appNavigator.openWalletMenuSheet()
                R.id.menu_report -> onReportClicked()
            }
        }
    }

    /**
     * Reloads by the loaded author's slug, not by this.slug. So after init(null) loads the own
     * profile through getMyFullProfile, a refresh passes the author's slug and goes through
     * loadAuthorProfile.
     */
    override fun onRefresh() {
        authorState.value.first?.let { authorProfile ->
            loadProfile(authorProfile.author.slug)
        }
    }

    /**
     * Opens the report dialog only once a profile is loaded; the reason the user picks is passed
     * to reportAuthor.
     */
    private fun onReportClicked() {
        authorState
            .value
            .first
            ?.let {
                val dialog =
                    ReportConfirmDialog.newInstance { reportReason ->
                        reportAuthor(reportReason)
                    }
                appNavigator.showDialogFragment(dialog)
            }
    }

    /**
     * Sends the slug, the details type and the reason, then shows the reported toast once the
     * repository call returns.
     */
    private fun reportAuthor(reportReason: ReportReason) {
        authorState.value.first?.let { authorProfile ->
            viewModelScope.launch(backErrorHandler) {
                isLoadingFlow.emit(true)
                authorRepo.reportAuthor(
                    authorProfile.author.slug,
                    authorProfile.details.type,
                    reportReason,
                )
                isLoadingFlow.emit(false)
                appNavigator.showToast(appResources.getString(R.string.post_reported))
            }
        }
    }

    /**
     * Toggles the block state, then reloads so the screen reflects it.
     */
    private fun onBlockLicked() {
        authorState.value.first?.let { authorProfile ->
            viewModelScope.launch(snackBarErrorHandler) {
                authorRepo.switchBlockStatus(authorProfile.author.slug)
                onRefresh()
            }
        }
    }

    private fun onMuteClicked() {
        authorState.value.first?.let { authorProfile ->
            viewModelScope.launch(backErrorHandler) {
                toggleAuthorMute(this@ProfileRedesignViewModel, authorProfile)
            }
        }
    }

    /**
     * Fails with "No profile" through snackBarErrorHandler when no profile is loaded or its
     * details are not UserDetails; otherwise it passes the available invite count, the invite link
     * and the invite code to the invite dialog.
     */
    private fun onShowInviteDialogClicked() {
        viewModelScope.launch(snackBarErrorHandler) {
            val profile =
                authorState
                    .value
                    .first
                    ?.details
                    .let { it as? UserDetails }
                    ?: error("No profile")
            appNavigator.inviteUsersDialog(
                profile.available_invites_count,
                profile.getInviteLink("https://stage-backend.example/"),
                profile.invite_code,
            )
        }
    }

    override fun onMyTitleClick() {
        appNavigator.openUserSheetDialog()
    }

    /**
     * A missing avatar is ignored; otherwise the gallery opens with just this image at index 0.
     */
    override fun onAvatarClick(avatar: TusMedia?) {
        if (avatar == null) return

        appNavigator.onGalleryItemClicked(listOf(avatar), 0)
    }

    /**
     * A null slug stands for the current user's own profile.
     */
    private suspend fun loadProfileAuthor(slug: String?): AuthorProfile? =
        if (slug == null) authorRepo.getMyFullProfile() else loadAuthorProfile(authorsUseCase, slug)

    /**
     * Renders a loaded profile: the header data, the action buttons (edit and share on the own
     * profile; follow, message and share on another), the MPoints widgets and the garage,
     * channels and blog tabs, the garage first.
     */
    private suspend fun showAuthorData(authorProfile: AuthorProfile?) {
        val profile = authorProfile ?: return
        val author = profile.author
        val mySlug = authorRepo.getMyCachedSlug()
        // Own profile only when a cached own slug exists and matches the author's slug, ignoring
        // case.
        val isMyProfile = mySlug != null && author.slug.contentEquals(mySlug, ignoreCase = true)
        val userDetails = profile.details as? UserDetails
        // Defaults of -1 days and 0 invites apply when the details are not UserDetails; both
        // values are only passed on to onTabSelected.
        val daysLeftToOpenAccount = userDetails?.reset_password_after_days ?: -1
        val invitesCount = userDetails?.available_invites_count ?: 0

        // The header is emitted before the lists are rebuilt.
        authorDataFlow.emit(author.toProfileRedesignAuthorData(isMyProfile, appResources))

        val shareButton = ProfileActionButtonData(
            ProfileActionButtonDataType.WHITE,
            appResources.getString(R.string.profile_own_action_share),
            true,
        ) { onShareClick(profile) }
        profileActionsSection.clear()
        if (isMyProfile) {
            val editButton = ProfileActionButtonData(ProfileActionButtonDataType.BLUE, "Edit profile", true) {
                onEditProfileClick(author.slug)
            }
            profileActionsSection.add(ProfileActions(editButton, shareButton, null))
        } else {
            // A subscribed author gets a white unfollow button, and any other subscription status
            // gets a blue follow button.
            val followButton = if (author.subscription == SubscriptionStatus.SUBSCRIBED) {
                ProfileActionButtonData(
                    ProfileActionButtonDataType.WHITE,
                    appResources.getString(R.string.profile_channel_other_action_unfollow),
                    true,
                ) { unfollowChannel(author) }
            } else {
                ProfileActionButtonData(
                    ProfileActionButtonDataType.BLUE,
                    appResources.getString(R.string.profile_channel_other_action_follow),
                    true,
                ) { followChannel(author) }
            }
            val messageButton = ProfileActionButtonData(ProfileActionButtonDataType.WHITE, "Message", true) {
                onSendMessageToAuthorClick(author)
            }
            // Other profiles show follow, message and share; the own profile shows edit and share
            // with an empty third slot.
            profileActionsSection.add(ProfileActions(followButton, messageButton, shareButton))
        }

        // Screen order is: action buttons, the MPoints widget when widgetItem returns one, the tab
        // strip, then tabsSection.
        val groups = mutableListOf<Group>(profileActionsSection)
        // The own profile's wallet widget shows the store's balance, refreshed here as the wallet
        // screens do.
        if (isMyProfile) mPointsBalanceStore.refresh()
        MTasksProfileWidgetHelper.widgetItem(
            mTaskService = mTaskService,
            authorSlug = author.slug,
            authorType = author.type,
            myUserSlug = mySlug,
            isMyUserProfile = isMyProfile,
            walletBalance = mPointsBalanceStore.peek(),
            onTasksNavigate = { appNavigator.toOnboardingTasksList(OnboardingTasksContext.USER.toNavArg()) },
            onWalletClick = { appNavigator.openWalletMenuSheet() },
        )?.let { groups.add(it) }
        groups.add(
            TabsItem(author.slug, mockTabs, { authorSlug, tab ->
                onTabSelected(authorSlug, tab, isMyProfile, author, daysLeftToOpenAccount, invitesCount)
            })
        )
        groups.add(tabsSection)
        // Replaces the loading item that loadProfile put on the screen.
        screenSection.replaceAll(groups)

        // Reset so that Garage always reloads after a render, even if it was the last tab chosen
        // before the reload.
        lastSelectedTab = -1
        onTabSelected(author.slug, mockTabs.first(), isMyProfile, author, daysLeftToOpenAccount, invitesCount)
    }

    /**
     * The author's own logbooks, with logbook creation on the own profile.
     */
    private suspend fun loadGarageTabData(isMyProfile: Boolean, author: Author, authorSlug: String) {
        val logbooks = fetchGarageOwnLogbooks(this, authorSlug, AuthorsList(emptyList(), 1, 1, 0, 0))
        val logbooksSection = LogbooksSection("Garage", appNavigator)
        garageTabSection.clear()
        garageTabSection.add(logbooksSection)
        logbooksSection.setLogbooks(logbooks.items, false)
        // The "All logbooks" button appears only when the total exceeds the items shown. For
        // example, a total of 12 with 10 items shows it, but a total of 3 with 3 items does not.
        if (logbooks.total > logbooks.items.size) {
            garageTabSection.add(
                ButtonBigItem(
                    ProfileActionButtonData(ProfileActionButtonDataType.WHITE, "All logbooks", true) {
                        appNavigator.toAllLogbooksScreen(authorSlug, author.canonicalName, author.url)
                    }
                )
            )
        }
        if (isMyProfile) {
            garageTabSection.add(
                ButtonBigItem(
                    ProfileActionButtonData(ProfileActionButtonDataType.WHITE, "Add logbook", true) {
                        onCreateLogbookClick()
                    }
                )
            )
        }
    }

    /**
     * The channels the author runs, with channel creation on the own profile.
     */
    private suspend fun loadChannelsTabData(isMyProfile: Boolean, authorSlug: String, author: Author) {
        // Page 1 with up to CHANNELS_PREVIEW_PER_PAGE channels; the header's count uses
        // channels.total, not the list size.
        val channels = authorRepo.getChannels(authorSlug, 1, CHANNELS_PREVIEW_PER_PAGE)
        channelsTabSection.clear()
        channelsTabSection.add(
            VehiclesHeaderItem(
                name = "Channels",
                nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
                count = channels.total,
                onSeeAllClick = { appNavigator.toAllChannelsScreen(authorSlug, author.canonicalName, author.url) }
            )
        )
        // A channel without an avatar gets an empty image URL, and a missing follower count is
        // treated as 0 both for choosing the plural form and for the number shown.
        channelsTabSection.addAll(
            channels.items.map { channel ->
                AuthorWithActionItem(
                    imageUrl = channel.getMainAvatarCircle()?.fullUrl.orEmpty(),
                    name = channel.canonicalName,
                    description = appResources.getQuantityString(
                        R.plurals.channels_followers_count,
                        channel.counters?.followers ?: 0,
                        channel.counters?.followers ?: 0
                    ),
                    authorUniqueId = channel.slug,
                    onItemClick = { appNavigator.navigateToChannel(channel.slug) },
                    actionData = null,
                )
            }
        )
        if (isMyProfile) {
            channelsTabSection.add(
                ButtonBigItem(
                    ProfileActionButtonData(ProfileActionButtonDataType.WHITE, "Add channel", true) {
                        createChannel()
                    }
                )
            )
        }
    }

    /**
     * The author's shorts and posts; the own profile can add a post.
     */
    private suspend fun loadBlogTabData(authorSlug: String, isMyProfile: Boolean, author: Author) {
        // Page 1 with up to BLOG_POSTS_PER_PAGE posts; the posts header shows posts.total.
        val posts = authorRepo.getAuthorPosts(authorSlug, 1, BLOG_POSTS_PER_PAGE)
        val shortsSection = AuthorsShortsSection(
            viewModelScope = viewModelScope,
            snackBarErrorHandler = snackBarErrorHandler,
            postsUseCase = postsUseCase,
            onSeeAllClick = { appNavigator.toShortsAllAuthor(authorSlug, author.canonicalName, author.url) },
            onShortClick = { post, _ -> appNavigator.toShortAuthor(authorSlug, post.slug, 1, 100, false) },
        )
        blogTabSection.clear()
        blogTabSection.add(shortsSection)
        // The header's action opens the create-post chooser only on the own profile; on other
        // profiles onSeeAllClick is null.
        blogTabSection.add(
            VehiclesHeaderItem(
                name = "Posts",
                nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
                count = posts.total,
                actionText = "Add post",
                onSeeAllClick = if (isMyProfile) {
                    { addPost(author) }
                } else null
            )
        )
        blogTabSection.addAll(posts.items.map { PostSection(it, PostFeedType.OTHER, postActionsHandler) })
        // Shorts start loading after the section is already in the tab; the section loads them
        // with the view model's scope and snack-bar error handler.
        shortsSection.loadShorts(authorSlug)
    }

    /**
     * Follows, then reloads the profile so its buttons and counters show the new state.
     */
    private suspend fun followAuthor(author: Author) {
        // The loading flag wraps only the follow call; the reload after it shows its own loading
        // item on the screen.
        isLoadingFlow.emit(true)
        authorRepo.follow(author.slug)
        isLoadingFlow.emit(false)
        onRefresh()
    }

}
