/*
 * Drives the main screen: it keeps the signed-in author in `currentUser`, forwards author-change
 * and logout streams to the view, routes the start-up action, and builds the bottom sheet that
 * offers new garage cars, channels, posts and short videos. `currentUser` is loaded in `init` and
 * reloaded by `checkCurrentUser` and `authorized`, and most handlers read it. Work runs in
 * `launchIO` blocks, with view calls wrapped in `UI` or `launchMain`. The short-video path goes
 * from a sheet click to the video picker, then through a result listener and a 500 ms delay to
 * `handleShortVideoPicked`.
 */
package com.alvetec.presentation

import android.util.Log
import android.app.Dialog
import com.arellomobile.mvp.InjectViewState
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.presentation.presenters.base.BasePresenter
import com.alvetec.presentation.view.MainView
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogChoiceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import retrofit2.HttpException
import kotlinx.coroutines.flow.MutableSharedFlow

@InjectViewState
class MainPresenter : BasePresenter<MainView>(), KoinComponent {
    private val useCase: MainUseCase by inject()
    private val interactionsUseCase: InteractionsUseCase by inject()
    private val currentAuthorChannel: MutableSharedFlow<Author> by inject(named("currentAuthorChanges"))
    private val eventBus: SingleEventBus by inject()
    private val appNavigator: AppNavigator by inject()
    private val socialsManager: SocialLoginManager by inject()
    private val mTaskService: MTaskService by inject()
    private val authRepository: AuthRepository by inject()

    /**
     * Stays null until a load finishes or when no author is signed in. While it is null,
     * `avatarClicked` does nothing and `showPostTypeSelector` returns at once.
     */
    private var currentUser: Author? = null

    init {
        launchIO {
            // The load is asynchronous, so clicks that arrive before it finishes still see null.
            currentUser = useCase.getCurrentAuthor()
        }
    }

    fun isAuthorized(): Boolean {
        // A missing auth record gives a null token, and a null, empty or blank token counts as
        // signed out.
        val token = authRepository.getAuthData()?.accessToken
        return !token.isNullOrBlank()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Because of `collectLatest`, a new author emission cancels a handler that is still
        // running for the previous one.
        launchMain {
            currentAuthorChannel.collectLatest {
                viewState.handleCurrentAuthorChange(it)
            }
        }
        // The logout collector runs under a different launcher than the author collector, so the
        // two jobs are separate.
        launchFullLifeJob {
            eventBus.logoutEvent.collectLatest {
                viewState.handleLogout()
            }
        }
        interactionsUseCase.check("main_attach")
        checkCurrentUser()
    }

    /**
     * Returns null and does not navigate when no author is loaded.
     */
    fun avatarClicked() = currentUser?.let {
        viewState.navigateToCurrentAuthor(it)
    }

    fun titleClicked() {
        // The mutable property is copied into a local so that the null check and the navigation
        // use the same value.
        val user = currentUser
        if (user != null) {
            viewState.navigateToCurrentAuthor(user)
        } else {
            viewState.navigateToLogin()
        }
    }


    fun firstAction(firsAction: String) {
        // Matching is on exact strings. Any other value, including an empty string, falls through
        // to `checkUnauthorizedActions`.
        when (firsAction) {
            "FIRST_ACTION_COMPLETE_SOCIALS_REGISTER" -> socialsManager.startSavedRegisterComplete()
            "FIRST_ACTION_AUTHORIZED" -> authorized(false)
            "FIRST_ACTION_LOGIN" -> appNavigator.toAuth(true)
            else -> checkUnauthorizedActions()
        }
    }

    fun authorized(goToHome: Boolean) {
        launchIO(
            onErrorCallback = { onCurrentUserUpdateError(it) }
        ) {
            // If `updateCurrentUser` throws, the rest of the block is skipped and
            // `onCurrentUserUpdateError` clears the avatar.
            currentUser = useCase.updateCurrentUser()
            // A failure in `mTaskService.updateData` is swallowed, so the user check and the
            // optional home navigation still run.
            kotlin.runCatching {
                mTaskService.updateData()
            }
            // Starts a separate reload that also pushes the current-user actions to the view.
            checkCurrentUser()
            if (goToHome) {
                UI {
                    viewState.openHome()
                }
            }
        }
    }

    fun checkUnauthorizedActions() {
        launchIO {
            // On the first call the first-time auth screen is shown and the flag is stored; every
            // later call shows the unauthorized actions instead.
            if (!useCase.isFirstTimeAuthShown) {
                UI {
                    viewState.showFirstTimeAuth()
                }
                useCase.setFirstTimeAuthShown(true)
            } else {
                UI {
                    viewState.showUnauthorizedActions()
                }
            }
        }
    }

    private fun onCurrentUserUpdateError(t: Throwable) {
        // The throwable is not inspected, so every error has the same result.
        viewState.updateAuthorAvatar(null)
    }

    private fun checkCurrentUser() {
        launchIO {
            // The result may be null, and it is passed to the view as is, so the view must handle
            // the signed-out case.
            val currentUser = useCase.getCurrentAuthor()
            this@MainPresenter.currentUser = currentUser
            UI {
                viewState.showCurrentUserActions(currentUser)
            }
        }
    }

    fun checkFirebaseTokenSended() = launchIO {
        useCase.checkSendFirebaseToken()
    }

    fun audioRewind() {
    }

    fun audioForward() {
    }

    fun onAuthorDeeplink(slug: String) {
        launchIO {
            val author = useCase.getDeeplinkAuthor(slug)
            UI {
                viewState.showDeeplinkAuthor(author)
            }
        }
    }

    private fun onOnboardingCheckError(t: Throwable) {
        // HTTP errors are dropped quietly; any other error shows onboarding with null.
        if (t is HttpException) {
            return
        }
        viewState.showOnboarding(null)
    }

