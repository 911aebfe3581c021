/*
 * View model for the crossposting settings screen. It fills the screen section with either an
 * offer to link an Instagram account plus an empty notice, or an info card plus a preview of the
 * linked account. Data is reloaded after init, on refresh, after error cleanup and on every
 * crossposting-changed event from the event bus. Linking opens a dialog through the navigator,
 * whose result is sent to the crossposting repository. The author slug from init must be set
 * first, or the link action and the preview click do nothing.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.InfoWithActionCardItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SettingsCrosspostingVm(
    private val appNavigator: AppNavigator,
    private val socialsManager: SocialLoginManager,
    private val repo: AuthorRepository,
    private val singleEventBus: SingleEventBus,
    private val crosspostingRepo: CrosspostingRepo
) : BaseGroupieViewModel(), ISettingsCrosspostingVm {


    /**
     * Set by init. While it is null, the connect flow and the preview click return early.
     */
    private var authorSlugArg: String? = null

    override fun init(authorSlugArg: String) {
        this.authorSlugArg = authorSlugArg

        loadData()
    }

    /**
     * Once the error actions are cleared, the loading flag is reset and the screen is reloaded.
     */
    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()

        viewModelScope.launch {
            isLoadingFlow.emit(false)
            loadData()
        }
    }

    override fun onRefresh() {
        super.onRefresh()

        loadData()
    }

    val infoText =
        "You can link your account from another social network and automatically import your posts from it to your Alvetec pages. From any one third-party social network, you can link only one account to one of your pages on Alvetec"
    /**
     * The button on this card starts the Instagram connect flow. It is shown only while no account
     * is linked.
     */
    private val infoItem: InfoWithActionCardItem =
        InfoWithActionCardItem(
            infoText,
            "Add an account link",
            ::startConnectInstagramFlow
        )
    /**
     * Same text but no button label and an empty action. It is used while an account is linked.
     */
    private val infoNoActionItem: InfoWithActionCardItem = InfoWithActionCardItem(infoText, null) {}

    private val emptyInfoItem = ErrorCardItem(
        R.drawable.ic_error_no_content,
        "No account has been linked yet"
    )
    /**
     * A spacer header above the error card, so the empty notice sits apart from the info card
     * above it.
     */
    private val emptyInfoSection: Section = Section().apply {
        setHeader(
            EmptySpaceItem(R.dimen.redesign_default_margin_48_4)
        )

        setFooter(emptyInfoItem)
    }

    init {
        viewModelScope.launch {
            titleFlow.emit("Crossposting")
        }
        viewModelScope.launch {
            // Each crossposting-changed event triggers a full reload of the screen.
            singleEventBus.onCrosspostingChanged.collectLatest {
                loadData()
            }
        }
    }

    private fun loadData() {
        // Failures while loading go to backErrorHandler, unlike the connect call, which uses
        // snackBarErrorHandler.
        viewModelScope.launch(backErrorHandler) {
            loadCrosspostingData()
        }
    }

    private fun startConnectInstagramFlow() {
        val authorSlug = authorSlugArg ?: return

        val resultCode = "CONNECT_INSTAGRAM"
        // The listener is registered before the dialog opens so the result carrying this code is
        // caught. Results that are not CrosspostingInstagramConnectData are ignored.
        appNavigator.setResultListener(resultCode) {
            val data = it as? CrosspostingInstagramConnectData ?: return@setResultListener

            onInstagramAuthCodeReceived(data)
        }


        appNavigator.showCrosspostingConnectDialog(
            resultCode,
            authorSlug
        )
    }

    private fun onInstagramAuthCodeReceived(connectData: CrosspostingInstagramConnectData) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            // A missing author, auth code or posts type throws IllegalStateException with a
            // message. The error is handled by snackBarErrorHandler.
            val selectedAuthorSlug =
                connectData.selectedAuthorSlug
                    ?: throw IllegalStateException("No author selected")
            val instagramAuthCode =
                connectData.instagramAuthCode
                    ?: throw IllegalStateException("No auth code received from instagram")
            val postsType =
                connectData.postsType
                    ?: throw IllegalStateException("No posts to import")

            // Uses the author slug chosen in the dialog, which may differ from authorSlugArg.
            crosspostingRepo.connectInstagram(
                selectedAuthorSlug,
                instagramAuthCode,
                postsType
            )

            isLoadingFlow.emit(false)
        }
    }

    /**
     * Shows the linked Instagram account, or the offer to link one when none is linked. Only one
     * account can be linked, so the offer has no action while one is.
     */
    private suspend fun loadCrosspostingData() {
        isLoadingFlow.emit(true)
        // An account counts only when connected is true. A present but disconnected record is
        // shown as unlinked.
        val instagram = repo.getMyProfileDetails().crossposting_info?.instagram?.takeIf { it.connected }
        if (instagram == null) {
            screenSection.replaceAll(listOf(infoItem, emptyInfoSection))
        } else {
            // The preview click opens details for authorSlugArg, not for the author named on the
            // preview.
            screenSection.replaceAll(
                listOf(
                    infoNoActionItem,
                    CrosspostingConnectedPreviewItem(
                        socialName = "Instagram",
                        socialNick = instagram.account,
                        authorName = instagram.author.canonicalName,
                        onClick = {
                            authorSlugArg?.let { appNavigator.toSettingsCrosspostingConnectedDetails(it) }
                        }
                    )
                )
            )
        }
        isLoadingFlow.emit(false)
    }
}
