/*
 * Routes incoming links to in-app screens or to a web fallback. Raw strings come through handleUrl
 * and stored links through tryConsumePending, and both reach handle. handle checks the host, keeps
 * the non-blank path segments and takes the first matching branch. Branches that need a login go
 * through requireAuth. Author and vehicle lookups run on this object's own coroutine scope.
 */
package com.alvetec.ui.navigation

import android.net.Uri
import android.util.Log
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.ui.chats.mx.MxHolder
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DeepLinkRouter : KoinComponent {

    private const val TAG = "APP_TAG_DEEPLINK"

    private val appNavigator: AppNavigator by inject()
    private val authRepository: AuthRepository by inject()
    private val authorRepository: AuthorRepository by inject()

    /**
     * SupervisorJob keeps one failed lookup from cancelling the scope for later links, and
     * Main.immediate runs navigation on the main thread without redispatching when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Checked case-insensitively, and only against a lone first segment, so a one-segment reserved
     * path is never taken as an author slug.
     */
    private val reservedFirstSegments = setOf(
        "auth", "chat", "messages", "posts", "other", "signup",
        "info", "about", "author", "media", "garage", "user", "channel", "logbook",
        "api", "static", "assets", ".well-known", "admin", "settings", "wallet", "boost",
    )

    /**
     * Reached only by throwables that the launched coroutines' try blocks do not catch, such as
     * non-Exception errors or failures thrown inside their catch blocks.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Deep link failed", throwable)
        appNavigator.showSnack(
            message = throwable.message ?: "Unable to open link",
            type = SnackBarType.RED,
        )
    }

    /**
     * With clearPending set, every branch of handle removes the stored link once it acts on it,
     * except when requireAuth sends the user to log in again.
     */
    fun tryConsumePending() {
        val uri = DeepLinkPending.peek() ?: return
        handle(uri, clearPending = true)
    }

    fun handleUrl(url: String) {
        // If parsing or routing throws synchronously, the raw string is opened as a web page;
        // errors in launched lookups are handled inside those coroutines.
        try {
            val uri = Uri.parse(url)
            handle(uri, clearPending = false)
        } catch (e: Exception) {
            Log.e(TAG, "parse failed: $url", e)
            appNavigator.toWebUrl(url)
        }
    }

    private fun handle(uri: Uri, clearPending: Boolean) {
        Log.d(TAG, "handle $uri")
        val host = uri.host?.lowercase(Locale.ROOT).orEmpty()
        val appHost = "stage.app.example".lowercase(Locale.ROOT)
        if (host != appHost && host != "www.$appHost") {
            if (clearPending) {
                DeepLinkPending.clear()
            }
            appNavigator.toWebUrl(uri.toString())
            return
        }

        val segments = uri.pathSegments.filter { it.isNotBlank() }
        // An empty path, such as the bare host, opens the home tab.
        if (segments.isEmpty()) {
            if (clearPending) {
                DeepLinkPending.clear()
            }
            appNavigator.toTabHome()
            return
        }

        when {
            // The first true condition wins, so the specific forms are tested before the generic
            // three-segment and one-segment rules.
            segments[0] == "auth" && segments.getOrNull(1) == "new-password" -> {
                val token = uri.getQueryParameter("token").orEmpty()
                if (token.isBlank()) {
                    if (clearPending) {
                        DeepLinkPending.clear()
                    }
                    appNavigator.showSnack(
                        message = "Invalid password reset link",
                        type = SnackBarType.RED,
                    )
                    return
                }
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                appNavigator.toRecoverPasswordReset(token)
            }

            // The code query parameter is required; /messages/abc without it falls through and,
            // having two segments, ends in the unsupported branch.
            segments[0] == "messages" && uri.queryParameterNames.contains("code") -> {
                if (!requireAuth(uri, clearPending)) {
                    return
                }
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                // A missing or blank id does nothing beyond the auth check and clearing; a present
                // id is URL-decoded before use.
                val matrixId = segments.getOrNull(1).orEmpty()
                if (matrixId.isNotBlank()) {
                    val decodedId = URLDecoder.decode(matrixId, "UTF-8")
                    appNavigator.toChatMessages(decodedId, false)
                }
            }

            segments[0] == "chat" -> {
                if (!requireAuth(uri, clearPending)) {
                    return
                }
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                val code = segments.getOrNull(1).orEmpty()
                if (code.isNotBlank()) {
                    MxHolder.handleInviteCode(code)
                }
            }

            segments[0] == "posts" -> {
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                val postId = segments.getOrNull(1).orEmpty()
                if (postId.isNotBlank()) {
                    appNavigator.openPostDetails(postId, null)
                } else {
                    appNavigator.toWebUrl(uri.toString())
                }
            }

            segments[0] == "other" && segments.getOrNull(1) == "vehicle" -> {
                val vehicleId = segments.getOrNull(2).orEmpty()
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                openVehicleById(vehicleId, uri)
            }

            // Any three-segment path ending in digits, e.g. /garage/cars/123, opens id 123, even
            // when the first segment is reserved.
            segments.size == 3 && segments[2].all(Char::isDigit) -> {
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                openVehicleById(segments[2], uri)
            }

            // Example: /Chat lowercases to chat, which is reserved, so it lands in the unsupported
            // branch, because the chat branch above compares case-sensitively.
            segments.size == 1 && segments[0].lowercase(Locale.ROOT) !in reservedFirstSegments -> {
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                openAuthorBySlug(segments[0], uri)
            }

            else -> {
                if (clearPending) {
                    DeepLinkPending.clear()
                }
                appNavigator.showSnack(
                    message = "Link is not supported in the app",
                    type = SnackBarType.RED,
                )
                appNavigator.toWebUrl(uri.toString())
            }
        }
    }

    // Keeps the link pending until the user has logged in.
    private fun requireAuth(uri: Uri, clearPending: Boolean): Boolean {
        if (authRepository.getAuthData() != null) {
            return true
        }
        // The link is stored only when it came from handleUrl; a replayed link is still stored,
        // because handle skips clearing it on this path.
        if (!clearPending) {
            DeepLinkPending.set(uri)
        }
        appNavigator.toAuth(isClosable = true)
        return false
    }

    private fun openAuthorBySlug(slug: String, fallbackUri: Uri) {
        scope.launch(exceptionHandler) {
            try {
                // The repository call runs on IO and navigation resumes on the main scope; on
                // failure a snack is shown and the original link opens on the web.
                val author = withContext(Dispatchers.IO) {
                    authorRepository.getAuthorAsync(slug)
                }
                appNavigator.navigateToAuthor(author)
            } catch (e: Exception) {
                Log.e(TAG, "author slug failed: $slug", e)
                appNavigator.showSnack(
                    message = "Profile not found",
                    type = SnackBarType.RED,
                )
                appNavigator.toWebUrl(fallbackUri.toString())
            }
        }
    }

    private fun openVehicleById(id: String, fallbackUri: Uri) {
        // Empty or non-numeric ids skip the lookup, e.g. other/vehicle/abc or other/vehicle with
        // no id.
        if (id.isBlank() || !id.all(Char::isDigit)) {
            appNavigator.toWebUrl(fallbackUri.toString())
            return
        }
        scope.launch(exceptionHandler) {
            try {
                val author = withContext(Dispatchers.IO) {
                    authorRepository.getAuthorAsync(id)
                }
                appNavigator.navigateToAuthor(author)
            } catch (e: Exception) {
                Log.e(TAG, "vehicle id failed: $id", e)
                appNavigator.showSnack(
                    message = "Vehicle not found",
                    type = SnackBarType.RED,
                )
                appNavigator.toWebUrl(fallbackUri.toString())
            }
        }
    }
}
