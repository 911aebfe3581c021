package com.alvetec.ui.chats

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.BuildConfig
import com.alvetec.TheApp
import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.MxMessageCreator
import java.net.URI
import java.util.UUID
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.getRoom
import org.junit.Rule
import org.koin.core.context.GlobalContext

/**
 * Chat tests start the program (TheApp) pointed at the backend stand-in, sign users in the way the
 * app does (AuthUseCase, which logs in to the chat through matrix/login) and run MxHolder against
 * the chat SDK stand-in.
 */
open class ChatTestSetup {
    private val suffix = UUID.randomUUID().toString().take(8)
    private val registered = mutableSetOf<String>()

    @get:Rule
    val backendRule = AppStart.BackendRule()

    protected val context: Application get() = ApplicationProvider.getApplicationContext()

    fun name(base: String) = "${base}_$suffix"

    fun mxId(base: String) = "@${name(base)}:${URI(BackendHost.url(BuildConfig.CHAT_URL)).host}"

    /**
     * Logs the previous user out of the chat, as the app does, and signs [base] in (registering
     * it the first time), which logs it in to the chat.
     */
    suspend fun loginAs(base: String): String {
        MxHolder.logOut()
        val auth = GlobalContext.get().get<AuthUseCase>()
        val email = "${name(base)}@example.com"
        if (registered.add(email)) auth.register("", name(base), base, "Driver", email, "secret1") else auth.signIn(email, "secret1")
        return MxHolder.myMxId
    }

    /** Sends [text] to the room [roomId] as the signed-in chat user. */
    fun send(roomId: String, text: String) {
        MxHolder.requireSession().getRoom(roomId)!!.sendService().sendEvent(EventType.MESSAGE, MxMessageCreator.getTextContent(text))
    }

    fun startChat() {
        ApplicationProvider.getApplicationContext<TheApp>()
    }

    fun stopChat() {
        AppStart.endLaunchedActivities()
    }
}
