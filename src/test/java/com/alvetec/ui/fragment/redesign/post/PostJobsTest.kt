/*
 * Robolectric tests that start the app, set up users and posts through repositories looked up in
 * Koin's GlobalContext, drive the screens the way a user would, and check the outcome by reading
 * it back through the same repositories. The helpers build the starting state: writerWithPost and
 * coOwnedPostWaitingForApproval create content, and openAsReader opens it for a second user. The
 * signed-in session decides whose account each later repository call uses, so the order of signUp
 * and signIn calls matters. Each test first calls ApplicationProvider.getApplicationContext, which
 * creates the application that LazyApplication would otherwise create only on first use.
 */
package com.alvetec.ui.fragment.redesign.post

import android.app.Activity
import org.robolectric.Shadows.shadowOf
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.media.ItemGalleryTusItem
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostContentItemGallery
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.interactions.InteractionsRepository
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookPostCoOwnerPublishRejectFragment
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsFragment
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsVm
import com.alvetec.ui.fragment.tags.TagPostsFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The jobs of viewing and reacting to posts, run from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class PostJobsTest {

    @get:Rule
    val backendRule = AppStart.BackendRule()

    /**
     * This is a getter without a backing field, so each use looks up Koin at that moment. Nothing
     * is looked up when the test instance is built, before the test body has touched the
     * application.
     */
    private val posts get() = GlobalContext.get().get<PostsRepository>()
    private val subOwners get() = GlobalContext.get().get<LogbookSubOwnerRepository>()

    /**
     * Signs up a writer (with [avatar], one of their own) who publishes a text post on their own page (with [photo], a
     * photo below the text); returns the writer's name and the post.
     */
    private fun writerWithPost(title: String = "First drive", text: String = "Picked it up today", avatar: Boolean = false, photo: Boolean = false): Pair<String, Post> {
        // The session stays with the user who just signed up (9.4 deletes the post without signing
        // in again), so the upload and createPost below act as the writer.
        val writer = AppStart.signUp("writer")
        if (avatar) withAvatar(writer)
        // With photo off, the gallery is an empty list. Otherwise the gallery item is appended
        // after the text item, which puts the photo below the text.
        val gallery = if (!photo) emptyList() else {
            // The upload must finish first, because the gallery item below wraps the media
            // returned here.
            val media = runBlocking { GlobalContext.get().get<MediaRepository>().uploadMediaByTus(Uri.fromFile(AppStart.imageFile("photo.jpg")).toString(), "https://testing-images.example", false, 0) }
            listOf(PostContentItemGallery(gallery = ItemGalleryTusItem(listOf(media))))
        }
        val post = runBlocking {
            // The "corolla" tag is the one that 9.12 taps to open the tag's post list.
            posts.createPost(PostCreate(title = title, tags = listOf("corolla"), items = listOf(PostContentItemText(text = text)) + gallery, isShortVideo = false, category = null))
        }
        return writer to post
    }

    /** Signs up a reader (with [avatar], one of their own), starts the program and opens the post's details as the feeds do. */
    private fun openAsReader(post: Post, avatar: Boolean = false): Pair<Activity, RedesignPostDetailsFragment> {
        val reader = AppStart.signUp("reader")
        if (avatar) withAvatar(reader)
        val activity = AppStart.launch()
        // The cast throws ClassCastException if navigation lands on any screen other than the post
        // details.
        val screen = AppStart.navigate(activity) { openPostDetails(post.slug, null) } as RedesignPostDetailsFragment
        return activity to screen
    }

    /**
     * Gives the tests the details screen's view model with its concrete type, so they can call
     * followClicked directly instead of finding the follow button.
     */
    @Suppress("UNCHECKED_CAST")
    private val RedesignPostDetailsFragment.detailsVm get() = vm as RedesignPostDetailsVm

    // job 9.1
    @Test
    fun postDetailsShowThePostAndFollowingItsAuthorSubscribes() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // Both the avatar and the photo are requested, so both pictures checked below have
        // something to load.
        val (writer, post) = writerWithPost(avatar = true, photo = true)
        val (activity, screen) = openAsReader(post)

        assertTrue(AppStart.shownTexts(activity).containsAll(listOf("First drive", "Picked it up today")))
        AppStart.waitForPicture(screen.requireView().findViewById(R.id.ivAuthorAvatar))
        AppStart.waitForPicture(screen.requireView().findViewById(R.id.ivImage))
        // Follows through the view model, then settle lets the request and its UI update finish
        // before the backend is queried.
        screen.detailsVm.followClicked()
        AppStart.settle(activity)

        // This runs while the reader is still signed in, so the profile's subscription reflects
        // the reader's relation to the writer.
        val profile = runBlocking { GlobalContext.get().get<AuthorsUseCase>().getAuthorProfile(writer) }
        assertEquals(SubscriptionStatus.SUBSCRIBED, profile.author.subscription)
    }

    // job 9.2
    @Test
    fun commentTypedUnderThePostIsPostedAndShownInTheThread() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val (_, post) = writerWithPost()
        // Only the reader has an avatar here, because both pictures checked below belong to the
        // commenter.
        val (activity, screen) = openAsReader(post, avatar = true)

        sendComment(activity, screen.requireView(), "Nice car!")

        // Reads the first page of comments, with a page size of 10, and expects exactly this one
        // body.
        assertEquals(listOf("Nice car!"), runBlocking { posts.getPostComments(post.slug, 1, 10) }.items.map { it.body })
        assertTrue("Nice car!" in AppStart.shownTexts(activity))
        // the commenter's avatar, in the input and on the comment
        AppStart.waitForPicture(screen.requireView().findViewById(R.id.ivPostAs))
        // Walks up from the comment's text through its parents until it reaches an ancestor that
        // contains an author avatar. The nearest such ancestor is the comment's own row, so the
        // avatar found is the comment's avatar and not the post header's.
        val comment = generateSequence(AppStart.viewWithText(screen.requireView(), "Nice car!")) { it.parent as? View }.first { it.findViewById<View>(R.id.ivAuthorAvatar) != null }
        AppStart.waitForPicture(comment.findViewById(R.id.ivAuthorAvatar))
    }

    // job 9.3
    @Test
    fun commentsSheetShowsTheThreadAndLikesAComment() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val (writer, post) = writerWithPost()
        // The writer comments before the reader signs up, so the sheet opens with a thread already
        // there.
        runBlocking { posts.postComment(post.slug, "Thanks for reading", null, writer) }
        AppStart.signUp("reader")
        val activity = AppStart.launch()
        val sheet = AppStart.navigate(activity) { openPostCommentsDialog(post.slug) } as DialogFragment
        // A dialog's views live in their own window, outside the activity's view tree, so every
        // lookup below starts at this decor view.
        val window = sheet.requireDialog().window!!.decorView

        assertTrue(AppStart.viewWithText(window, "Thanks for reading") != null)
        AppStart.tap(window.findViewById(R.id.ivLike))
        AppStart.settle(activity)

        // single() fails unless there is exactly one comment, so a duplicate or missing comment
        // fails the test as well.
        assertTrue(runBlocking { posts.getPostComments(post.slug, 1, 10) }.items.single().hasLike)
    }

    // job 9.4
    @Test
    fun writerDeletesTheirPostFromItsMenuAndLeavesTheScreen() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val (_, post) = writerWithPost()
        val activity = AppStart.launch()
        // No reader signs up, so the screen opens as the post's writer, whose menu offers Delete.
        val screen = AppStart.navigate(activity) { openPostDetails(post.slug, null) }

        chooseFromPostMenu(activity, screen.requireView(), "Delete")
        // Delete asks for confirmation first. The positive button of the latest AlertDialog
        // confirms it.
        AppStart.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.settle(activity)

        // A deleted post can no longer be fetched, so success here means the call failed.
        assertTrue(runCatching { runBlocking { posts.getPost(post.slug) } }.isFailure)
        assertFalse(AppStart.shownFragments(activity).any { it is RedesignPostDetailsFragment })
    }

    // job 9.5
    @Test
    fun likeOnAFeedPostIsSaved() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val (_, post) = writerWithPost(avatar = true, photo = true)
        AppStart.signUp("reader")
        val activity = AppStart.launch()
        // Right after launch, the last shown fragment is taken as the home feed.
        val home = AppStart.shownFragments(activity).last().requireView()

        // waitFor polls until the feed's row for the post is bound, and only then waits for its
        // avatar to load.
        AppStart.waitForPicture(AppStart.waitFor("the feed's post") { home.findViewById<ImageView>(R.id.ivAuthorAvatar) })
        AppStart.waitForPicture(AppStart.waitFor("the post's photo") { home.findViewById<View>(R.id.vMotoGallery) }.findViewById(R.id.ivImage))
        // takeIf returns null while the like button is hidden, which keeps waitFor polling until
        // it can actually be tapped.
        AppStart.tap(AppStart.waitFor("the feed's post") { home.findViewById<View>(R.id.ivLike)?.takeIf { it.isShown } })
        AppStart.settle(activity)

        assertTrue(runBlocking { posts.getPost(post.slug) }.hasLike)
    }

    // job 9.6
    @Test
    fun repostSheetCopiesThePostLink() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val (_, post) = writerWithPost()
        AppStart.signUp("reader")
        val activity = AppStart.launch()
        val sheet = AppStart.navigate(activity) { openPostRepostDialog(post) } as DialogFragment

        AppStart.tap(sheet.requireDialog().window!!.decorView.findViewById(R.id.btnCopyLink))
        AppStart.settle(activity)

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clipboard item must equal the post's url exactly.
        assertEquals(post.url, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    // job 9.8
    @Test
    fun logbookOwnerApprovesTheCoOwnersPost() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // The setup ends with the co-owner signed in, so the owner has to sign in again before
        // launching.
        val coOwned = coOwnedPostWaitingForApproval()
        signIn(coOwned.owner)
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { openPostDetailsCoOwnerApprove(coOwned.post.slug) }

        // The first click is limited to the screen's view tree. The second searches the whole
        // activity, where the choice that the first click brought up is shown.
        AppStart.clickText(activity, "Approve or decline post", screen.requireView())
        AppStart.clickText(activity, "Approve publication")
        AppStart.settle(activity)

        // Approval clears the post's waiting state. The post itself stays fetchable.
        assertFalse(runBlocking { posts.getPost(coOwned.post.slug) }.isNeedApprove)
    }

    // job 9.9
    @Test
    fun logbookOwnerDeclinesTheCoOwnersPostWithAReason() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val coOwned = coOwnedPostWaitingForApproval()
        signIn(coOwned.owner)
        val activity = AppStart.launch()
        // This screen is addressed by the post's numeric id, not its slug.
        val screen = AppStart.navigate(activity) { toLogbookPostCoOwnerPublishReject(coOwned.post.id) } as LogbookPostCoOwnerPublishRejectFragment

        AppStart.type(screen.requireView().findViewById(R.id.etInputTextField), "Blurry photos")
        AppStart.clickText(activity, "Done", screen.requireView())
        AppStart.settle(activity)

        // Read as the owner, a declined post can no longer be fetched.
        assertTrue(runCatching { runBlocking { posts.getPost(coOwned.post.slug) } }.isFailure)

        // Switches the session to the co-owner inside the same running activity, with no relaunch,
        // and then navigates.
        signIn(coOwned.coOwner)
        val interactionsScreen = AppStart.navigate(activity) { toInteractions() }
        // the refusal's confirmation shows over the screen's top for 3 s
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(4))
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the phrase, ignoring case.
        // singleOrNull gives null for zero matches or for several, so waitFor keeps polling until
        // exactly one appears.
        val declined = AppStart.waitFor("the refusal in the interactions") {
            arrayListOf<View>().also { interactionsScreen.requireView().findViewsWithText(it, "declined your post", View.FIND_VIEWS_WITH_TEXT) }.singleOrNull()
        }
        AppStart.tap(declined)
        AppStart.settle(activity)
        // Tapping the refusal opens a sheet, which is the newest shown fragment.
        val sheet = AppStart.shownFragments(activity).last() as DialogFragment
        AppStart.waitForTexts(sheet.requireDialog().window!!.decorView, "Reason for the refusal", "Blurry photos")
    }

    // job 9.10
    @Test
    fun coOwnerRemovesTheirAuthorshipOfOnePost() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val coOwned = coOwnedPostWaitingForApproval()
        signIn(coOwned.owner)
        // The owner approves through the repository so the post is published before the co-owner
        // withdraws from it.
        runBlocking { subOwners.approvePost(coOwned.post.id) }
        signIn(coOwned.coOwner)
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { openPostDetails(coOwned.post.slug, null) }

        chooseFromPostMenu(activity, screen.requireView(), "Remove me as co-owner")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        AppStart.clickText(activity, "Remove myself as the author of this post", dialog)
        AppStart.clickText(activity, "Remove", dialog)
        AppStart.settle(activity)

        // Removing the co-ownership leaves the post in place, with no sub-author.
        assertEquals(null, runBlocking { posts.getPost(coOwned.post.slug) }.subAuthor)
    }

    // job 9.12
    @Test
    fun tagOnAPostOpensThePostsWithThatTag() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val (_, post) = writerWithPost()
        // The writer, still signed in, adds a post with no tags. It must not appear under the
        // tag's list.
        runBlocking { posts.createPost(PostCreate(title = "Untagged", tags = null, items = listOf(PostContentItemText(text = "No tags here")), isShortVideo = false, category = null)) }
        val (activity, screen) = openAsReader(post)

        // The tag is shown with a leading "#".
        AppStart.clickText(activity, "#corolla", screen.requireView())

        assertTrue(AppStart.shownFragments(activity).last() is TagPostsFragment)
        val shown = AppStart.shownTexts(activity)
        assertTrue("First drive" in shown && "Untagged" !in shown)
    }

    // job 9.7
    @Test
    fun recommendedShortInTheFollowingVideosIsCountedAsShown() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("writer")
        // The short is published while the writer is signed in, before the reader signs up.
        val short = shortVideo("Drift session")
        AppStart.signUp("reader")
        val activity = AppStart.launch()

        // The id is used as it is named in R.
        AppStart.tap(activity.findViewById(R.id.naviagtionshortsFragment))
        AppStart.settle(activity)

        assertTrue("Drift session" in AppStart.shownTexts(activity))
        // Polls until the backend counts a view. Asserting exactly 1 afterwards also catches the
        // short being counted more than once.
        val views = AppStart.waitFor("the short's view to be counted") { runBlocking { posts.getPost(short.slug) }.statistics.views.takeIf { it > 0 } }
        assertEquals(1, views)
    }

    // job 9.11
    @Test
    fun linkOnAFeedPostShowsItsPreviewAndOpensInTheBrowser() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("writer")
        // The link preview is requested first, because the post only refers to it through its id.
        val link = runBlocking { GlobalContext.get().get<PostsUseCase>().getLinkPreview("https://example.com/winter-tyres") }
        runBlocking { posts.createPost(PostCreate(linkId = link.id, title = "Winter tyres", tags = null, items = listOf(PostContentItemText(text = "Worth a read")), isShortVideo = false, category = null)) }
        AppStart.signUp("reader")
        val activity = AppStart.launch()
        val feed = AppStart.shownFragments(activity).last().requireView().findViewById<RecyclerView>(R.id.items)

        // The feed shows both the link's domain and its full address.
        assertTrue(AppStart.shownTexts(activity).containsAll(listOf("example.com", "https://example.com/winter-tyres")))
        AppStart.clickText(activity, "https://example.com/winter-tyres", feed)

        // Robolectric records the intents that the activity starts. The next one recorded should
        // be the browser's VIEW intent for the link.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/winter-tyres", browser.dataString)
    }

    /** Types [text] into the comment input under [root] and sends it, as the user does. */
    private fun sendComment(activity: Activity, root: View, text: String) {
        // The comment input is used only after the "post as" avatar is visible, meaning the
        // current user has loaded.
        AppStart.waitFor("the commenter to load") { root.findViewById<View>(R.id.ivPostAs).takeIf { it.isShown } }
        AppStart.type(root.findViewById(R.id.etComment), text)
        AppStart.tap(root.findViewById(R.id.ibSendComment))
        AppStart.settle(activity)
    }

    /** Opens the ⋮ menu of the post header under [root] and picks [text], as the user does. */
    private fun chooseFromPostMenu(activity: Activity, root: View, text: String) {
        // The menu opens as a popup, and AppStart.chooseInPopup picks the entry by its text.
        AppStart.tap(root.findViewById(R.id.ibMenu))
        AppStart.chooseInPopup(activity, text)
    }

    /** Gives [user] an avatar through the app's RedesignAuthorRepo, as the avatar settings do. */
    private fun withAvatar(user: String) = runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().changeUserAvatar(user, Uri.fromFile(AppStart.imageFile())) }

    /** Uploads a clip through the app's MediaRepository, as the picker hands it over, and publishes it as a short. */
    private fun shortVideo(title: String): Post {
        // Writes a 64-byte file into the cache directory, filled with the bytes 0 through 63, to
        // serve as the clip to upload.
        val file = File(ApplicationProvider.getApplicationContext<TheApp>().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val clip = runBlocking { GlobalContext.get().get<MediaRepository>().uploadMediaByTus(Uri.fromFile(file).toString(), "https://testing-images.example", true, 5) }
        return runBlocking {
            posts.createPost(PostCreate(title = title, tags = null, items = listOf(PostContentItemText(text = title), PostContentItemGallery(gallery = ItemGalleryTusItem(listOf(clip)))), isShortVideo = true, category = null))
        }
    }

    /**
     * Holds what the co-owner tests need: both account names, the logbook, and the post that waits
     * for approval.
     */
    private class CoOwned(val owner: String, val coOwner: String, val logbook: Author, val post: Post)

    /**
     * An owner's logbook, a co-owner who accepted the owner's invite, and the co-owner's post in
     * the logbook, which waits for the owner's approval.
     */
    private fun coOwnedPostWaitingForApproval(): CoOwned {
        /**
         * The API service is called directly to create the logbook and to read the co-owner's
         * author id, both outside any repository.
         */
        val api = GlobalContext.get().get<FansApiService>()
        val owner = AppStart.signUp("owner")
        /**
         * Created while the owner is signed in, so the owner owns the logbook.
         */
        val logbook = runBlocking { api.createLogbook(LOGBOOK) }.data.toAuthorProfile().author
        val coOwner = AppStart.signUp("coowner")
        /**
         * Read right after the co-owner's sign-up, so this is the co-owner's own id.
         */
        val coOwnerId = runBlocking { api.getCurrentAuthorAsync().data.id!! }
        signIn(owner)
        /**
         * Only the owner can invite, so the session switches back for this call and then over to
         * the co-owner to accept.
         */
        runBlocking { subOwners.invite(logbook.id, coOwnerId) }
        signIn(coOwner)
        /**
         * The invite is looked up in the co-owner's interactions. single() requires exactly one
         * invite, and its target id is converted to the Int that acceptInvite takes.
         */
        val invite = interactions().single { it.type == "logbook-sub-owner-invite" }.target!!.id!!.toInt()
        runBlocking { subOwners.acceptInvite(invite, 2020, 2024) }
        val post = runBlocking {
            // The co-owner posts into the logbook's channel, which leaves the post waiting for the
            // owner's approval.
            posts.createPost(PostCreate(channel = logbook.slug, title = "New tyres", tags = null, items = listOf(PostContentItemText(text = "Winter set on")), isShortVideo = false, category = null))
        }
        return CoOwned(owner, coOwner, logbook, post)
    }

    private fun signIn(name: String) = runBlocking {
        val auth = GlobalContext.get().get<AuthRepository>()
        auth.saveAuthData(auth.signIn("$name@example.com", AppStart.PASSWORD))
    }

    private fun interactions() = runBlocking {
        GlobalContext.get().get<InteractionsRepository>().getInteractionsV2My("today", 1, 20, "all", true).items
    }

    private companion object {
        /**
         * Shared by every call to coOwnedPostWaitingForApproval. It describes a Toyota Corolla car
         * logbook with a short description and country id 1.
         */
        val LOGBOOK = LogbookCreateRequest(
            generalInfo = GeneralInfoRequest(description = "My daily car"),
            logbook = LogbookDetailsCreateRequest(
                "", -1, null, null, null, null, null, null, null, null, null, null, null,
                model = LogbookDetailsRequestModel(
                    "car", LogbookDetailsRequestNameAndSlug("Toyota", "toyota"), LogbookDetailsRequestNameAndSlug("Corolla", "corolla"),
                ),
                null, null, ownership = "0", vehicle_status = "1", generation = null, country = BaseWithId(1), region = null, city = null,
            ),
        )
    }
}
