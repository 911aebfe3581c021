/*
 * Runs a step-by-step dialog that links a social network to one of the user's pages: pick the
 * network, pick the target page, pick which posts to import, then request a link and open it. The
 * current step lives in connectState; a collector started in init rebuilds the Groupie sections on
 * each new state, and the click handlers move between steps by emitting a new state. The dialog
 * swaps whole sections into contentSection, sets the step's buttons in buttonsSection, and pushes
 * a subtitle into subtitleFlow. initArgs supplies the result code and preset author that the final
 * link step and the Back buttons read.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingInstagramConnectData
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Group
import com.xwray.groupie.Section

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CrosspostingConnectVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val crosspostingRepo: CrosspostingRepo,
) : ViewModel() {

    /**
     * Set only by initArgs; without a result code the Link button does nothing.
     */
    var resultCodeArg: String? = null
    /**
     * When null, Back on the posts step returns to author selection; otherwise it returns to the
     * socials list.
     */
    var initAuthorSlugArg: String? = null

    var userItem: CrosspostingAuthorSelectionItem? = null
    /**
     * Chosen on the author step and preferred over initAuthorSlugArg when the link is created.
     */
    var selectedAuthorSlug: String? = null

    val instagramItem = CrosspostingSocialItem(
        icon = R.drawable.ic_instagram,
        name = "Instagram",
        onClick = ::goToAuthorSelection,
    )

    /**
     * The three import options start unselected, so Link has no mode and returns early until the
     * user picks one.
     */
    val postsOnlyNewItem = CrosspostingPostsItem(
        type = CrosspostingPostsType.MODE_IMPORT_NEW,
        isSelected = false,
        title = "Only your new posts",
        subtitle = "Posts posted after linking to Alvetec",
        onSelected = ::onPostsTypeSelected,
    )
    val postsLast10Item = CrosspostingPostsItem(
        type = CrosspostingPostsType.MODE_IMPORT_LAST,
        isSelected = false,
        title = "Last 10 posts and new ones",
        subtitle = "Your last 10 posts and new posts published after linking are imported",
        onSelected = ::onPostsTypeSelected,
    )
    val postsAllPostsItem = CrosspostingPostsItem(
        type = CrosspostingPostsType.MODE_IMPORT_ALL,
        isSelected = false,
        title = "All your posts",
        subtitle = "All your posts (up to 5,000 posts) and new posts published after linking are imported",
        onSelected = ::onPostsTypeSelected,
    )

    // ============================================================================================
    // Buttons
    // ============================================================================================
    private val defaultFooter = EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
    private val buttonsFooter = EmptySpaceItem(R.dimen.redesign_default_margin_32_4)

    /**
     * Starts with the fake-disabled look but stays clickable; onAuthorsNextClick ignores the click
     * until an author is selected.
     */
    private val authorsNextButtonItem = ButtonBigItem(
        actionData = ProfileActionButtonData(
            buttonType = ProfileActionButtonDataType.BLUE_FAKE_DISABLED,
            actionName = "Next",
            isEnabled = true,
        ) { onAuthorsNextClick() },
    )

    private val authorsBackButtonItem = ButtonBigItem(
        actionData = ProfileActionButtonData(
            buttonType = ProfileActionButtonDataType.WHITE,
            actionName = "Back",
            isEnabled = true,
        ) { goToSocials() },
    )

    private val linkButtonItem = ButtonBigItem(
        actionData = ProfileActionButtonData(
            buttonType = ProfileActionButtonDataType.BLUE_FAKE_DISABLED,
            actionName = "Link",
            isEnabled = true,
        ) { onLinkInstagramClick() },
    )

    private val linkBackButtonItem = ButtonBigItem(
        actionData = ProfileActionButtonData(
            buttonType = ProfileActionButtonDataType.WHITE,
            actionName = "Back",
            isEnabled = true,
        ) {
            // Without a preset author the user reached the posts step through author selection, so
            // Back goes there.
            if (initAuthorSlugArg == null) {
                goToAuthorSelection()
            } else {
                goToSocials()
            }
        },
    )

    // ============================================================================================
    // Sections
    // ============================================================================================
    val contentSection = Section()
    val selectSocialsSection = Section().apply {
        setFooter(defaultFooter)
    }
    val selectAuthorsSection = Section().apply {
        setFooter(buttonsFooter)
    }
    /**
     * Built once with its options, so a chosen import mode is kept when the user leaves this step
     * and comes back.
     */
    val selectPostsSection = Section().apply {
        setFooter(buttonsFooter)
        add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
        add(postsOnlyNewItem)
        add(postsLast10Item)
        add(postsAllPostsItem)
    }
    val buttonsSection = Section().apply {
        setFooter(defaultFooter)
    }

    /**
     * Rebuilt on each author load; onAuthorSelected walks these lists to move the selection mark.
     */
    var logbooksItems: List<Group> = listOf()
    var channelsItems: List<Group> = listOf()

    val subtitleFlow = MutableStateFlow("Select a social network that is available for linking")

    /**
     * StateFlow drops an emit equal to the current value, so setState runs again only when the
     * step actually changes.
     */
    private val connectState =
        MutableStateFlow<CrosspostingConnectState>(CrosspostingConnectState.SelectionSocial(null))

    /**
     * The first collected value is the initial socials state, so the socials list shows before
     * initArgs is called.
     */
    init {
        viewModelScope.launch {
            connectState.collectLatest { setState(it) }
        }
    }

    /**
     * Must be called before linking. It also resets the dialog to the socials step.
     */
    fun initArgs(resultCode: String, authorSlug: String) {
        resultCodeArg = resultCode
        initAuthorSlugArg = authorSlug
        goToSocials()
    }

    /**
     * The state's slug payload is not read here; onLinkInstagramClick works out the author slug on
     * its own.
     */
    private fun setState(state: CrosspostingConnectState) {
        when (state) {
            is CrosspostingConnectState.SelectionSocial -> showSocials()
            CrosspostingConnectState.SelectionAuthor -> loadAuthors()
            is CrosspostingConnectState.SelectionPostsCount -> goToPostsSection()
        }
    }

    private fun goToSocials() {
        viewModelScope.launch {
            connectState.emit(CrosspostingConnectState.SelectionSocial(initAuthorSlugArg))
        }
    }

    private fun showSocials() {
        viewModelScope.launch {
            subtitleFlow.emit("Select a social network that is available for linking")
        }
        contentSection.replaceAll(listOf(selectSocialsSection))
        selectSocialsSection.replaceAll(listOf(instagramItem))
        // The socials step has no buttons, so both the items and the spacing footer are removed.
        buttonsSection.clear()
        buttonsSection.removeFooter()
    }

    /**
     * Example: with preset "a" and cached own slug "b", the dialog goes straight to posts. With no
     * preset, or a preset equal to "b", it shows author selection.
     */
    private fun goToAuthorSelection() {
        val initAuthorSlug = initAuthorSlugArg
        // A preset author other than the current user skips the author step
        if (initAuthorSlug != null && initAuthorSlug != authorRepo.getMyCachedSlug()) {
            viewModelScope.launch {
                connectState.emit(
                    CrosspostingConnectState.SelectionPostsCount(
                        initAuthorSlug
                    )
                )
            }
        } else {
            viewModelScope.launch {
                connectState.emit(CrosspostingConnectState.SelectionAuthor)
            }
        }
    }

    private fun loadAuthors() {
        // The section is swapped in at once; loadAuthorsData then fills it with a loading row and,
        // later, the authors.
        contentSection.replaceAll(listOf(selectAuthorsSection))
        // If loading fails, the error message is shown in a red snack and the flow returns to socials.
        val exceptionHandler = CoroutineExceptionHandler { _, error ->
            appNavigator.showSnack(error.message ?: "Unknown error", SnackBarType.RED)
            goToSocials()
        }
        // Exceptions from crosspostingRepo.loadAuthors inside loadAuthorsData reach the handler
        // above.
        viewModelScope.launch(exceptionHandler) {
            loadAuthorsData()
        }
    }

    /**
     * Works like a radio group: only rows whose slug equals the chosen one stay marked, across the
     * user, logbook and channel rows.
     */
    fun onAuthorSelected(author: Author) {
        userItem?.isSelected = author.slug == userItem?.author?.slug
        userItem?.notifyChanged()
        logbooksItems.forEach {
            if (it is CrosspostingAuthorSelectionItem) {
                it.isSelected = author.slug == it.author.slug
                it.notifyChanged()
            }
        }
        channelsItems.forEach {
            if (it is CrosspostingAuthorSelectionItem) {
                it.isSelected = author.slug == it.author.slug
                it.notifyChanged()
            }
        }
        selectedAuthorSlug = author.slug
        // Once a slug is stored, Next switches to the active blue look.
        authorsNextButtonItem.actionData.buttonType = if (selectedAuthorSlug != null) {
            ProfileActionButtonDataType.BLUE
        } else {
            ProfileActionButtonDataType.BLUE_FAKE_DISABLED
        }
        authorsNextButtonItem.notifyChanged()
    }

    private fun onAuthorsNextClick() {
        viewModelScope.launch {
            if (selectedAuthorSlug != null) {
                // The `!!` is reached only after the null check in the same coroutine.
                connectState.emit(CrosspostingConnectState.SelectionPostsCount(selectedAuthorSlug!!))
            }
        }
    }

    private fun goToPostsSection() {
        viewModelScope.launch {
            subtitleFlow.emit("Select a setting to import your posts from the linked social network")
        }
        contentSection.replaceAll(listOf(selectPostsSection))
        // Link keeps whatever look it last had, so after an earlier choice it stays blue on
        // return.
        buttonsSection.replaceAll(listOf(linkButtonItem, linkBackButtonItem))
    }

    /**
     * Marks only the option of the given type and activates Link. Link stays blue after this
     * because no code path reverts it.
     */
    private fun onPostsTypeSelected(selectedType: CrosspostingPostsType) {
        postsOnlyNewItem.isSelected = selectedType == postsOnlyNewItem.type
        postsOnlyNewItem.notifyChanged()
        postsLast10Item.isSelected = selectedType == postsLast10Item.type
        postsLast10Item.notifyChanged()
        postsAllPostsItem.isSelected = selectedType == postsAllPostsItem.type
        postsAllPostsItem.notifyChanged()
        linkButtonItem.actionData.buttonType = ProfileActionButtonDataType.BLUE
        linkButtonItem.notifyChanged()
    }

    private fun onLinkInstagramClick() {
        // Each required value is checked in turn; any missing one ends the click silently.
        val resultCode = resultCodeArg ?: return
        // Example: with a preset "a" that skipped the author step, selectedAuthorSlug is null, so
        // "a" is used.
        val authorSlug = selectedAuthorSlug ?: initAuthorSlugArg ?: return
        // Options are checked in display order, but onPostsTypeSelected leaves at most one of them
        // selected.
        val mode = when {
            postsOnlyNewItem.isSelected -> CrosspostingPostsType.MODE_IMPORT_NEW
            postsLast10Item.isSelected -> CrosspostingPostsType.MODE_IMPORT_LAST
            postsAllPostsItem.isSelected -> CrosspostingPostsType.MODE_IMPORT_ALL
            else -> return
        }
        val exceptionHandler = CoroutineExceptionHandler { _, error ->
            appNavigator.showSnack(error.message ?: "Unknown error", SnackBarType.RED)
            // On failure the loading row is replaced by the options again, so the user can retry.
            contentSection.replaceAll(listOf(selectPostsSection))
        }
        viewModelScope.launch(exceptionHandler) {
            // Hides the options behind a loading row while the link request runs.
            contentSection.replaceAll(listOf(LoadingItem()))
            val link = crosspostingRepo.createLink(authorSlug, mode)
            // Restored before navigating, so the posts step is showing again when the user comes
            // back.
            contentSection.replaceAll(listOf(selectPostsSection))
            appNavigator.toSettingsConnectInstagram(
                urlToLoad = link,
                resultCode = resultCode,
                connectData = CrosspostingInstagramConnectData(
                    selectedAuthorSlug = authorSlug,
                    postsType = mode,
                    instagramAuthCode = null,
                ),
            )
        }
    }

    /**
     * Lists the pages the account can link: the user's own profile, then logbooks and channels.
     * Next becomes active once one is chosen.
     */
    private suspend fun loadAuthorsData() {
        // The subtitle is emitted in a separate coroutine, so it is not blocked while the authors
        // load.
        viewModelScope.launch {
            subtitleFlow.emit("Select the Alvetec page the posts are imported to")
        }
        selectAuthorsSection.replaceAll(listOf(LoadingItem()))
        // Next and Back show even while loading, so the user can go back before the list arrives.
        buttonsSection.replaceAll(listOf(authorsNextButtonItem, authorsBackButtonItem))
        // A thrown error leaves the loading row in place; the caller's handler then shows a snack
        // and returns to socials.
        val authors = crosspostingRepo.loadAuthors()
        // isSelected compares against the stored slug, so a selection made before leaving this
        // step is shown again after a reload.
        fun item(author: Author, subTitle: String?) = CrosspostingAuthorSelectionItem(
            author = author,
            imageUrl = author.getMainAvatarCircle()?.fullSmallUrl,
            title = author.canonicalName,
            subTitle = subTitle,
            isSelected = author.slug == selectedAuthorSlug,
            onClick = ::onAuthorSelected
        )
        // Rows appear in a fixed order: the main profile first, then logbooks, then channels.
        userItem = item(authors.user, "Main profile")
        logbooksItems = authors.logbooks.map { item(it, "Logbook") }
        channelsItems = authors.channels.map { item(it, "Channel") }
        // listOfNotNull drops userItem only if it were null, which cannot happen right after the
        // assignment above.
        selectAuthorsSection.replaceAll(listOfNotNull<Group>(userItem) + logbooksItems + channelsItems)
    }
}
