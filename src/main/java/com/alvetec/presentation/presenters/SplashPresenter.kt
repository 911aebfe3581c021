/*
 * Decides which first action the main screen opens with when the app starts. checkAppRequirements
 * reads the stored auth data and the social registration state, then picks an action string. For
 * an authorized session it runs five loading tasks in parallel and waits for all of them. The
 * current author loaded by one of those tasks decides whether the session is kept. If no author
 * loads, the session is logged out, null is emitted on the shared current-author flow, and the
 * main screen opens as unauthorized.
 */
package com.alvetec.presentation.presenters

import android.os.Bundle
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.presentation.presenters.base.BasePresenter
import com.alvetec.presentation.view.SplashView
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.inject
import org.koin.core.qualifier.named

@InjectViewState
class SplashPresenter : BasePresenter<SplashView>() {

    private val authRepository: AuthRepository by inject()
    private val socialLoginManager: SocialLoginManager by inject()
    private val interactionsUseCase: InteractionsUseCase by inject()
    private val mainUseCase: MainUseCase by inject()
    private val profileUseCase: ProfileUseCase by inject()
    private val settingsUseCase: SettingsUseCase by inject()
    /**
     * This shared flow is injected under the name currentAuthorChanges, so every holder of that
     * qualifier sees the null emitted on logout.
     */
    private val currentAuthorChannel: MutableSharedFlow<Author?> by inject(named("currentAuthorChanges"))
    private val mTaskService: MTaskService by inject()

    /**
     * When work fails and reaches this callback, the app falls back to opening the main screen as
     * unauthorized rather than staying on the splash.
     */
    fun checkAppRequirements(extras: Bundle?): Job = launchIO(false, onErrorCallback = {
        it.printStackTrace()
        Log.d(
            "APP_TAG",
            "SplashPresenter onErrorCallback: ${it.message}"
        )
        viewState.startMainActivity("FIRST_ACTION_AUTHORIZED_NOT")
    }) {
        val authData = authRepository.getAuthData()
        Log.d(
            "APP_TAG",
            "SplashPresenter checkAppRequirements: authData ${if (authData == null) "null" else "present"}"
        )
        val isSocialsAuthNotComplete = socialLoginManager.hasNoCompletedRegistration()
        Log.d(
            "APP_TAG",
            "SplashPresenter checkAppRequirements: isSocialsAuthNotComplete $isSocialsAuthNotComplete"
        )
        // A missing or blank token counts as no session. For example, a null authData gives a null
        // token, so hasSession is false.
        val hasSession = !authData?.accessToken.isNullOrBlank()
        // A pending social registration takes priority over the token check. With a valid token
        // but an unfinished social registration, the action is
        // FIRST_ACTION_COMPLETE_SOCIALS_REGISTER, and no loading tasks run.
        val firstAction = when {
            isSocialsAuthNotComplete -> "FIRST_ACTION_COMPLETE_SOCIALS_REGISTER"
            !hasSession -> "FIRST_ACTION_AUTHORIZED_NOT"
            else -> "FIRST_ACTION_AUTHORIZED"
        }
        Log.d(
            "APP_TAG",
            "SplashPresenter checkAppRequirements: firstAction $firstAction"
        )
        // This stays null unless the authorized branch loads a user, and that null or non-null
        // value chooses between the two final branches.
        var currentAuthor: Author? = null
        if (firstAction == "FIRST_ACTION_AUTHORIZED") {
            // All five tasks run concurrently, and awaitAll waits for each one. An exception
            // escaping the interactions check or the token send propagates out of awaitAll. The
            // other three tasks catch their own failures.
            listOf(
                async {
                    interactionsUseCase.check("splash")
                    Log.d(
                        "APP_TAG",
                        "SplashPresenter checkAppRequirements: interactionsUseCase.check() complete"
                    )
                },
                async {
                    // A failure here is caught so that the sibling tasks keep running.
                    // currentAuthor then remains null, and the session is dropped further down.
                    try {
                        Log.d(
                            "APP_TAG",
                            "SplashPresenter checkAppRequirements: mainUseCase.updateCurrentUser() start"
                        )
                        currentAuthor = mainUseCase.updateCurrentUser()
                        Log.d(
                            "APP_TAG",
                            "SplashPresenter checkAppRequirements: mainUseCase.updateCurrentUser() end"
                        )
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                },
                async {
                    Log.d(
                        "APP_TAG",
                        "SplashPresenter checkAppRequirements: mainUseCase.checkSendFirebaseToken() start"
                    )
                    mainUseCase.checkSendFirebaseToken()
                    Log.d(
                        "APP_TAG",
                        "SplashPresenter checkAppRequirements: mainUseCase.checkSendFirebaseToken() end"
                    )
                },
                async { runCatching { profileUseCase.getPermittedAuthors(page = 1) } },
                async { runCatching { mTaskService.updateData() } }
            ).awaitAll()
            Log.d(
                "APP_TAG",
                "SplashPresenter checkAppRequirements: awaitAll currentAuthor $currentAuthor"
            )
        }
        var resultAction = firstAction
        // The chosen action is kept unless the session is authorized but no author loaded. For
        // example, FIRST_ACTION_AUTHORIZED with a null currentAuthor goes to the logout branch
        // instead. FIRST_ACTION_AUTHORIZED_NOT always passes straight through.
        if (currentAuthor != null || resultAction != "FIRST_ACTION_AUTHORIZED") {
            Log.d(
                "APP_TAG",
                "SplashPresenter checkAppRequirements: startMainActivity"
            )
            UI {
                viewState.startMainActivity(resultAction)
            }
        } else {
            // An authorized session without a loadable current user is dropped
            settingsUseCase.logoutAwait()
            // The null is emitted only after logoutAwait returns, so collectors learn that no
            // author is current once the logout call has finished.
            currentAuthorChannel.emit(null)
            UI {
                viewState.startMainActivity("FIRST_ACTION_AUTHORIZED_NOT")
            }
        }
    }

    private fun bundleToJson(map: Bundle?): String? {
        if (map == null) return null
        val result = JSONObject()
        val keySet: Set<String> = map.keySet()
        for (key in keySet) {
            try {
                result.put(key, map.get(key))
            } catch (e: JSONException) {
                return null
            }
        }
        return result.toString()
    }
}
