/*
 * Exercises the app's repositories and API services end to end against the in-process backend,
 * with no mocks between them. A JUnit rule from AppStart wraps each test, and every Koin lookup
 * goes through a getter on GlobalContext, so it resolves from the application that the test itself
 * starts. The helpers store tokens through AuthRepository, so later authenticated calls act as
 * that account, and switching users is just another signIn. Tests may change server state directly
 * through backend.store, under its monitor.
 */
package com.alvetec.backend

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.TheApp
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.exceptions.FormValidationException
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.posts.toPostsList
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.media.ItemGalleryTusItem
import com.alvetec.domain.domain.model.posts.PostContentItemGallery
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.interactions.InteractionsRepository
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.wallet.BoostsRepository
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's own services and repositories, as its start (TheApp) joins them, against the backend stand-in
 * (stubs/backend), pointed at it by the alvetec.backend setting.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class BackendJobsTest {

    /**
     * The get: target puts the annotation on the public getter, which is where JUnit 4 looks for a
     * rule on a Kotlin property.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    private lateinit var context: Context
    /**
     * Computed on each access rather than stored, because the test instance exists before the rule
     * has run.
     */
    private val backend get() = AppStart.backend

    /**
     * Each of these getters resolves anew, so it always follows the Koin context that is current,
     * never one captured when the test class was built.
     */
    private val auth get() = GlobalContext.get().get<AuthRepository>()
    private val api get() = GlobalContext.get().get<FansApiService>()
    private val publicApi get() = GlobalContext.get().get<FansPublicApiService>()
    private val posts get() = GlobalContext.get().get<PostsRepository>()

    @Before
    fun setUp() {
        // With LazyApplication on, this first request is what creates TheApp, after the rule has
        // already wrapped the test.
        context = ApplicationProvider.getApplicationContext<TheApp>()
    }

    /** Registers and signs in the way AuthUseCase.register does; the tokens land in Hawk. */
    private fun signUp(username: String) = runBlocking {
        // The display name is the username with its first letter raised, e.g. "anna" becomes
        // "Anna"; the password matches the one signIn uses.
        auth.register("", username, username.replaceFirstChar { it.uppercase() }, "Driver", "$username@example.com", "secret1")
        // register alone leaves no session, so a separate sign-in by email supplies the tokens
        // that are saved.
        auth.saveAuthData(auth.signIn("$username@example.com", "secret1"))
    }

    /**
     * Logs in by username rather than email, and only works for an account that signUp has already
     * created.
     */
    private fun signIn(username: String) = runBlocking { auth.saveAuthData(auth.signIn(username, "secret1")) }

    /** An 8x6 PNG in the cache dir, where the media picker leaves what it hands over. */
    private fun photo(): String {
        // The same file name is overwritten on every call.
        val file = File(context.cacheDir, "car.png")
        file.writeBytes(Base64.getDecoder().decode(PHOTO))
        return Uri.fromFile(file).toString()
    }

    @Test
    fun postWithPhotoReachesFeedProfileAndTheCommentReachesInteractions() = runBlocking {
        signUp("anna")
        // Creates a logbook author for the signed-in user; its slug later serves as the post's
        // channel.
        val logbook = api.createLogbook(
            LogbookCreateRequest(
                generalInfo = GeneralInfoRequest(description = "My daily car"),
                logbook = LogbookDetailsCreateRequest(
                    "", -1, null, null, null, null, null, null, null, null, null, null, null,
                    model = LogbookDetailsRequestModel(
                        "car", LogbookDetailsRequestNameAndSlug("Toyota", "toyota"), LogbookDetailsRequestNameAndSlug("Corolla", "corolla"),
                    ),
                    null, null, ownership = "0", vehicle_status = "1", generation = null, country = BaseWithId(1), region = null, city = null,
                ),
            ),
        ).data.toAuthorProfile().author

        val media = GlobalContext.get().get<MediaRepository>()
            .uploadMediaByTus(photo(), "https://testing-images.example", false, 0)
        // The post mixes a text item with a gallery holding the uploaded media.
        val post = posts.createPost(
            PostCreate(
                channel = logbook.slug,
                title = "First drive",
                tags = listOf("corolla"),
                items = listOf(PostContentItemText(text = "Picked it up today"), PostContentItemGallery(gallery = ItemGalleryTusItem(listOf(media)))),
                isShortVideo = false,
                category = null,
            ),
        )

        // The post must appear on page 1 of the main feed, on the logbook's own posts, and the
        // user must own exactly that one logbook.
        assertTrue(posts.getMainFeedPost(HandbookFilterType.allFilter, 1).items.any { it.slug == post.slug })
        assertTrue(publicApi.getAuthorPostsAsync(logbook.slug, 1, 10).data.toPostsList().items.any { it.slug == post.slug })
        val anna = api.getCurrentAuthorAsync().data
        val garage = publicApi.getUserAuthorsByType(anna.slug!!, 1, 10, "logbook").data.toAuthorsList()
        assertEquals(listOf(logbook.slug), garage.items.map { it.slug })

        signUp("bob")
        // Commented while the second user is signed in, so the comment is authored by them.
        posts.postComment(post.slug, "Nice car!", null, "bob")

        // Signs back in as the post's owner, because getInteractionsV2My reads the current user's
        // interactions.
        signIn("anna")
        val today = GlobalContext.get().get<InteractionsRepository>().getInteractionsV2My("today", 1, 20, "all", true).items
        // single fails on zero or on more than one comment entry for today.
        val comment = today.single { it.type == "post-comment" }
        assertEquals("bob", comment.author.slug)
        assertEquals("Nice car!", comment.subMessage)
        assertEquals(post.slug, comment.target?.slug)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        signUp("anna")
        val expired = auth.getAuthData()!!.accessToken
        // The backend's clock runs out for that token.
        synchronized(backend.store) { backend.store.accessTokens.computeIfPresent(expired) { _, (account, _) -> account to 0L } }
        // This succeeds despite the expired token only if the client refreshes it and retries the
        // call.
        assertEquals("anna", api.getCurrentAuthorAsync().data.slug)
        assertNotEquals(expired, auth.getAuthData()!!.accessToken)
    }

    @Test
    fun takenUsernameComesBackAsFormErrorOfThatField() = runBlocking {
        signUp("anna")
        // Same username but a different email, so only the username clashes; if registration
        // succeeds, error is null and the next assert fails.
        val error = runCatching { auth.register("", "anna", "Other", "Anna", "other@example.com", "secret1") }.exceptionOrNull()
        assertTrue(error is FormValidationException)
        // Errors are keyed by field name, and the key set must be exactly the username field.
        assertEquals(setOf("username"), (error as FormValidationException).error.errors?.keys)
    }

    @Test
    fun boostBeyondTheBalanceIsRefusedWith409() = runBlocking {
        signUp("anna")
        // A freshly registered account activates a boost; the cast below fails if nothing was
        // thrown or the exception has another type.
        val error = runCatching { GlobalContext.get().get<BoostsRepository>().activate("profile_explore_featured", "key-1", "anna", null) }.exceptionOrNull()
        assertEquals(409, (error as ApiException).code)
    }

    private companion object {
        const val PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAGCAIAAABxZ0isAAAAEUlEQVR42mM4o6SEFTEMpAQAElczAd1FslIAAAAASUVORK5CYII="
    }
}
