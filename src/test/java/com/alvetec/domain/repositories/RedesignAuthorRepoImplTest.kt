/*
 * Builds RedesignAuthorRepoImpl from real use cases wired to two hand-written fakes, usersRepo and
 * authorRepo, and gives every other dependency unused(). Any call outside those fakes therefore
 * fails. Mutable fields steer the fakes: cachedUser holds the current user's details,
 * followFailure what followAuthor throws, and permittedLogbooks what getPermittedLogbooks returns.
 * ownershipAsked and dialogsShown record calls. The tests cover the hidden-status checks, how a
 * refused follow is handled for a hidden and an open user, and the order in which boost logbooks
 * are gathered.
 */
package com.alvetec.domain.repositories

import android.app.Application
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.author
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.UserDetailsHiddenStatus
import com.alvetec.domain.domain.model.media.MediaStringIdList
import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookUseCase
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.runPumpingMain
import com.alvetec.domain.unused
import com.alvetec.domain.userDetails
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedesignAuthorRepoImplTest {

    /**
     * Null means no cached user; getAuthorProfile then falls back to an opened user.
     */
    private var cachedUser: UserDetails? = null
    private var followFailure: Throwable? = null
    /**
     * Throws by default, so unless a test replaces it the repository gets no permitted logbooks.
     */
    private var permittedLogbooks: () -> AuthorsList = { throw IllegalStateException("offline") }
    private val ownershipAsked = mutableListOf<Int>()
    private var dialogsShown = 0

    /**
     * A single page holding exactly the given authors, with both counts set to their number.
     */
    private fun page(vararg authors: Author) = AuthorsList(authors.toList(), 1, 1, authors.size, authors.size)

    private val usersRepo = object : UsersRepository by unused() {
        override suspend fun getCachedCurrentUser() = cachedUser
        override suspend fun cacheCurrentUser(details: UserDetails) { cachedUser = details }
        override suspend fun getPermittedLogbooks() = permittedLogbooks()
        override suspend fun getUserAuthorsByTypeAndOwnership(
            slug: String, page: Int, perPage: Int, type: String, ownership: Int,
        ): AuthorsList {
            // Ownership 0 gives logbooks "a" and "b"; any other value gives "b" as a USER and "c".
            ownershipAsked += ownership
            // ownership 0 lists the user's own logbooks, 1 the ones they drive.
            return if (ownership == 0) page(author("a"), author("b")) else page(author("b", PosterType.USER), author("c"))
        }
    }

    private val authorRepo = object : AuthorRepository by unused() {
        override fun getCachedAuthor() = author("driver", PosterType.USER)
        // Throws the preset failure when one is set, otherwise the follow succeeds.
        override suspend fun followAuthor(slug: String) { followFailure?.let { throw it } }
        override suspend fun getAuthorProfile(slug: String) = AuthorProfile(
            author = author(slug, PosterType.USER),
            generalInfo = AuthorGeneralInfo(),
            details = cachedUser ?: userDetails(UserDetailsHiddenStatus.opened),
            tags = TagsList(emptyList(), 1, 1, 0, 0),
            media = MediaStringIdList(emptyList(), 1, 1, 0, 0),
        )
    }

    /**
     * The use cases share the same usersRepo and authorRepo, so a cachedUser set by a test is seen
     * through each of them.
     */
    private val repo = RedesignAuthorRepoImpl(
        authorsUseCase = AuthorsUseCase(MutableSharedFlow(), authorRepo, unused(), MediaUseCase(unused()), usersRepo, unused()),
        mediaUseCase = MediaUseCase(unused()),
        profileUseCase = ProfileUseCase(usersRepo, authorRepo),
        publicApi = unused(),
        fansApi = unused(),
        authApiService = unused(),
        authorRepository = authorRepo,
        authRepository = unused(),
        logbookUseCase = LogbookUseCase(unused(), authorRepo, unused()),
        channelsUseCase = ChannelsUseCase(unused(), authorRepo, unused()),
        mainUseCase = MainUseCase(authorRepo, unused(), unused(), unused(), usersRepo),
        eventBusEmitter = unused(),
        appNavigator = object : AppNavigator by unused() {
            // Counts the request instead of showing a dialog.
            override fun showHiddenUserDialog() { dialogsShown++ }
        },
        settingsUseCase = SettingsUseCase(usersRepo, authorRepo, unused(), unused()),
        usersRepo = usersRepo,
    )

    @Test
    fun `the hidden status decides what a hidden user may do`() {
        val redactable = mutableListOf<UserDetailsHiddenStatus>()
        val usable = mutableListOf<UserDetailsHiddenStatus>()
        // Every status is tried, recording which check accepts it; hidden_new and
        // hidden_redactable should be redactable, and only hidden_usable usable.
        for (status in UserDetailsHiddenStatus.values()) {
            cachedUser = userDetails(status)
            if (repo.isHiddenRedactAble()) redactable += status
            if (repo.isHiddenUsable()) usable += status
        }
        cachedUser = null

        assertEquals(listOf(UserDetailsHiddenStatus.hidden_new, UserDetailsHiddenStatus.hidden_redactable), redactable)
        assertEquals(listOf(UserDetailsHiddenStatus.hidden_usable), usable)
        // With no cached user, neither check passes.
        assertTrue(!repo.isHiddenRedactAble() && !repo.isHiddenUsable())
    }

    @Test
    fun `a hidden user's follow opens the account dialog instead of failing`() {
        cachedUser = userDetails(UserDetailsHiddenStatus.hidden_usable)
        // A hidden_usable user refused with 405 "Account is hidden" should get the dialog once,
        // and the follow should return normally.
        followFailure = ApiException(405, "Account is hidden")

        runPumpingMain { repo.follow("some-logbook") }

        assertEquals(1, dialogsShown)
    }

    @Test
    fun `other refusals of a follow reach the caller`() {
        cachedUser = userDetails(UserDetailsHiddenStatus.opened)
        // An opened user refused with 405 "Not allowed" should get the exception and no dialog.
        followFailure = ApiException(405, "Not allowed")

        assertThrows(ApiException::class.java) { runPumpingMain { repo.follow("some-logbook") } }
        assertEquals(0, dialogsShown)
    }

    @Test
    fun `without permitted logbooks a boost offers own logbooks first, then driven ones`() {
        // permittedLogbooks keeps its throwing default here.
        val logbooks = runBlocking { repo.getBoostLogbooks("driver") }

        // Own logbooks (ownership 0) are asked for before driven ones (1).
        assertEquals(listOf(0, 1), ownershipAsked)
        // "b" is on both pages but appears once; the copy from the own-logbook page is kept, so
        // index 1 is typed LOGBOOK rather than USER.
        assertEquals(listOf("a", "b", "c"), logbooks.map { it.slug })
        assertEquals(PosterType.LOGBOOK, logbooks[1].type)
    }
}
