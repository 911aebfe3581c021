package com.alvetec.ui.chats

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.BuildConfig
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.model.response.auth.MatrixTokenResponse
import com.alvetec.ui.chats.mx.MxHolder
import com.orhanobut.hawk.Hawk
import java.lang.reflect.Proxy
import java.net.URI
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Chat tests run MxHolder against the chat SDK stand-in. Until the backend stand-in serves
 * matrix/login, the backend here only answers that call, with a login token for [user].
 */
open class ChatTestSetup {
    private val suffix = UUID.randomUUID().toString().take(8)

    protected val context: Application get() = ApplicationProvider.getApplicationContext()

    fun name(base: String) = "${base}_$suffix"

    fun mxId(base: String) = "@${name(base)}:${URI(BuildConfig.CHAT_URL).host}"

    /**
     * Logs the previous user out, as the app does, and logs [base] in to the chat.
     */
    suspend fun loginAs(base: String): String {
        MxHolder.logOut()
        user = name(base)
        MxHolder.onNewUserDataSaved()
        return MxHolder.myMxId
    }

    fun startChat() {
        Hawk.init(context).build()
        startKoin { modules(module { single { backend } }) }
        MxHolder.initialize(context)
    }

    fun stopChat() {
        runBlocking { MxHolder.logOut() }
        stopKoin()
    }
}

/**
 * MxHolder keeps the services it got from Koin for the whole process, so every test shares this
 * backend and sets the user it logs in.
 */
@Volatile
private var user = ""

private val backend = Proxy.newProxyInstance(
    MatrixApiService::class.java.classLoader, arrayOf(MatrixApiService::class.java)
) { proxy, method, args ->
    when (method.name) {
        "toString" -> return@newProxyInstance "matrix/login backend"
        "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
        "equals" -> return@newProxyInstance proxy === args?.get(0)
    }
    check(method.name == "getMatrixToken") { "No backend here for ${method.name}" }
    val payload = "{\"sub\":\"$user\",\"name\":\"${user.substringBefore('_')}\"}"
    val encoder = Base64.getUrlEncoder().withoutPadding()
    MatrixTokenResponse("${encoder.encodeToString("{\"alg\":\"none\"}".toByteArray())}.${encoder.encodeToString(payload.toByteArray())}.")
} as MatrixApiService
