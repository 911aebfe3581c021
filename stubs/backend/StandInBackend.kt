// Stand-in for the app's backend server: not served here; an in-memory replacement of the endpoints the app calls.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves /api/..., /api/public/..., the chat login and the image host's TUS upload on 127.0.0.1. The app is pointed
 * at it with the system property alvetec.backend=[baseUrl].
 */
class StandInBackend(
    reference: Reference = Reference.load(),
    private val accessTokenTtlMillis: Long = 12 * 60 * 60 * 1000L,
) {
    val store = Store(reference)
    internal val router = Router()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    internal val views = Views(store) { baseUrl }

    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: throw IllegalStateException("not started")}"

    init {
        registerAuthRoutes()
        registerAuthorRoutes()
        registerPostRoutes()
        registerLogbookRoutes()
        registerChannelRoutes()
        registerFeedRoutes()
        registerInteractionRoutes()
        registerOnboardingRoutes()
        registerWalletRoutes()
        registerCatalogRoutes()
        registerMediaRoutes()
        registerMatrixRoutes()
    }

    fun start(port: Int = 0): StandInBackend {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "stand-in-backend").apply { isDaemon = true } }
        server.executor = executor
        server.start()
        this.server = server
        this.executor = executor
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Issues a new access/refresh pair for an account, as login and token refresh answer it. */
    internal fun issueTokens(account: Account): Map<String, Any?> {
        val access = store.token()
        val refresh = store.token()
        store.accessTokens[access] = account.id to System.currentTimeMillis() + accessTokenTtlMillis
        store.refreshTokens[refresh] = account.id
        return linkedMapOf("token" to access, "refresh_token" to refresh, "is_registered" to account.registrationCompleted)
    }

    private fun isPublic(path: String) = "/public/" in path || !path.startsWith("/api/") || path == "/api/token/refresh"

    private fun viewerOf(exchange: HttpExchange, path: String): Account? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        if (token.isNullOrEmpty()) return null
        val (accountId, expiry) = store.accessTokens[token] ?: run {
            if (isPublic(path)) return null
            throw HttpError(401, "Invalid JWT Token")
        }
        if (expiry < System.currentTimeMillis()) {
            if (isPublic(path)) return null
            throw HttpError(601, "Expired JWT Token")
        }
        return store.accounts[accountId]?.takeIf { !it.deleted }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestHeaders.getFirst("X-HTTP-Method-Override") ?: exchange.requestMethod
        val bytes = exchange.requestBody.readBytes()
        val reply = try {
            synchronized(store) {
                val (handler, params) = router.find(method, path) ?: throw HttpError(404, "No route found for \"$method $path\"")
                val viewer = viewerOf(exchange, path)
                if (viewer == null && !isPublic(path)) throw HttpError(401, "JWT Token not found")
                val call = Call(method, path, query(exchange.requestURI.rawQuery), headers(exchange), bytes, params, viewer)
                viewer?.let { rewardTasks(it) }
                handler(call).also { viewer?.let { rewardTasks(it) } }
            }
        } catch (error: HttpError) {
            Reply.error(error)
        } catch (error: Exception) {
            Reply.error(HttpError(500, error.toString()))
        }
        runCatching { reply.after?.invoke() }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        val body = reply.body
        if (method == "HEAD" || body == null || reply.status == 204) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, body.size.toLong())
            exchange.responseBody.write(body)
        }
    }

    private fun headers(exchange: HttpExchange): Map<String, String> =
        exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() }

    private fun query(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { pair ->
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            name to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
        .groupBy({ it.first }, { it.second })

    companion object {
        /** Starts the stand-in and prints the system property that points the app at it. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StandInBackend().start(args.firstOrNull()?.toInt() ?: 0)
            println("-Dalvetec.backend=${backend.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
