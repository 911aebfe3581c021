/*
 * Drives the logbook screen. It loads a logbook profile by slug, fills three groupie sections
 * (action buttons, info, posts) that are placed into screenSection, and reacts to event-bus and
 * task-service events. Loading runs init(slug), then loadChannel, then authorState, whose
 * collector hands each value to AuthorProfileShower. showAuthorData emits header data to
 * authorDataFlow and then starts the owner-profile and posts loads in separate coroutines, which
 * emit header data a second time once posts are known. authorState, mySubOwnerEntryId, postsToUse
 * and the sections are shared mutable state read by the menu, refresh and leave-logbook paths.
 */
package com.alvetec.ui.fragment.redesign.logbook

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.LogbookOwnerEntry
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.logbook.LogbookPostSection
import com.alvetec.ui.adapter.logbook.RedesignLogbookInfoItem
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.adapter.redesign.logbook.LogbookOwnersPreviewItem
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.dialog.logbook.LeaveCoOwnedLogbookDialog
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Each event handler and action class is built with this view model as an argument.
 */
class RedesignLogbookVM(
    val appNavigator: AppNavigator,
    val appResources: AppResources,
    private val eventBus : SingleEventBus,
    val authorRepo : RedesignAuthorRepo,
    val authorRepository: AuthorRepository,
    val postsUseCase : PostsUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
    internal val subOwnerUseCase: LogbookSubOwnerUseCase,
    private val mTaskService: MTaskService
) : BaseGroupieViewModel(), IRedesignLogbookViewModel {

    /** Кэш id записи sub-owner текущего пользователя в этом логбуке. */
    private var mySubOwnerEntryId: Int? = null

    /**
     * Set only by init(slug); until then the cover and gallery clicks do nothing.
     */
    private var slug: String? = null

    /**
     * Starts empty. Each render emits twice: first with no posts known, then again after the posts
     * page has loaded.
     */
    override val authorDataFlow = MutableStateFlow<RedesignLogbookData>(RedesignLogbookData.empty())

    // Секция верхней панели действий
    val profileActionsSection = Section()

    // Секция для Вкладки "Посты"
    val postsSectionHeader = VehiclesHeaderItem(
        name = "Posts",
        nameTextAppearance = R.style.Alvetec_TextAppereance_H2,
        count = 0,
        actionText = "Add post",
        onSeeAllClick = {
            appNavigator.toRedesignPostEditor(authorState.value.first?.author)
        }
    )
    /**
     * The header is removed while posts load and set again by loadPostsData.
     */
    val postsSection = Section(postsSectionHeader)

    // Секция для Информационной вкладки
    val logbookInfoSection = Section().apply {
        // The placeholder stays until loadOwnerProfileData clears the section.
        add(LoadingItem())
    }

    /**
     * The timestamp keeps a reload of an equal profile a new value. MutableStateFlow skips values
     * equal to its current one, and Pair equality includes the Long.
     */
    val authorState = MutableStateFlow<Pair<AuthorProfile?, Long>>(Pair(null, System.currentTimeMillis()))

    /**
     * One handler is shared by every LogbookPostSection built in loadPostsData.
     */
    private val postActionsHandler = PostActionsHandler(
        appNavigator = appNavigator,
        appResources = appResources,
        authorsRepo = authorRepo,
        postsUseCase = postsUseCase,
        eventBusEmitter = eventBusEmitter,
        isLogbookDetailsHandler = true
    )

    // Текущие посты логбука
    var postsToUse: MutableList<Post> = mutableListOf()

    /**
     * Each stream is collected in its own coroutine, so a slow handler on one event does not hold
     * up the others. collectLatest cancels an unfinished handler run when a newer value arrives on
     * the same stream.
     */
    init {
        viewModelScope.launch {
            mTaskService.tasksUpdatedFlow.collectLatest { InitialAuthorShower(this@RedesignLogbookVM).invoke(it) }
        }
        viewModelScope.launch {
            eventBus.logInEvent.collectLatest { LongRefreshAction(this@RedesignLogbookVM)(it) }
        }
        viewModelScope.launch {
            authorState.collectLatest { AuthorProfileShower(this@RedesignLogbookVM).invoke(it) }
        }


        // The same removal-authorship event is also collected at the next-but-one launch. Both
        // handlers run independently, in no fixed order relative to each other.
        viewModelScope.launch {
            eventBus.onLogbookPostsRemovalAuthorshipEvent.collectLatest { payload ->
                // The bus declares this event nullable; a null event carries nothing to apply.
                payload?.let { PostsRemovalLogger(this@RedesignLogbookVM).invoke(it) }
            }
        }
        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collectLatest { UpdatedPostHandler(this@RedesignLogbookVM).invoke(it) }
        }
        viewModelScope.launch {
            eventBus.onLogbookPostsRemovalAuthorshipEvent.collectLatest { payload ->
                payload?.let { PostsRemovalAnonymizer(this@RedesignLogbookVM).invoke(it) }
            }
        }
        viewModelScope.launch {
            eventBus.onPostDeletedEvent.collectLatest { DeletedPostHandler(this@RedesignLogbookVM).invoke(it) }
        }
        viewModelScope.launch {
            eventBus.onPostCreatedEvent.collectLatest { PostRefreshAction(this@RedesignLogbookVM)(it) }
        }
        viewModelScope.launch {
            eventBus.onChannelCreatedEvent.collectLatest { RefreshHandler(this@RedesignLogbookVM).invoke(it) }
        }
        viewModelScope.launch {
            eventBus.onLogbookDeletedEvent.collectLatest { BackOnOwnAuthorDeleted(this@RedesignLogbookVM).invoke(it) }
        }
        viewModelScope.launch {
            eventBus.onLogbookEditedEvent.collectLatest { edited ->
                edited?.let { LogbookChangeHandler(this@RedesignLogbookVM).invoke(it) }
            }
        }

    }

    /**
     * The slug is stored before loading so that later cover and gallery clicks can use it.
     */
    override fun init(slug: String) {
        this.slug = slug
        loadChannel(slug)
    }

    override fun onAddCoverClick() {
        // Переход на редактирование обложки
        val currentSlug = slug
        if (currentSlug != null) {
            appNavigator.toLogbookEditCover(currentSlug)
        }
    }

    override fun onAddGalleryImageClick() {
        // Переход на редактирование галереи (там же где обложка)
        val currentSlug = slug
        if (currentSlug != null) {
            appNavigator.toLogbookEditCover(currentSlug)
        }
    }

    override fun onGalleryImageClick(allImages: List<TusMedia>, clickedPosition: Int) {
        appNavigator.onGalleryItemClicked(allImages, clickedPosition)
    }

    override fun onAvatarClick(avatar: TusMedia?) {
        // A missing avatar opens nothing. Otherwise the gallery opens with a single item at
        // position 0.
        if (avatar == null) return
        appNavigator.onGalleryItemClicked(listOf(avatar), 0)
    }

    /**
     * Any profile whose details are not LogbookDetails is rejected here, so later code may cast
     * details to LogbookDetails. The exception goes to backErrorHandler, and authorState keeps its
     * previous value.
     */
    fun loadChannel(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            val fullAuthorData = authorRepo.getFullChannelInfoBySlug(slug)
            if (fullAuthorData.details !is LogbookDetails) {
                throw IllegalArgumentException("logbook data null for slug $slug")
            }
            authorState.emit(Pair(fullAuthorData, System.currentTimeMillis()))
        }
    }

    fun showAuthor(fullAuthorData: AuthorProfile) {
        viewModelScope.launch(backErrorHandler) {
            showAuthorData(fullAuthorData)
        }
    }

    fun loadOwnerProfile(
        logbookDetails: LogbookDetails,
        isVendor: Boolean
    ) {
        viewModelScope.launch(backErrorHandler) {
            loadOwnerProfileData(logbookDetails, isVendor)
        }
    }

    /**
     * The follow request runs only when navigateIfNotHiddenRadactableOrUsable invokes the block;
     * errors go to snackBarErrorHandler.
     */
    fun followChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                FollowChannelAction(this@RedesignLogbookVM, author)(this)
            }
        }
    }

    fun unfollowChannel(author: Author) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                unfollowChannelUpdate(author)
            }
        }
    }

    /**
     * The section is reset synchronously, before the coroutine starts, so old posts and the header
     * vanish at once and a LoadingItem shows until loadPostsData replaces it.
     */
    fun loadPosts(slug: String, isMyChannel : Boolean, canAddPosts : Boolean, author: Author, showLeaveLogbookMenuItem : Boolean, needToShowAuthor : Boolean) {
        postsSection.clear()
        postsSection.removeHeader()
        postsSection.add(LoadingItem())
        viewModelScope.launch (snackBarErrorHandler) {
            loadPostsData(slug, canAddPosts = canAddPosts, isMyChannel = isMyChannel, author = author, showLeaveLogbookMenuItem = showLeaveLogbookMenuItem, needToShowAuthor = needToShowAuthor)
        }
    }

    private fun onEditProfileClick(profile: AuthorProfile) {
        appNavigator.toLogbookEdition(profile.author.slug, profile.generalInfo)
    }

    fun addPost(author: Author) {
        appNavigator.showRedesignCreatePostChooserDialog(author)
    }

    /**
     * Menu clicks are ignored until a profile has loaded. Ids not listed here fall through the
     * when and do nothing.
     */
    override fun onMenuItemClicked(itemId: Int) {
        authorState.value.first?.let { profile ->
            when (itemId) {
                R.id.menu_promote -> appNavigator.openWalletMenuSheet()
                R.id.menu_logbook_add_cover, R.id.menu_logbook_replace_cover -> {
                    appNavigator.toLogbookEditCover(profile.author.slug)
                }
                R.id.menu_mute -> onMuteClicked()
                R.id.menu_unmute -> onUnmuteClicked()
                R.id.menu_block -> onBlockClicked()
                R.id.menu_unblock -> onUnblockClicked()
                R.id.menu_leave_logbook -> onLeaveLogbookClicked()
                R.id.menu_report -> onReportClicked()
                R.id.menu_copy -> {
                    appNavigator.copyText(profile.author.canonicalName, profile.author.url)
                    appNavigator.showSnack("Link copied", SnackBarType.GREEN)
                }
            }
        }
    }

    /**
     * Leaving needs the user's sub-owner or pending entry id. The cached value is used when
     * present; otherwise fresh logbook data is fetched and searched with all of the user's slugs.
     */
    private fun onLeaveLogbookClicked() {
        viewModelScope.launch(snackBarErrorHandler) {
            val profile = authorState.value.first ?: return@launch
            val logbookSlug = profile.author.slug
            // Находим свой sub-owner id; если кэш пуст — добираем свежие данные логбука.
            var subOwnerId = mySubOwnerEntryId
            if (subOwnerId == null) {
                // If the fetched details are not LogbookDetails, the safe cast yields null and no
                // id is found, which leads to the red snack below.
                val fresh = authorRepo.getFullLogbookInfoBySlug(logbookSlug).details as? LogbookDetails
                val myMainSlug = authorRepo.getMySlug()
                if (fresh != null) {
                    subOwnerId = resolveMySubOwnerEntryId(fresh, collectMyAuthorSlugs(myMainSlug))
                    // Only a found id is cached, so a failed lookup is retried on the next click.
                    if (subOwnerId != null) mySubOwnerEntryId = subOwnerId
                }
            }
            // Example: the cache is empty and neither subOwners nor pendingSubOwners contains any
            // of the user's slugs, so the user gets this message and no dialog.
            if (subOwnerId == null) {
                appNavigator.showSnack(
                    "Can't leave the logbook: no co-owner record. Pull to refresh and try again.",
                    SnackBarType.RED
                )
                return@launch
            }
            // A val gives both dialog callbacks a fixed, non-null Int to capture.
            val subOwnerIdNotNull = subOwnerId
            // Keeping posts leaves at once. Deleting posts first asks for a second confirmation in
            // an alert dialog.
            val dial = LeaveCoOwnedLogbookDialog(
                logbookName = profile.author.canonicalName,
                onKeepPostsLeave = { onLeaveCoOwnedLogbook(subOwnerIdNotNull, false) },
                onDeletePostsLeave = {
                    appNavigator.showAlertDialog {
                        this.setTitle("Leave the co-owned logbook")
                        this.setMessage("Are you sure you want to remove yourself from the logbook owners and delete all your posts?")
                        this.setNegativeButton("Cancel") { d, _ -> d.dismiss() }
                        this.setPositiveButton("Leave") { d, _ ->
                            d.dismiss()
                            onLeaveCoOwnedLogbook(subOwnerIdNotNull, true)
                        }
                    }
                }
            )
            appNavigator.showBottomSheetAlertDialog(dial)
        }
    }

    private fun onLeaveCoOwnedLogbook(subOwnerId: Int, deletePosts: Boolean) {
        viewModelScope.launch(snackBarErrorHandler) {
            LeaveCoOwnedLogbookAction(deletePosts, this@RedesignLogbookVM, subOwnerId)(this)
        }
    }

    /**
     * The reload goes through onRefresh, so it does nothing when no profile has loaded yet.
     */
    internal fun updateAuthorFlags(isMuted: Boolean? = null, isBlocked: Boolean? = null) {
        // Принудительно релоадим всё, так как флаги изменились
        onRefresh()
    }

    private fun onMuteClicked() {
        authorState.value.first?.let { profile ->
            viewModelScope.launch(snackBarErrorHandler) {
                MuteClickedAction(profile, this@RedesignLogbookVM)(this)
            }
        }
    }

    private fun onUnmuteClicked() {
        authorState.value.first?.let { profile ->
            viewModelScope.launch(snackBarErrorHandler) {
                UnmuteClickedAction(profile, this@RedesignLogbookVM)(this)
            }
        }
    }

    /**
     * With no loaded profile there is no slug to reload, and nothing happens.
     */
    override fun onRefresh() {
        // Перезагружаем канал по текущему слагу
        authorState.value.first?.let { profile ->
            loadChannel(profile.author.slug)
        }
    }

    /**
     * The chosen reason is passed to reportAuthor, which reads the current profile again when it
     * runs.
     */
    private fun onReportClicked() {
        authorState.value.first?.let { profile ->
            ReportConfirmDialog.newInstance { selected ->
                reportAuthor(selected)
            }.let { dialog ->
                appNavigator.showDialogFragment(dialog)
            }
        }
    }

    private fun reportAuthor(reportReason: ReportReason) {
        authorState.value.first?.let { profile ->
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow().emit(true)
                // The report is sent with the logbook's slug and its details type.
                authorRepo.reportAuthor(profile.author.slug, profile.details.type, reportReason)
                isLoadingFlow().emit(false)
                appNavigator.showToast(appResources.getString(R.string.post_reported))
            }
        }
    }

    private fun onBlockClicked() {
        authorState.value.first?.let { profile ->
            viewModelScope.launch(snackBarErrorHandler) {
                BlockClickedAction(profile, this@RedesignLogbookVM)(this)
            }
        }
    }

    private fun onUnblockClicked() {
        authorState.value.first?.let { profile ->
            viewModelScope.launch(snackBarErrorHandler) {
                UnblockClickedAction(profile, this@RedesignLogbookVM)(this)
            }
        }
    }

    /**
     * Renders a loaded logbook: the header data, the action buttons, the info section and the
     * posts. The owner is the owner of the logbook; a co-owner may add posts and leave it.
     */
    private suspend fun showAuthorData(fullAuthorData: AuthorProfile) {
        // Order matters here. The sub-owner cache is resolved before header data is emitted and
        // before the posts load starts, because both use the co-owner flag.
        val author = fullAuthorData.author
        // loadChannel lets only logbook profiles through.
        val logbookDetails = fullAuthorData.details as LogbookDetails
        val mySlug = authorRepo.getMySlug()
        // Ownership compares slugs exactly, while co-owner matching ignores case. Example: mySlug
        // "Bob" against ownerSlug "bob" is not the owner, but a sub-owner entry with slug "bob"
        // still matches.
        val isMyChannel = mySlug != null && logbookDetails.ownerSlug == mySlug
        // The cache is recomputed on every render, so it is cleared when the user is no longer
        // listed.
        mySubOwnerEntryId = resolveMySubOwnerEntryId(logbookDetails, collectMyAuthorSlugs(mySlug))
        // The owner is never treated as a co-owner, even if also listed as a sub-owner, so the
        // owner never gets the leave item.
        val isCoOwner = !isMyChannel && mySubOwnerEntryId != null

        // Posts are not known yet; loadPostsData emits the data again once they are.
        authorDataFlow.emit(
            fullAuthorData.toRedesignLogbookData(isMyChannel, false, appResources)
                .copy(showLeaveLogbookMenuItem = isCoOwner)
        )

        val shareButton = ProfileActionButtonData(
            ProfileActionButtonDataType.WHITE,
            appResources.getString(R.string.profile_own_action_share), true,
        ) {
            appNavigator.share(author.url)
        }
        // The first matching case wins. Own logbook gets the Edit button; otherwise subscribed
        // gets Unfollow, and anything else gets Follow.
        val mainButton = when {
            isMyChannel -> ProfileActionButtonData(ProfileActionButtonDataType.BLUE, "Edit", true) {
                onEditProfileClick(fullAuthorData)
            }
            author.subscription == SubscriptionStatus.SUBSCRIBED -> ProfileActionButtonData(
                ProfileActionButtonDataType.WHITE,
                appResources.getString(R.string.profile_channel_other_action_unfollow), true,
            ) {
                unfollowChannel(author)
            }
            else -> ProfileActionButtonData(
                ProfileActionButtonDataType.BLUE,
                appResources.getString(R.string.profile_channel_other_action_follow), true,
            ) {
                followChannel(author)
            }
        }
        // Clearing first keeps repeated renders from stacking action rows.
        profileActionsSection.clear()
        profileActionsSection.add(ProfileActions(mainButton, shareButton, null))

        // The list sets the on-screen order: actions, info, then posts.
        screenSection.replaceAll(listOf(profileActionsSection, logbookInfoSection, postsSection))

        // Both loads start their own coroutines, so the info and posts sections may fill in either
        // order.
        loadOwnerProfile(logbookDetails, author.isVendor)
        // Co-owners may add posts too. Post authors are shown only when the logbook has
        // sub-owners.
        loadPosts(
            slug = author.slug,
            isMyChannel = isMyChannel,
            canAddPosts = isMyChannel || isCoOwner,
            author = author,
            showLeaveLogbookMenuItem = isCoOwner,
            needToShowAuthor = logbookDetails.subOwners.isNotEmpty()
        )
    }

    /**
     * Fills the info section: the logbook details with its owner, and the co-owners, who open the
     * owners list. A vendor's logbook shows no owner.
     */
    private suspend fun loadOwnerProfileData(logbookDetails: LogbookDetails, isVendor: Boolean) {
        // A vendor's logbook skips the owner fetch, and its info item gets a null owner, so its
        // click does nothing.
        val owner = if (isVendor) null else authorRepo.getFullUserInfoBySlug(logbookDetails.ownerSlug).author
        // Clearing also removes the initial LoadingItem.
        logbookInfoSection.clear()
        logbookInfoSection.add(
            RedesignLogbookInfoItem(!isVendor, owner, logbookDetails) {
                owner?.let { appNavigator.navigateToAuthor(it) }
            }
        )
        // Only confirmed sub-owners are listed; pending ones are not. With no sub-owners, the
        // preview item is not added.
        val owners = logbookDetails.subOwners.map { LogbookOwnerEntry(it.author, it.startedAt, it.finishedAt) }
        if (owners.isNotEmpty()) {
            logbookInfoSection.add(
                LogbookOwnersPreviewItem(owners.map { it.author }) {
                    appNavigator.toLogbookOwners(owners.toTypedArray())
                }
            )
        }
    }

    /**
     * Loads the first page of the logbook's posts under the posts header. Only those who may add
     * posts get its add button.
     */
    private suspend fun loadPostsData(
        slug: String,
        canAddPosts: Boolean,
        isMyChannel: Boolean,
        author: Author,
        showLeaveLogbookMenuItem: Boolean,
        needToShowAuthor: Boolean
    ) {
        // Only page 1, with up to 50 posts, is loaded. The header count uses the total, so a
        // logbook with 120 posts shows 120 while listing 50.
        val posts = authorRepo.getAuthorPosts(slug, 1, 50)
        postsToUse = posts.items.toMutableList()

        postsSectionHeader.count = posts.total
        // This replaces the click set at construction. Users who cannot add posts get null.
        postsSectionHeader.onSeeAllClick = if (canAddPosts) {
            { appNavigator.toRedesignPostEditor(author) }
        } else null
        postsSection.clear()
        postsSection.setHeader(postsSectionHeader)
        postsSection.addAll(postsToUse.map { LogbookPostSection(it, needToShowAuthor, postActionsHandler) })

        // The second header emission, now with whether any posts exist, reuses the current profile
        // from authorState.
        authorState.value.first?.let { profile ->
            authorDataFlow.emit(
                profile.toRedesignLogbookData(isMyChannel, postsToUse.isNotEmpty(), appResources)
                    .copy(showLeaveLogbookMenuItem = showLeaveLogbookMenuItem)
            )
        }
    }

    /**
     * Все непустые слаги, которыми текущий пользователь может быть sub-owner логбука.
     */
    private fun collectMyAuthorSlugs(primarySlug: String?): Set<String> {
        // The set drops duplicates between the primary slug and the cached slugs. Blank or null
        // slugs are skipped.
        val result = mutableSetOf<String>()
        primarySlug?.takeIf { it.isNotBlank() }?.let { result.add(it) }
        // Cached slugs are read without a network call, so this works in non-suspend code.
        authorRepo.getMyAuthorSlugsCached()
            .filter { it.isNotBlank() }
            .forEach { result.add(it) }
        // An empty set makes resolveMySubOwnerEntryId return null, since any() over no slugs is
        // false.
        return result
    }

    /**
     * Возвращает id sub-owner/pending записи, если её автор — один из [mySlugs] (без учёта регистра).
     */
    private fun resolveMySubOwnerEntryId(logbook: LogbookDetails, mySlugs: Set<String>): Int? =
        (logbook.subOwners.asSequence() + logbook.pendingSubOwners.asSequence())
            .firstOrNull { p -> mySlugs.any { it.contentEquals(p.author.slug, true) } }
            ?.id
}