    fun showPostTypeSelector() {
        val auth = currentUser ?: return

        // Inside `showPostTypeSelector`, calls to this name resolve to this local function rather
        // than the private member of the same name below.
        fun onCreateShortVideoPicked(
            author: Author,
            videoDto: VideoDto
        ) {
            Log.d("APP_TAG", "onCreateShortVideoPicked: videoDto $videoDto author $author")
            // After 500 ms the result is handed to `launchMain` for delivery to the view.
            GlobalScope.launch {
                delay(500)
                launchMain {
                    viewState.handleShortVideoPicked(
                        videoDto = videoDto,
                        author = author
                    )
                }
            }
        }

        fun pickVideoForCreateShortPost(author: Author) {
            val pickShortVideoResultCode = "APP_NAVIGATOR_PICK_SHORT_VIDEO_RESULT"
            // The listener is registered before the picker opens, so it is already in place when
            // the result comes back under the same code.
            appNavigator.setResultListener(pickShortVideoResultCode) {
                Log.d("APP_TAG", "pickVideoForCreateShortPost: it $it")
                // Only the first element is used. A result that is not a list, or an empty list,
                // does nothing.
                @Suppress("UNCHECKED_CAST")
                (it as? List<VideoDto>)?.firstOrNull()?.let { videoDto ->
                    Log.d("APP_TAG", "pickVideoForCreateShortPost: videoDto $videoDto")
                    onCreateShortVideoPicked(author, videoDto)
                }
            }
            appNavigator.run {
                // `minItems` and `maxItems` are both 1, so exactly one video is chosen; the 60
                // limit goes with the subtitle "Video up to 1 minute".
                openVideoPicker(
                    actionName = "Insert",
                    resultCode = pickShortVideoResultCode,
                    maxItems = 1,
                    minItems = 1,
                    maxVideoLength = 60
                )
            }
        }

        appNavigator.navigateIfNotHiddenUsable {
            // Declared before the items so their click handlers can capture it. It is assigned at
            // the end of the block, so by the time a click happens it holds the shown dialog.
            var dialog: Dialog? = null

            fun onDialogItemClicked() {
                // Every choice dismisses the sheet first and then starts its own action.
                dialog?.dismiss()
            }

            // The ids run from 1 to 4 in declaration order. The list below shows the choices in a
            // different order: post, short video, garage car, channel.
            val choiceLogbook = BottomSheetChoiceItem(
                id = 1,
                iconId = R.drawable.ic_garage_badge,
                iconTintColorId = null,
                name = "Add new car to your garage",
                nameColor = R.color.redesign_text_color_black,
                subTitle = null
            )
            val choiceChannel = BottomSheetChoiceItem(
                id = 2,
                iconId = R.drawable.ic_channel_badge,
                iconTintColorId = null,
                name = "Create new channel",
                nameColor = R.color.redesign_text_color_black,
                subTitle = null
            )
            val choicePost = BottomSheetChoiceItem(
                id = 3,
                iconId = R.drawable.ic_pack_edit,
                iconTintColorId = R.color.redesign_text_color_action_blue,
                name = "Create post",
                nameColor = R.color.redesign_text_color_black,
                subTitle = "Regular post with text and media",
                subTitleColor = R.color.redesign_text_color_secondary
            )

            val choiceShortVideo = BottomSheetChoiceItem(
                id = 4,
                iconId = R.drawable.ic_pack_add_video,
                iconTintColorId = R.color.redesign_text_color_action_blue,
                name = "Create Short Video",
                nameColor = R.color.redesign_text_color_black,
                subTitle = "Video up to 1 minute",
                subTitleColor = R.color.redesign_text_color_secondary
            )
            // The sheet starts with a drag header and a spacer, and each choice after it is
            // separated by a divider and a spacer.
            val items: List<BindableItem<*>> = listOf(
                BottomSheetDialogHeaderDragger(true),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
                BottomAlertDialogChoiceItem(choicePost) {
                    onDialogItemClicked()
                    appNavigator.toRedesignPostEditor(null)
                },
                DividerItem(R.dimen.redesign_default_margin_2_4, R.dimen.redesign_default_margin),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
                BottomAlertDialogChoiceItem(choiceShortVideo) {
                    onDialogItemClicked()
                    // `auth` is the non-null author captured at the top of `showPostTypeSelector`,
                    // not a fresh read of `currentUser`.
                    pickVideoForCreateShortPost(auth)
                },
                DividerItem(R.dimen.redesign_default_margin, R.dimen.redesign_default_margin),
                EmptySpaceItem(R.dimen.redesign_default_margin),
                BottomAlertDialogChoiceItem(choiceLogbook) {
                    onDialogItemClicked()
                    appNavigator.toLogbookCreation()
                },
                DividerItem(R.dimen.redesign_default_margin_2_4, R.dimen.redesign_default_margin),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
                BottomAlertDialogChoiceItem(choiceChannel) {
                    onDialogItemClicked()
                    appNavigator.navigateToCreateChannel()
                },
                EmptySpaceItem(R.dimen.redesign_default_margin)
            )

            // Assigning the result here is what makes `onDialogItemClicked` able to dismiss the
            // sheet.
            dialog = appNavigator.showCustomBottomSheetGroupieDialog(items)


        }
    }

    private fun onCreateShortVideoPicked(
        author: Author,
        videoDto: VideoDto
    ) {
        // Waits 500 ms, then posts `handleShortVideoPicked` to the view through `launchMain`.
        launchIO {
            delay(500)
            launchMain {
                viewState.handleShortVideoPicked(
                    videoDto = videoDto,
                    author = author
                )
            }
        }
    }
}
