/*
 * Builds the Retrofit service interfaces for the backend, each with its own Moshi setup and OkHttp
 * client. The Moshi setups map a "type" field onto post block subtypes. The API, Matrix and public
 * services share a client shape where each request gets a bearer token and a language header. On
 * an expired-token code, that client hands the call to handleExpiredTokenError along with a
 * per-client attempt count. Token reads wait while the repository reports a refresh in progress.
 * The auth service uses a separate client that adds no token, and all clients log bodies only in
 * debug builds, with response bodies cut to a few lines.
 */
package com.alvetec.data.data.api.utils.service

import android.content.Context
import android.util.Log

import com.alvetec.BuildConfig
import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.api.utils.BaseResponseInterceptor
import com.alvetec.data.data.api.utils.adapters.InteractionContextJsonAdapterFactory
import com.alvetec.data.data.api.utils.adapters.InteractionsStatisticJsonAdapterFactory
import com.alvetec.data.data.api.utils.adapters.MxChatMediaItemJsonAdapterFactory
import com.alvetec.data.data.api.utils.adapters.NULL_TO_DEFAULT_INT_ADAPTER
import com.alvetec.data.data.api.utils.cache.OfflineResponseCacheInterceptor
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.alvetec.data.data.model.requests.post.PostItemGalleryBlockRequest
import com.alvetec.data.data.model.requests.post.PostItemRequest
import com.alvetec.data.data.model.requests.post.PostItemTextBlockRequest
import com.alvetec.data.data.model.requests.post.PostItemYoutubeRequest
import com.alvetec.data.data.model.response.posts.PostTusContentResponse
import com.alvetec.data.data.model.response.posts.TusGalleryResponse
import com.alvetec.data.data.model.response.posts.TusPostItemYoutubeResponse
import com.alvetec.data.data.model.response.posts.TusTextContentResponse
import com.alvetec.data.data.model.response.posts.TusUnknownBlock
import com.alvetec.data.data.repository.common.LocalizationProvider
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.session.SessionInvalidator
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitServiceCreator {

    /**
     * Public so code outside this object can read or strip the same header name that
     * addAuthHeaders writes.
     */
    const val AUTH_HEADER = "Authorization"
    private const val LANG_HEADER = "Accept-Language"
    internal val mutex = Mutex()

    /**
     * Each call builds a fresh Retrofit and OkHttpClient, so callers that keep the result avoid
     * rebuilding the client; this client never adds a token and never refreshes one.
     */
    fun createOauthService(): AuthApiService {
        return getAuthRetrofit().create(AuthApiService::class.java)
    }

    /**
     * Moshi consults factories in the order they are added, so the custom and polymorphic
     * factories must stay ahead of KotlinJsonAdapterFactory, which would otherwise claim these
     * types by reflection. The labels after lowercase are "text", "gallery" and "youtube". A
     * response block with any other label decodes to TusUnknownBlock, while the request side has
     * no default value, so decoding an unknown label as PostItemRequest fails.
     */
    private fun createApiMoshi() = Moshi
        .Builder()
        .add(NULL_TO_DEFAULT_INT_ADAPTER)
        .add(InteractionContextJsonAdapterFactory)
        .add(InteractionsStatisticJsonAdapterFactory)
        .add(MxChatMediaItemJsonAdapterFactory)
        .add(SerializeNulls.JSON_ADAPTER_FACTORY)
        .add(
            PolymorphicJsonAdapterFactory
                .of(PostTusContentResponse::class.java, "type")
                .withSubtype(
                    TusTextContentResponse::class.java,
                    "TEXT".lowercase(Locale.US)
                )
                .withSubtype(
                    TusGalleryResponse::class.java,
                    "GALLERY".lowercase(Locale.US)
                )
                .withSubtype(
                    TusPostItemYoutubeResponse::class.java,
                    "youtube".lowercase(Locale.US)
                )
                .withDefaultValue(TusUnknownBlock())
        )
        .add(
            PolymorphicJsonAdapterFactory
                .of(PostItemRequest::class.java, "type")
                .withSubtype(
                    PostItemTextBlockRequest::class.java,
                    "TEXT".lowercase(Locale.US)
                )
                .withSubtype(
                    PostItemGalleryBlockRequest::class.java,
                    "GALLERY".lowercase(Locale.US)
                )
                .withSubtype(
                    PostItemYoutubeRequest::class.java,
                    "youtube".lowercase(Locale.US)
                )
        )
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Each call builds a new client through createWithAuthToken, so every service created here has
     * its own expired-token counter and its own connection pool.
     */
    private fun createApiRetrofit(
        repository: AuthRepository,
        localizationProvider: LocalizationProvider,
        appContext: Context?,
        sessionInvalidator: () -> SessionInvalidator,
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl(BackendHost.url(BuildConfig.BASE_API_URL))
            .addConverterFactory(MoshiConverterFactory.create(createApiMoshi()))
            .client(
                createWithAuthToken(
                    repository,
                    localizationProvider,
                    BaseResponseInterceptor(),
                    appContext,
                    sessionInvalidator
                )
            )
            .build()
    }

    /**
     * With appContext left null, the client gets no OfflineResponseCacheInterceptor.
     */
    fun createApiService(
        repository: AuthRepository,
        localizationProvider: LocalizationProvider,
        appContext: Context? = null,
        sessionInvalidator: () -> SessionInvalidator,
    ): FansApiService {
        return createApiRetrofit(repository, localizationProvider, appContext, sessionInvalidator)
            .create(FansApiService::class.java)
    }

    /**
     * Same Retrofit and client setup as createApiService; only the interface type differs.
     */
    fun createMatrixApiService(
        repository: AuthRepository,
        localizationProvider: LocalizationProvider,
        appContext: Context? = null,
        sessionInvalidator: () -> SessionInvalidator,
    ): MatrixApiService {
        return createApiRetrofit(repository, localizationProvider, appContext, sessionInvalidator)
            .create(MatrixApiService::class.java)
    }

    fun createPublicService(
        repository: AuthRepository,
        localizationProvider: LocalizationProvider,
        appContext: Context? = null,
        sessionInvalidator: () -> SessionInvalidator,
    ): FansPublicApiService {
        // Same adapters as createApiMoshi except the PostItemRequest polymorphic factory, so
        // requests built by this service do not get a "type" label from that factory.
        val moshi = Moshi
            .Builder()
            .add(NULL_TO_DEFAULT_INT_ADAPTER)
            .add(InteractionContextJsonAdapterFactory)
            .add(InteractionsStatisticJsonAdapterFactory)
            .add(MxChatMediaItemJsonAdapterFactory)
            .add(SerializeNulls.JSON_ADAPTER_FACTORY)
            .add(
                PolymorphicJsonAdapterFactory
                    .of(PostTusContentResponse::class.java, "type")
                    .withSubtype(
                        TusTextContentResponse::class.java,
                        "TEXT".lowercase(Locale.US)
                    )
                    .withSubtype(
                        TusGalleryResponse::class.java,
                        "GALLERY".lowercase(Locale.US)
                    )
                    .withSubtype(
                        TusPostItemYoutubeResponse::class.java,
                        "youtube".lowercase(Locale.US)
                    )
                    .withDefaultValue(TusUnknownBlock())
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        val baseApiResponseInterceptor = BaseResponseInterceptor()

        // Only the base URL differs from the API client; public calls still go through the token
        // interceptor, so a signed-out user sends "Bearer " with an empty token.
        val publicService = Retrofit.Builder()
            .baseUrl(BackendHost.url(BuildConfig.BASE_PUBLIC_API_URL))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(
                createWithAuthToken(
                    repository,
                    localizationProvider,
                    baseApiResponseInterceptor,
                    appContext,
                    sessionInvalidator,
                )
            )
            .build()

        return publicService.create(FansPublicApiService::class.java)
    }

    /**
     * The adapter list here matches createApiMoshi entry for entry, so a change to one likely has
     * to be made in both.
     */
    private fun getAuthRetrofit(): Retrofit {
        val moshi = Moshi
            .Builder()
            .add(NULL_TO_DEFAULT_INT_ADAPTER)
            .add(InteractionContextJsonAdapterFactory)
            .add(InteractionsStatisticJsonAdapterFactory)
            .add(MxChatMediaItemJsonAdapterFactory)
            .add(SerializeNulls.JSON_ADAPTER_FACTORY)
            .add(
                PolymorphicJsonAdapterFactory
                    .of(PostTusContentResponse::class.java, "type")
                    .withSubtype(
                        TusTextContentResponse::class.java,
                        "TEXT".lowercase(Locale.US)
                    )
                    .withSubtype(
                        TusGalleryResponse::class.java,
                        "GALLERY".lowercase(Locale.US)
                    )
                    .withSubtype(
                        TusPostItemYoutubeResponse::class.java,
                        "youtube".lowercase(Locale.US)
                    )
                    .withDefaultValue(TusUnknownBlock())
            )
            .add(
                PolymorphicJsonAdapterFactory
                    .of(PostItemRequest::class.java, "type")
                    .withSubtype(
                        PostItemTextBlockRequest::class.java,
                        "TEXT".lowercase(Locale.US)
                    )
                    .withSubtype(
                        PostItemGalleryBlockRequest::class.java,
                        "GALLERY".lowercase(Locale.US)
                    )
                    .withSubtype(
                        PostItemYoutubeRequest::class.java,
                        "youtube".lowercase(Locale.US)
                    )
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .baseUrl(BackendHost.url(BuildConfig.BASE_URL))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(createAuthClientWithInterceptors(BaseResponseInterceptor()))
            .build()
    }

    /**
     * Logging is added before BaseResponseInterceptor, so it is the outer one: it sees the request
     * before that interceptor does, and sees the response only after that interceptor has handled
     * it.
     */
    private fun createAuthClientWithInterceptors(baseResponseInterceptor: BaseResponseInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(15L, TimeUnit.SECONDS)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(addLoggingInterceptor())
            .addInterceptor(baseResponseInterceptor)
            .build()
    }

    private fun createWithAuthToken(
        repository: AuthRepository,
        localizationProvider: LocalizationProvider,
        baseResponseInterceptor: BaseResponseInterceptor,
        appContext: Context?,
        sessionInvalidator: () -> SessionInvalidator,
    ): OkHttpClient {
        // Captured by the interceptor below and shared by every call on this client; it rises only
        // on an expired-token result and is never reset here, so the value passed on counts all
        // expiries in the client's lifetime.
        var requests = 0

        // Application interceptors run in the order they are added: the offline cache (when
        // present), then the token interceptor, then BaseResponseInterceptor, then logging.
        // Because logging comes last, it records the headers the token interceptor has already
        // added.
        return OkHttpClient.Builder()
            .readTimeout(120L, TimeUnit.SECONDS)
            .connectTimeout(5L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .apply {
                // Added only when a Context is supplied, since the cache interceptor is built from
                // it.
                appContext?.let { addInterceptor(OfflineResponseCacheInterceptor(it)) }
            }
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // intercept is not a suspend function, so runBlocking is used; it holds this
                    // OkHttp call thread until any running refresh ends.
                    val accessToken = runBlocking { getFanAuthTokenOrBlock(repository) }
                    // A null result means the call failed with an expired-token ApiException, and
                    // it goes down the same path as an expired-token response code.
                    val response = try {
                        chain.proceed(
                            chain.request()
                                .newBuilder()
                                .addRequiredHeaders(
                                    token = accessToken,
                                    lang = localizationProvider.currentLocalizationCode,
                                )
                                .build()
                        )
                    } catch (e: ApiException) {
                        // BaseResponseInterceptor runs inside proceed and throws for error codes,
                        // so an expired token mostly arrives here as an ApiException.
                        if (!e.code.isExpiredTokenError()) throw e
                        null
                    }
                    // For example, a 200 response is returned at once. A 601 or 419, whether it
                    // arrives as a response code or as a caught ApiException, falls through to the
                    // refresh path below.
                    if (response != null && !response.code.isExpiredTokenError()) {
                        return response
                    }
                    // Closes the stale response before the chain is handed on, so its body and
                    // connection are released before any further request on this chain.
                    response?.close()
                    // Incremented before the handler runs, so the first expiry on a client passes
                    // 1.
                    requests += 1
                    // handleExpiredTokenError is a suspend function, so it needs a coroutine
                    // started from this blocking context.
                    return runBlocking {
                        handleExpiredTokenError(
                            chain,
                            repository,
                            accessToken,
                            localizationProvider,
                            requests,
                            sessionInvalidator
                        )
                    }
                }
            })
            .addInterceptor(baseResponseInterceptor)
            .addInterceptor(addLoggingInterceptor())
            .build()
    }

    /**
     * Each call returns a new instance. At NONE the interceptor never calls the logger, so
     * TruncatedBodyLogger only runs in debug builds.
     */
    private fun addLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(TruncatedBodyLogger()).apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * HttpLoggingInterceptor feeds this logger one line at a time. Request lines and response
     * headers are logged in full. Inside a response, only the first MAX_BODY_LOG_LINES body lines
     * are logged. State is kept per call thread, since each call logs on its own thread.
     */
    private class TruncatedBodyLogger : HttpLoggingInterceptor.Logger {
        /**
         * Per-thread progress through one logged exchange: whether a response has started, whether
         * its blank separator line has been seen, and how many body lines were printed or dropped.
         */
        private class State {
            var inResponse = false
            var inBody = false
            var bodyLineCount = 0
            var hiddenBodyLines = 0
        }

        private val state = object : ThreadLocal<State>() {
            override fun initialValue() = State()
        }

        /**
         * The !! does not throw, because initialValue creates a State on a thread's first get().
         */
        override fun log(message: String): Unit = with(state.get()!!) {
            // HttpLoggingInterceptor starts a response with a "<-- " status line and ends it with
            // "<-- END HTTP". Request lines start with "--> " and never match either test.
            val finishedResponse = message.startsWith("<-- END HTTP")
            val startedResponse = message.startsWith("<-- ") && !finishedResponse

            if (startedResponse) {
                inResponse = true
                inBody = false
                bodyLineCount = 0
                hiddenBodyLines = 0
                Log.i(LOG_TAG, message)
                return
            }

            // Outside a response everything passes through, so request headers and request bodies
            // are logged in full.
            if (!inResponse) {
                Log.i(LOG_TAG, message)
                return
            }

            // For example, a ten-line body prints three lines; the end marker then adds "... (7
            // lines hidden)" just before the END line.
            if (finishedResponse) {
                if (hiddenBodyLines > 0) {
                    Log.i(LOG_TAG, "... ($hiddenBodyLines lines hidden)")
                }
                Log.i(LOG_TAG, message)
                inResponse = false
                inBody = false
                return
            }

            // The empty line between response headers and body switches the logger into body mode.
            // Empty lines inside a body are always printed and do not count toward the limit.
            if (message.isEmpty()) {
                inBody = true
                Log.i(LOG_TAG, message)
                return
            }

            // Before body mode, response header lines are printed without any limit.
            if (inBody) {
                if (bodyLineCount < MAX_BODY_LOG_LINES) {
                    Log.i(LOG_TAG, message)
                    bodyLineCount += 1
                } else {
                    hiddenBodyLines += 1
                }
            } else {
                Log.i(LOG_TAG, message)
            }
        }

        companion object {
            private const val LOG_TAG = "OkHttp"
            /**
             * Number of non-empty response body lines printed per response before the rest are
             * only counted.
             */
            private const val MAX_BODY_LOG_LINES = 3
        }
    }

    /**
     * A suspend function that still blocks its thread with runBlocking. It passes its arguments to
     * handleExpiredTokenErrorBlock in a different order, starting with repository and requests, so
     * a change to either signature must keep them matched.
     */
    internal suspend fun handleExpiredTokenError(
        chain: Interceptor.Chain,
        repository: AuthRepository,
        oldAccessToken: String?,
        localizationProvider: LocalizationProvider,
        requests: Int,
        sessionInvalidator: () -> SessionInvalidator
    ): Response = runBlocking {
        handleExpiredTokenErrorBlock(
            repository,
            requests,
            chain,
            oldAccessToken,
            localizationProvider,
            sessionInvalidator
        )
    }

    /**
     * The stored access token, or "" when signed out. While a refresh is running it waits for it to
     * finish first, so the token sent is the refreshed one.
     */
    private suspend fun getFanAuthTokenOrBlock(repository: AuthRepository): String {
        // Polls every 100 ms with no upper bound; it returns only once isRefreshing reads false.
        while (repository.isRefreshing) {
            delay(100)
        }
        // Null auth data or a null token both give "", so the header becomes "Bearer " with
        // nothing after it.
        return repository.getAuthData()?.accessToken.orEmpty()
    }

    /**
     * Token first, then language; each helper replaces any value already on the builder, so
     * headers declared on the service method are overwritten.
     */
    internal fun Request.Builder.addRequiredHeaders(
        token: String,
        lang: String
    ): Request.Builder {
        Log.d("APP_TAG", "addRequiredHeaders: lang $lang")
        return addAuthHeaders(token)
            .addLangHeaders(lang)
    }

    internal fun Request.Builder.addAuthHeaders(
        token: String
    ): Request.Builder {
        // Removing before adding keeps exactly one Authorization header; for token "abc" the value
        // is "Bearer abc".
        return removeHeader(RetrofitServiceCreator.AUTH_HEADER).addHeader(
            RetrofitServiceCreator.AUTH_HEADER,
            "Bearer $token"
        )
    }

    internal fun Request.Builder.addLangHeaders(
        lang: String
    ): Request.Builder {
        // The language code is sent unchanged as the single Accept-Language value.
        return removeHeader(RetrofitServiceCreator.LANG_HEADER).addHeader(
            RetrofitServiceCreator.LANG_HEADER,
            lang
        )
    }

    // Response codes treated as an expired access token
    internal fun Int.isExpiredTokenError(): Boolean = (
            this == 601 ||
                    this == 419
            )
}
