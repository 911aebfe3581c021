/*
 * Drives the Shorts tab, an author's shorts pager, the all-shorts grid, the media screen and the
 * photo gallery through the real UI of a launched activity under Robolectric. Each test first
 * seeds users, follows and posts through repositories taken from Koin's GlobalContext. It then
 * launches the app, taps and settles through AppStart, and checks shown texts, fragment types,
 * backend state read back through a repository, or the chooser intent a share starts. The seeding
 * calls act as whichever user was signed up or signed in last, so the order of signUp, upload,
 * post and follow decides who owns and who sees what. The private helpers write bytes to a cache
 * file, upload it through MediaRepository, and wrap the uploads in a PostCreate with a text item
 * followed by a gallery item.
 */
package com.alvetec.ui.fragment.redesign.shorts

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.domain.domain.model.media.ItemGalleryTusItem
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostContentItemGallery
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.gallery.GalleryPagerAdapter
import com.alvetec.ui.fragment.redesign.shorts.author.ShortsAuthorFragment
import com.alvetec.ui.fragment.redesign.shorts.v2.ShortsV2Fragment
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The jobs of the Shorts tab and the media galleries, run from the app's start against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class ShortsGalleryJobsTest {

    /**
     * Rule taken from AppStart and run around every test; the seeding calls below are made inside
     * it.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    @Before
    fun setUp() {
        // With lazy loading on, the application would otherwise be created only when first asked
        // for. Asking here makes TheApp start before the GlobalContext lookups in each test.
        ApplicationProvider.getApplicationContext<TheApp>()
    }

    // job 11.1
    @Test
    fun shortsTabPlaysTheShortOfAFollowedAuthor() {
        val anna = AppStart.signUp("anna")
        avatar(anna)
        short("Drift session")
        AppStart.signUp("bob")
        // Runs as the second user, the last signed up, so the viewer follows the first user's
        // author page before the activity launches.
        runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().follow(anna) }
        val activity = AppStart.launch()

        AppStart.tap(activity.findViewById(R.id.naviagtionshortsFragment))
        AppStart.settle(activity)

        val shorts = AppStart.shownFragments(activity).first { it is ShortsV2Fragment }
        assertTrue(AppStart.shownTexts(activity).containsAll(listOf("anna Driver", "Drift session")))
        // The repost row stays hidden because the short is shown as posted by its own author.
        assertTrue(!shorts.requireView().findViewById<View>(R.id.anRepostAuthorName).isShown)
        // Checks that the avatar uploaded by the helper actually loads into the page.
        AppStart.waitForPicture(shorts.requireView().findViewById(R.id.ivAvatar))
    }

    // jobs 11.2 (repost), 9.6, 10.3
    @Test
    fun shortRepostedFromItsPageShowsInAFollowersVideosTabWithTheRepostRow() {
        AppStart.signUp("anna")
        short("Drift session")
        val bob = AppStart.signUp("bob")
        val carol = AppStart.signUp("carol")
        // Runs as the third user, signed up last, so that user follows the second one and later
        // sees the second user's repost.
        runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().follow(bob) }
        // Switches back so the repost made through the UI belongs to the second user.
        AppStart.signIn(bob)
        val activity = AppStart.launch()
        // Anna's short is recommended in Bob's Following stack; its page's share action opens the repost sheet.
        AppStart.tap(activity.findViewById(R.id.naviagtionshortsFragment))
        AppStart.settle(activity)
        AppStart.tap(AppStart.shownFragments(activity).first { it is ShortsV2Fragment }.requireView().findViewById(R.id.ivShare))
        AppStart.settle(activity)
        AppStart.clickText(activity, "Repost")
        // The last shown fragment is the editor that "Repost" opened; its first text field takes
        // the repost's comment.
        val editor = AppStart.shownFragments(activity).last().requireView()
        AppStart.type(AppStart.editTexts(editor).first(), "Look at this")
        AppStart.tap(editor.findViewById(R.id.ivNext))
        AppStart.settle(activity)
        // The action button of the next screen publishes the repost.
        AppStart.tap(AppStart.shownFragments(activity).last().requireView().findViewById(R.id.btnAction))
        AppStart.settle(activity)

        // Ends the second user's activities so the next launch starts fresh as the third user.
        AppStart.endLaunchedActivities()
        AppStart.signIn(carol)
        val carols = AppStart.launch()
        AppStart.tap(carols.findViewById(R.id.naviagtionshortsFragment))
        AppStart.settle(carols)

        val page = AppStart.shownFragments(carols).first { it is ShortsV2Fragment }.requireView()
        assertTrue(AppStart.shownTexts(carols).containsAll(listOf("bob Driver", "Look at this")))
        // The repost row names the short's original author, while the texts above show the
        // reposter and the comment.
        assertTrue(AppStart.viewWithText(page.findViewById(R.id.anRepostAuthorName), "anna Driver")!!.isShown)
    }

    // job 11.2
    @Test
    fun likeOnAShortLikesItOnTheBackend() {
        val anna = AppStart.signUp("anna")
        val short = short("Drift session")
        AppStart.signUp("bob")
        val activity = AppStart.launch()
        // Opens the author's shorts page straight on this short instead of going through the
        // Shorts tab.
        val page = AppStart.navigate(activity) { toShortAuthor(anna, short.slug, 1, 10, true) }

        AppStart.tap(page.requireView().findViewById(R.id.ivLike))
        AppStart.settle(activity)

        // "1" is the single like just added, counted on the page.
        assertEquals("1", page.requireView().findViewById<TextView>(R.id.tvLikesCount).text.toString())
        // Reads the post back through the repository, so the check covers the backend and not only
        // the view.
        assertTrue(runBlocking { GlobalContext.get().get<PostsRepository>().getPost(short.slug) }.hasLike)
    }

    // job 11.3
    @Test
    fun authorsShortsPagerShowsTheAuthorsShorts() {
        val anna = AppStart.signUp("anna")
        short("Drift session")
        AppStart.signUp("bob")
        val activity = AppStart.launch()

        AppStart.navigate(activity) { toShortAuthor(anna, null, 1, 10, false) }

        assertTrue(AppStart.shownFragments(activity).any { it is ShortsAuthorFragment })
        assertTrue(AppStart.shownTexts(activity).containsAll(listOf("anna Driver", "Drift session")))
    }

    // job 11.4
    @Test
    fun allShortsGridListsTheShortAndSharesTheGalleryLink() {
        val anna = AppStart.signUp("anna")
        short("Drift session")
        val activity = AppStart.launch()
        // The own profile's blog shows the shorts' carousel, whose "See all" opens the grid (a new user's welcome sheet shows on top first, job 6.5).
        AppStart.clickText(activity, "Profile")
        AppStart.clickText(activity, "Got it")
        // Walks up from the "Blog" text to its enclosing TabLayout.TabView, because the tab, not
        // the label, takes the tap.
        AppStart.tap(generateSequence(AppStart.viewWithText(activity.window.decorView, "Blog")) { it.parent as? View }.first { it is TabLayout.TabView })
        AppStart.waitForTexts(activity, "Videos", "Drift session")
        // The title's parent holds the carousel card's image; the test waits for it before "See
        // all" opens the grid.
        AppStart.waitForPicture((AppStart.viewWithText(activity.window.decorView, "Drift session")!!.parent as View).findViewById(R.id.ivImage))
        AppStart.clickText(activity, "See all")
        assertTrue(AppStart.shownTexts(activity).contains("Drift session"))
        AppStart.waitForPicture(activity.findViewById(R.id.ivMediaThumbnail))

        AppStart.clickText(activity, "Share")

        // Share starts a chooser; its EXTRA_INTENT wraps the actual share intent, whose EXTRA_TEXT
        // is the link.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the path ending with the author's name and "/gallery" is checked.
        assertTrue(shared.endsWith("/$anna/gallery"))
    }

    // job 12.2
    @Test
    fun mediaScreenShowsTheAuthorsPhotosAndSharesTheGalleryLink() {
        val anna = AppStart.signUp("anna")
        photoPost("Roadtrip", 3)
        val activity = AppStart.launch()

        val media = AppStart.navigate(activity) { toMediaScreen(anna, "anna Driver", "") }

        val grid = media.requireView().findViewById<RecyclerView>(R.id.items)
        // the grid's three columns: the three photos share one row
        assertEquals(1, thumbnails(grid).map { AppStart.topOnScreen(it) }.toSet().size)
        // Each width must lie between 1 and a third of the grid's width; with a 300 px grid, each
        // thumbnail must be 1 to 100 px wide.
        assertEquals(3, thumbnails(grid).map { it.width }.filter { it in 1..grid.width / 3 }.size)
        AppStart.clickText(activity, "Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/$anna/gallery"))
    }

    // job 12.1
    @Test
    fun tappingAPhotoOfTheMediaGridOpensTheGalleryOnIt() {
        val anna = AppStart.signUp("anna")
        photoPost("Roadtrip", 2)
        val activity = AppStart.launch()
        val media = AppStart.navigate(activity) { toMediaScreen(anna, "anna Driver", "") }
        val grid = media.requireView().findViewById<RecyclerView>(R.id.items)

        // Index 1 is the second photo, so "2 of 2" shows the gallery opened on the tapped one
        // rather than the first.
        AppStart.tap(thumbnails(grid)[1])
        AppStart.settle(activity)

        assertTrue(AppStart.shownFragments(activity).any { it.javaClass.simpleName == "GalleryFragment" })
        assertTrue(AppStart.shownTexts(activity).contains("2 of 2"))
    }

    // job 12.1: a photo the viewer can't show (its type unknown) is left out, and the gallery still opens on the tapped one
    @Test
    fun tappingAPhotoAfterOneTheViewerLeavesOutOpensTheGalleryOnIt() {
        val anna = AppStart.signUp("anna")
        val photo = Base64.getDecoder().decode(PHOTO)
        // All three files get the same image bytes; only the first name's extension differs.
        post("Roadtrip", listOf("car.webp", "car1.jpg", "car2.jpg").map { upload(it, photo, false) }, short = false)
        val activity = AppStart.launch()
        val media = AppStart.navigate(activity) { toMediaScreen(anna, "anna Driver", "") }

        // Tapping the third thumbnail, with the first left out of the viewer, should land on the
        // second of the two photos the viewer keeps.
        AppStart.tap(thumbnails(media.requireView().findViewById(R.id.items))[2])
        AppStart.settle(activity)

        assertTrue(AppStart.shownTexts(activity).contains("2 of 2"))
    }

    // job 12.1: the system recreates the gallery's pages when the screen turns
    @Test
    fun galleryTurnedWithTheScreenShowsItsPhotoAgain() {
        val anna = AppStart.signUp("anna")
        photoPost("Roadtrip", 2)
        val activity = AppStart.launch()
        val media = AppStart.navigate(activity) { toMediaScreen(anna, "anna Driver", "") }
        AppStart.tap(thumbnails(media.requireView().findViewById(R.id.items))[1])
        AppStart.settle(activity)

        // Recreation returns a new activity; views of the old one are stale, so later lookups go
        // through the returned one.
        val turned = AppStart.recreate(activity)

        assertTrue(AppStart.shownTexts(turned).contains("2 of 2"))
        val pager = turned.findViewById<ViewPager>(R.id.vpMedia)
        // The registered page fragment for the current item is the one rebuilt after the turn, and
        // its picture must load again.
        AppStart.waitForPicture((pager.adapter as GalleryPagerAdapter).getRegisteredFragment(pager.currentItem)!!.requireView().findViewById(R.id.pvPicture))
    }

    // job 12.1, from a post's photos on Home
    @Test
    fun tappingTheFirstPhotoOfAPostOnHomeOpensTheViewerFittedToTheScreen() {
        AppStart.signUp("anna")
        photoPost("Roadtrip", 3)
        AppStart.signUp("bob")
        val activity = AppStart.launch()
        // The last shown fragment is Home, the screen the launch opens on.
        val home = AppStart.shownFragments(activity).last().requireView()
        // Waits until the post's first media cell exists, then takes the image inside it.
        val first = AppStart.waitFor("the post's photos") { home.findViewById<View>(R.id.motoMedia1) }.findViewById<ImageView>(R.id.ivImage)

        // waitForPicture returns the view once its picture has loaded, so the tap lands on a
        // loaded photo.
        AppStart.tap(AppStart.waitForPicture(first))
        AppStart.settle(activity)

        assertTrue(AppStart.shownTexts(activity).contains("1 of 3"))
        val pager = activity.findViewById<ViewPager>(R.id.vpMedia)
        val page = (pager.adapter as GalleryPagerAdapter).getRegisteredFragment(pager.currentItem)!!
        val photo = AppStart.waitForPicture(page.requireView().findViewById(R.id.pvPicture))
        // the 8x6 photo is drawn as wide as the screen
        val drawn = RectF(photo.drawable.bounds).also { photo.imageMatrix.mapRect(it) }
        // One pixel of tolerance allows for rounding in the matrix scale.
        assertEquals(activity.window.decorView.width.toFloat(), drawn.width(), 1f)
    }

    // job 11.1
    @Test
    fun endOfFollowingPageLeadsToTheRecommendations() {
        AppStart.signUp("anna")
        val drift = short("Drift session")
        AppStart.signUp("bob")
        // Bob has been shown Anna's short before, so the Following stack has nothing left to recommend him.
        runBlocking { GlobalContext.get().get<PostsRepository>().sendPostShown(drift.id, PostFeedType.VIDEO_FOLLOWING) }
        val activity = AppStart.launch()
        AppStart.tap(activity.findViewById(R.id.naviagtionshortsFragment))
        AppStart.settle(activity)
        // The pager is looked up before the click, so the check afterwards looks inside the same
        // view.
        val pager = activity.findViewById<View>(R.id.view_pager)

        AppStart.clickText(activity, "Go to recommendations")

        // takeIf returns null until the title appears, which keeps waitFor polling.
        AppStart.waitFor("the recommended short") { AppStart.shownTexts(activity).takeIf { "Drift session" in it } }
        // Passes both when the container is no longer in the pager, which gives null, and when it
        // is there but hidden.
        assertTrue(pager.findViewById<View>(R.id.lcGoToRecommendationsContainer)?.isShown != true)
    }

    /** Gives [user] the photo as its avatar, uploaded as the avatar settings do. */
    private fun avatar(user: String) {
        // The avatar goes to the user signed in at the time of the call.
        runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().changeUserAvatar(user, Uri.fromFile(AppStart.imageFile("avatar.png"))) }
    }

    /** The photo thumbnails the media grid shows. */
    private fun thumbnails(grid: RecyclerView): List<View> =
        (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<View>(R.id.ivMediaThumbnail) }

    /** Uploads a file through the app's MediaRepository, as the media picker hands it over. */
    private fun upload(name: String, bytes: ByteArray, video: Boolean): TusMedia {
        // The file's name, and so its extension, comes from the caller; a second upload under the
        // same name overwrites the earlier file.
        val file = File(ApplicationProvider.getApplicationContext<TheApp>().cacheDir, name)
        file.writeBytes(bytes)
        return runBlocking {
            // The file's Uri string is handed over the same way as when the media picker supplies
            // it, with the caller's video flag.
            GlobalContext.get().get<MediaRepository>().uploadMediaByTus(Uri.fromFile(file).toString(), "https://testing-images.example", video, 5)
        }
    }

    /**
     * The post belongs to the signed-in user and holds the title as text, then one gallery of all
     * uploads in the given order.
     */
    private fun post(title: String, media: List<TusMedia>, short: Boolean): Post = runBlocking {
        GlobalContext.get().get<PostsRepository>().createPost(
            PostCreate(
                title = title, tags = emptyList(), isShortVideo = short, category = null,
                items = listOf(PostContentItemText(text = title), PostContentItemGallery(gallery = ItemGalleryTusItem(media))),
            ),
        )
    }

    /**
     * The clip's content is the 64 bytes 0 to 63, uploaded with the video flag set and posted as a
     * short video.
     */
    private fun short(title: String): Post = post(title, listOf(upload("clip.mp4", ByteArray(64) { it.toByte() }, true)), short = true)

    /**
     * Each photo is the same decoded image under its own name; for 3 photos the files are
     * car1.jpg, car2.jpg and car3.jpg.
     */
    private fun photoPost(title: String, photos: Int): Post =
        post(title, (1..photos).map { upload("car$it.jpg", Base64.getDecoder().decode(PHOTO), false) }, short = false)

    private companion object {
        /** An 8x6 image. */
        const val PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAGCAIAAABxZ0isAAAAEUlEQVR42mM4o6SEFTEMpAQAElczAd1FslIAAAAASUVORK5CYII="
    }
}
