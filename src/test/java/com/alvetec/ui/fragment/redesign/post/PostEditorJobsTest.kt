/*
 * Exercises post writing end to end: tests sign up writers and readers through AppStart, launch
 * the main activity under Robolectric, drive the editor, publish settings, tags, categories,
 * YouTube and preview screens by tapping views, and then read the result back through the posts
 * and authors APIs from Koin. The helpers chain as a user's flow: editorOfANewWriter calls
 * editorFromThePlusButton, publish clicks twice, and click waits for the target to be enabled and
 * then settles the looper. Each screen is found as the last shown fragment after a step, so a step
 * must settle before the next lookup. Uploads are awaited by letting main-looper time pass a
 * second at a time until the editor's next button is enabled.
 */
package com.alvetec.ui.fragment.redesign.post

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.fragment.redesign.shorts.author.ShortsAuthorFragment
import com.alvetec.ui.fragment.redesign.shorts.preview.ShortPreviewFragment
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.media.ItemGalleryTusItem
import com.alvetec.domain.domain.model.posts.PostContentItemGallery
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.TusYoutubePostItem
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnershipStatus
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookType
import com.alvetec.ui.fragment.redesign.post.drafts.RedesignPostDraftsFragment
import com.alvetec.ui.fragment.redesign.post.publish.preview.RedesignPostPublishPreviewFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The jobs of writing and publishing posts, run from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class PostEditorJobsTest {

    @get:Rule
    val backendRule = AppStart.BackendRule()

    /**
     * Getters, so Koin is asked on each use, after the test has started TheApp, rather than once
     * when the test instance is built.
     */
    private val posts get() = GlobalContext.get().get<PostsRepository>()
    private val authors get() = GlobalContext.get().get<AuthorsUseCase>()

    // job 10.1
    @Test
    fun postWrittenFromThePlusButtonReachesTheWritersProfileAndAFollowersHome() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // The second sign-up leaves the reader current, so the follow below is made by the reader;
        // signIn then switches back to the writer before the launch.
        val writer = AppStart.signUp("writer")
        val follower = AppStart.signUp("reader")
        runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().follow(writer) }
        AppStart.signIn(writer)
        val activity = AppStart.launch()

        val editor = editorFromThePlusButton(activity, "writer Driver")
        // Adding a title makes the editor show two fields, read below in order as title and text.
        click(activity, editor.requireView(), R.id.ivActionAddTitle)
        // The destructuring needs at least two fields, or it throws.
        val (title, text) = AppStart.editTexts(editor.requireView())
        AppStart.type(title, "First drive")
        AppStart.type(text, "Picked it up today")
        publish(activity, editor)
        // publishing opened the new post; back from it, then the own profile's blog (past the new user's welcome sheet, job 6.5)
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.ivBack)
        AppStart.clickText(activity, "Profile")
        AppStart.clickText(activity, "Got it")
        // The Blog text sits inside a tab; the climb stops at its TabLayout.TabView so the tap
        // lands on the tab itself.
        AppStart.tap(generateSequence(AppStart.viewWithText(activity.window.decorView, "Blog")) { it.parent as? View }.first { it is TabLayout.TabView })
        AppStart.waitForTexts(activity, "First drive", "Picked it up today")

        // The writer's activities close before the follower signs in, so the next launch shows the
        // follower's home.
        AppStart.endLaunchedActivities()
        AppStart.signIn(follower)
        AppStart.waitForTexts(AppStart.launch(), "First drive")
    }

    // job 10.2
    @Test
    fun editedPostIsSavedWithTheNewText() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val writer = AppStart.signUp("writer")
        // Created through the repository with no title, which is why the editor later shows the
        // text twice.
        val post = runBlocking { posts.createPost(PostCreate(tags = null, items = listOf(PostContentItemText(text = "Picked it up")), isShortVideo = false, category = null)) }
        val activity = AppStart.launch()
        // The edit route needs the author object, fetched from the writer's profile.
        val me = runBlocking { authors.getAuthorProfile(writer) }.author
        val editor = AppStart.navigate(activity) { toRedesignPostEdition(me, post) }

        // The loaded text shows in two fields: PostsRepository.createPost sends the text as the title when none is given
        // (the editor's own publish does not), so it loads as title and text block; the later one is the block that is saved.
        AppStart.type(AppStart.editTexts(editor.requireView()).filter { it.text.toString() == "Picked it up" }.last(), "Picked it up today")
        publish(activity, editor)

        // The post is loaded again from the server, so the check proves the edit was saved there.
        assertEquals("Picked it up today", runBlocking { posts.getPost(post.slug) }.getPreviewText())
    }

    // job 10.3
    @Test
    fun repostWithOwnTextReachesTheReadersPage() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("writer")
        // The writer's post exists before the reader signs up; the reader, current after sign-up,
        // makes the repost.
        val post = runBlocking { posts.createPost(PostCreate(tags = null, items = listOf(PostContentItemText(text = "Picked it up")), isShortVideo = false, category = null)) }
        val reader = AppStart.signUp("reader")
        val activity = AppStart.launch()
        val editor = AppStart.navigate(activity) { toRedesignRepost(null, post) }

        // The first field is the repost's own text, above the quoted post.
        AppStart.type(AppStart.editTexts(editor.requireView()).first(), "Look at this")
        publish(activity, editor)

        // single asserts the reader has exactly one post; original must point at the writer's post
        // by slug while the text is the reader's.
        val repost = runBlocking { authors.getAuthorPosts(reader, 1, 10) }.items.single()
        assertEquals(post.slug, repost.original?.slug)
        assertEquals("Look at this", repost.getPreviewText())
    }

    // job 10.4
    @Test
    fun unfinishedPostIsSavedAsADraftAndTheDraftsOpen() {
        // The writer is not needed: drafts are read for the current user.
        val (_, activity, editor) = editorOfANewWriter()

        // single also asserts a new editor holds one text field.
        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Half written")
        click(activity, editor.requireView(), R.id.tvDrafts)
        AppStart.clickText(activity, "Save draft")

        val drafts = runBlocking { posts.loadDrafts() }.items
        // Only the typed text may come back as a draft, in a list of one.
        assertEquals(listOf("Half written"), drafts.map { it.getPreviewText() })
        // The saved draft holds only the typed text, with no extra block.
        assertEquals(1, drafts.single().getAllBlocks().size)
        assertTrue(AppStart.shownFragments(activity).last() is RedesignPostDraftsFragment)
    }

    // job 10.6
    @Test
    fun posterPickedInThePublishSettingsPublishesThePostOnTheChannel() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val writer = AppStart.signUp("writer")
        val general = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
        // The writer creates the channel, which makes it a poster they may pick; its author slug
        // reads its posts.
        val channel = runBlocking { GlobalContext.get().get<ChannelsUseCase>().createChannel("Night Riders", "night_riders", "Rides at night", null, listOf(general), emptyList()) }.author
        val activity = AppStart.launch()
        val editor = editorFromThePlusButton(activity, "writer Driver")

        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Out after midnight")
        // ivNext moves from the editor to the publish settings, where the poster is picked.
        click(activity, editor.requireView(), R.id.ivNext)
        val settings = AppStart.shownFragments(activity).last().requireView()
        postAs(activity, settings, "Night Riders")
        click(activity, settings, R.id.btnAction)

        // The post must land on the channel only; the writer's own list stays empty.
        assertEquals(listOf("Out after midnight"), runBlocking { authors.getAuthorPosts(channel.slug, 1, 10) }.items.map { it.getPreviewText().toString() })
        assertTrue(runBlocking { authors.getAuthorPosts(writer, 1, 10) }.items.isEmpty())
    }

    // job 10.8
    @Test
    fun tagTypedOnTheTagsScreenIsPublishedWithThePost() {
        val (writer, activity, editor) = editorOfANewWriter()

        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Picked it up today")
        click(activity, editor.requireView(), R.id.ivNext)
        val settings = AppStart.shownFragments(activity).last().requireView()
        // R.id.text on the settings opens the tags screen taken below.
        click(activity, settings, R.id.text)
        val tags = AppStart.shownFragments(activity).last().requireView()
        // Typing and then IME Done commits the tag; settle lets that finish before the tags screen
        // is confirmed.
        tags.findViewById<EditText>(R.id.etTagsInput).also { AppStart.type(it, "corolla") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.settle(activity)
        click(activity, tags, R.id.btnAction)
        // The tag must show back on the settings before publishing.
        assertTrue("corolla" in AppStart.shownTexts(activity))
        // back from the tags, the settings show a new view
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.btnAction)

        val published = runBlocking { authors.getAuthorPosts(writer, 1, 10) }.items.single()
        // tags may be null; then the map gives null and the assertion fails rather than throwing.
        assertEquals(listOf("corolla"), published.tags?.map { it.name })
    }

    // job 10.7
    @Test
    fun categoryChosenForALogbookPostIsPublishedWithIt() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("writer")
        // The logbook is made through the repository; its author slug reads its posts.
        val logbook = runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().createLogbook(silverArrow()) }.author
        val activity = AppStart.launch()
        // The new logbook's owner is asked first for a review of the car.
        AppStart.clickText(activity, "Remind me later")
        // Opening the editor from the logbook's row makes the logbook the poster.
        val editor = editorFromThePlusButton(activity, "Silver Arrow")

        // A logbook post has a title field first and a text field last.
        AppStart.type(AppStart.editTexts(editor.requireView()).first(), "New tyres")
        AppStart.type(AppStart.editTexts(editor.requireView()).last(), "Winter set on")
        click(activity, editor.requireView(), R.id.ivNext)
        // Maintenance is looked for only inside the settings view.
        AppStart.clickText(activity, "Maintenance", AppStart.shownFragments(activity).last().requireView())
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.btnAction)

        val published = runBlocking { authors.getAuthorPosts(logbook.slug, 1, 10) }.items.single()
        // category may be null; then the name is null and the assertion fails.
        assertEquals("Maintenance", published.category?.name)
    }

    // job 10.9
    @Test
    fun previewShowsThePostAndPublishesIt() {
        val (writer, activity, editor) = editorOfANewWriter()

        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Picked it up today")
        click(activity, editor.requireView(), R.id.ivNext)
        // btnAction2 on the settings opens the preview instead of publishing.
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.btnAction2)
        val preview = AppStart.shownFragments(activity).last()
        assertTrue(preview is RedesignPostPublishPreviewFragment)
        assertTrue("Picked it up today" in AppStart.shownTexts(activity))
        // btnAction on the preview publishes the post.
        click(activity, preview.requireView(), R.id.btnAction)

        val published = runBlocking { authors.getAuthorPosts(writer, 1, 10) }.items
        assertEquals(listOf("Picked it up today"), published.map { it.getPreviewText().toString() })
    }

    // job 10.5
    @Test
    fun youtubeLinkAddedInTheEditorIsPublishedAsAVideoBlock() {
        val (writer, activity, editor) = editorOfANewWriter()

        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Watch this")
        click(activity, editor.requireView(), R.id.ivActionAddVideo)
        AppStart.clickText(activity, "Youtube video to post")
        val youtube = AppStart.shownFragments(activity).last().requireView()
        AppStart.type(AppStart.editTexts(youtube).single(), "https://youtu.be/dQw4w9WgXcQ")
        // 600 ms of looper time pass after the link is typed, so work the screen schedules on the
        // main looper runs before its action is tapped.
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(600))
        click(activity, youtube, R.id.btnAction)
        // Once the YouTube screen closes, the editor is on top again and is passed to publish.
        publish(activity, AppStart.shownFragments(activity).last())

        val published = runBlocking { authors.getAuthorPosts(writer, 1, 10) }.items.single()
        // The short youtu.be link must be published in its full watch form.
        assertEquals(listOf("https://www.youtube.com/watch?v=dQw4w9WgXcQ"), published.getAllBlocks().filterIsInstance<TusYoutubePostItem>().map { it.youtube.url })
    }

    // job 10.5 (a video added to an empty post goes above the empty paragraph, so the text typed next follows it)
    @Test
    fun textTypedAfterAddingAYoutubeVideoFollowsTheVideo() {
        val (writer, activity, editor) = editorOfANewWriter()

        click(activity, editor.requireView(), R.id.ivActionAddVideo)
        AppStart.clickText(activity, "Youtube video to post")
        val youtube = AppStart.shownFragments(activity).last().requireView()
        AppStart.type(AppStart.editTexts(youtube).single(), "https://youtu.be/dQw4w9WgXcQ")
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(600))
        click(activity, youtube, R.id.btnAction)
        // single also asserts that adding the video left one text field, not two.
        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Watch this")
        publish(activity, AppStart.shownFragments(activity).last())

        val published = runBlocking { authors.getAuthorPosts(writer, 1, 10) }.items.single()
        // Block order is compared by class: video first, then text.
        assertEquals(listOf(TusYoutubePostItem::class, TusTextContent::class), published.getAllBlocks().map { it::class })
    }

    // job 10.10
    @Test
    fun pickedShortVideoIsPreviewedAndPublishedAmongTheWritersShorts() {
        val app = ApplicationProvider.getApplicationContext<TheApp>()
        val writer = AppStart.signUp("writer")
        val activity = AppStart.launch()
        val me = runBlocking { authors.getAuthorProfile(writer) }.author
        // The system picker can't run here: the app's picker handler keeps the picked video in its cache dir and hands it on.
        val video = File(app.cacheDir, "ride.mp4").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        (activity as MainActivity).handleShortVideoPicked(VideoDto(Uri.fromFile(video), video.name, 12, 720, 1280), me)
        // Settling lets the editor that the picked video opens come to the top.
        AppStart.settle(activity)
        val editor = AppStart.shownFragments(activity).last()

        AppStart.type(AppStart.editTexts(editor.requireView()).single(), "Night ride")
        // The editor checks the upload once a second (on the main looper's clock).
        AppStart.waitFor("the video uploaded") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // An enabled ivNext is the editor's sign that the upload is done; until then waitFor
            // polls again.
            editor.requireView().findViewById<View>(R.id.ivNext).takeIf { it.isEnabled }
        }
        click(activity, editor.requireView(), R.id.ivNext)
        // btnAction2 opens the short's preview instead of publishing.
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.btnAction2)
        val preview = AppStart.shownFragments(activity).last()
        assertTrue(preview is ShortPreviewFragment)
        assertTrue("Night ride" in AppStart.shownTexts(activity))
        // The preview's player gets the uploaded video; the bytes are no real video, so only the play control is checked, not playback.
        val player = preview.requireView().findViewById<PlayerView>(R.id.video_frame).player!!
        // The uri given to the player is kept, to compare with the published video's URL.
        val previewed = player.currentMediaItem?.localConfiguration?.uri.toString()
        click(activity, preview.requireView(), R.id.bt_play_pause_small)
        assertTrue(player.playWhenReady)
        // ivAccept publishes the short from the preview.
        click(activity, preview.requireView(), R.id.ivAccept)

        // After publishing the app shows the writer's shorts.
        assertTrue(AppStart.shownFragments(activity).any { it is ShortsAuthorFragment })
        assertTrue("Night ride" in AppStart.shownTexts(activity))
        val short = runBlocking { posts.getAuthorsShorts(writer, 1, 10) }.items.single()
        assertEquals("Night ride", short.getPreviewText().toString())
        // The short's full video URL must be the one the preview played.
        assertEquals(short.getShortMedia()!!.getVideoFullUrl(), previewed)
    }

    // rules: the post editor

    @Test
    fun titleAskedForWhenThePosterBecomesALogbookIsPublishedWithThePost() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("writer")
        val logbook = runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().createLogbook(silverArrow()) }.author
        val activity = AppStart.launch()
        // Closes the review prompt that shows first to a new logbook owner.
        AppStart.clickText(activity, "Remind me later")
        // Opened as the writer, so the logbook becomes the poster only in the settings.
        val editor = editorFromThePlusButton(activity, "writer Driver").requireView()
        AppStart.type(AppStart.editTexts(editor).single(), "Winter set on")
        click(activity, editor, R.id.ivNext)
        val settings = AppStart.shownFragments(activity).last().requireView()
        // The logbook's row shows its cover as its avatar.
        postAs(activity, settings, "Silver Arrow") { row -> AppStart.waitForPicture(row.findViewById(R.id.ivAvatar)) }
        // One second of looper time after each click lets the categories screen open and close.
        AppStart.clickText(activity, "Post category", settings, time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Maintenance", time = Duration.ofSeconds(1))
        // back from the categories, the settings show a new view
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.btnAction)

        // The logbook needs a title: publishing went back to the editor, which now shows the title field first.
        assertTrue(AppStart.shownTexts(activity).toString(), "Title is empty" in AppStart.shownTexts(activity))
        // the message shows over the editor's top for 3 s
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(4))
        // Publishing went back, so the editor is again the last shown fragment.
        val editorAgain = AppStart.shownFragments(activity).last()
        // The first field is now the title the logbook asks for.
        AppStart.type(AppStart.editTexts(editorAgain.requireView()).first(), "New tyres")
        publish(activity, editorAgain)

        val published = runBlocking { authors.getAuthorPosts(logbook.slug, 1, 10) }.items.single()
        assertEquals("New tyres", published.title)
        // The text typed before the title must stay as the post's text.
        assertEquals("Winter set on", published.getPreviewText().toString())
    }

    @Test
    fun twoPicturesOfTheSameNamePickedTogetherArePublishedBoth() {
        val (writer, activity, editor) = editorOfANewWriter()
        val app = ApplicationProvider.getApplicationContext<TheApp>()
        // The picker hands over content links; two albums each hold a different photo.png.
        val pictures = listOf("camera" to 64, "downloads" to 32).map { (album, size) ->
            val file = File(app.cacheDir, "$album/photo.png").apply { parentFile!!.mkdirs() }
            // Writes each picture as a real PNG of its size, so its width can be read after
            // upload.
            file.outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // FileProvider turns each file into a content URI under this authority, as a picker
            // would hand over.
            FileProvider.getUriForFile(app, "com.alvetec.application.mobile.stage.fileprovider", file)
        }

        click(activity, editor.requireView(), R.id.ivActionAddMedia)
        // Polls for the activity the editor started for a result, which is the picker.
        val picker = AppStart.waitFor("the picker") { shadowOf(activity).nextStartedActivityForResult }
        // receiveResult returns RESULT_OK with both URIs in ClipData, the way a multi-select
        // picker does, first album first.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri(null, pictures[0]).apply { addItem(ClipData.Item(pictures[1])) } })
        // The gallery counts as shown once its Upload another photo text appears.
        AppStart.waitFor("the gallery") { AppStart.viewWithText(editor.requireView(), "Upload another photo") }
        AppStart.type(AppStart.editTexts(editor.requireView()).first(), "Two albums")
        // The editor checks the uploads once a second (on the main looper's clock).
        AppStart.waitFor("the pictures uploaded") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // ivNext turns enabled only when both uploads are done.
            editor.requireView().findViewById<View>(R.id.ivNext).takeIf { it.isEnabled }
        }
        publish(activity, editor)

        val gallery = runBlocking { authors.getAuthorPosts(writer, 1, 10) }.items.single().getAllBlocks().filterIsInstance<TusGalleryContent>().single().gallery
        // Widths in pick order, 64.0 then 32.0, prove both pictures were published and not one of
        // them twice.
        assertEquals(listOf(64.0, 32.0), gallery.data.map { it?.width })
    }

    @Test
    fun editedPostKeepsItsGalleryOfAPhotoAndAVideo() {
        val app = ApplicationProvider.getApplicationContext<TheApp>()
        val writer = AppStart.signUp("writer")
        // A 64-byte clip file gives the gallery a video beside the photo.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Both media are uploaded before the post, so the post's gallery starts with one image and
        // one clip.
        val media = runBlocking {
            listOf(
                GlobalContext.get().get<MediaRepository>().uploadMediaByTus(Uri.fromFile(AppStart.imageFile("photo.jpg")).toString(), "https://testing-images.example", false, 0),
                GlobalContext.get().get<MediaRepository>().uploadMediaByTus(Uri.fromFile(clip).toString(), "https://testing-images.example", true, 5),
            )
        }
        // The post holds a text block and a gallery of the two media.
        val post = runBlocking { posts.createPost(PostCreate(tags = null, items = listOf(PostContentItemText(text = "Picked it up"), PostContentItemGallery(gallery = ItemGalleryTusItem(media))), isShortVideo = false, category = null)) }
        val activity = AppStart.launch()
        val me = runBlocking { authors.getAuthorProfile(writer) }.author
        val editor = AppStart.navigate(activity) { toRedesignPostEdition(me, post) }

        // The text shows twice, as in the edit test; the later field is the block that is saved.
        AppStart.type(AppStart.editTexts(editor.requireView()).filter { it.text.toString() == "Picked it up" }.last(), "Picked it up today")
        publish(activity, editor)

        val saved = runBlocking { posts.getPost(post.slug) }.getAllBlocks().filterIsInstance<TusGalleryContent>()
        // The saved post must have exactly one gallery, with the same media ids in upload order.
        assertEquals(listOf(media.map { it.id }), saved.map { block -> block.gallery.data.map { it?.id } })
    }

    /** Signs up a new writer and starts the app on the post editor, opened from the + button; returns the writer, the activity and the editor. */
    private fun editorOfANewWriter(): Triple<String, Activity, Fragment> {
        // With LazyApplication on, this access starts TheApp before signing up.
        ApplicationProvider.getApplicationContext<TheApp>()
        val writer = AppStart.signUp("writer")
        val activity = AppStart.launch()
        return Triple(writer, activity, editorFromThePlusButton(activity, "writer Driver"))
    }

    /** Opens the post editor as a user does: +, "Create post", the [poster]'s row in the sheet (its list scrolled to it), Choose. */
    private fun editorFromThePlusButton(activity: Activity, poster: String): Fragment {
        AppStart.tap(activity.findViewById(R.id.navAdd))
        AppStart.clickText(activity, "Create post", time = Duration.ofSeconds(1))
        // The latest dialog is the sheet that Create post opened; the !! fails if it has no
        // window.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = sheet.findViewById<RecyclerView>(R.id.rvItems)
        // While the poster is not found, the list scrolls down half its height and waitFor polls
        // again; a row above the current position is not reached.
        AppStart.waitFor("$poster in the sheet's list") { AppStart.viewWithText(rows, poster).also { if (it == null) rows.scrollBy(0, rows.height / 2) } }
        AppStart.clickText(activity, poster, rows)
        // Choose lies below the list, clear of its rows.
        assertTrue(AppStart.topOnScreen(sheet.findViewById(R.id.btnChoose)) >= AppStart.topOnScreen(rows) + rows.height)
        AppStart.clickText(activity, "Choose", sheet, time = Duration.ofSeconds(1))
        // The chosen poster's editor is now the last shown fragment.
        return AppStart.shownFragments(activity).last()
    }

    /**
     * Picks [poster] in the publish settings' "Post as" carousel, which lays out only the posters that fit (the writer's own first);
     * [seenRow] looks at its row before the pick, which lays the carousel out anew.
     */
    private fun postAs(activity: Activity, settings: View, poster: String, seenRow: (View) -> Unit = {}) {
        // The carousel is found by climbing from the writer's own row to its RecyclerView, so the
        // writer's row must be laid out.
        val carousel = generateSequence(AppStart.viewWithText(settings, "writer Driver")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        // Scrolling to the last item brings the posters after the writer's own row into view.
        carousel.scrollToPosition(carousel.adapter!!.itemCount - 1)
        // waitFor polls until the poster's text is laid out; its parent, the row, is handed to
        // seenRow.
        seenRow(AppStart.waitFor("$poster in the carousel") { AppStart.viewWithText(carousel, poster) }.parent as View)
        AppStart.clickText(activity, poster, settings, time = Duration.ofSeconds(1))
    }

    /** The writer's car, a Corolla named "Silver Arrow", to be made a logbook. */
    private fun silverArrow(): RedesignLogbookMainInfoModel {
        val toyota = HandbookMake("Toyota", "toyota", null)
        // Arguments in the model's constructor order: type, make, model, generation, country,
        // city, ownership, status, nickname and description.
        return RedesignLogbookMainInfoModel(
            RedesignLogbookType.CAR, toyota, HandbookModel("Corolla", "corolla", toyota, VehicleType.CAR, null),
            HandbookGeneration(1001, "E170", 2013), Country(1, "Germany", "DE"), null,
            RedesignLogbookOwnership.MY, RedesignLogbookOwnershipStatus.CURRENT, "Silver Arrow", "My daily car",
        )
    }

    /** Goes on from the editor to the publish settings and publishes there. */
    private fun publish(activity: Activity, editor: Fragment) {
        // ivNext opens the publish settings; btnAction there publishes.
        click(activity, editor.requireView(), R.id.ivNext)
        click(activity, AppStart.shownFragments(activity).last().requireView(), R.id.btnAction)
    }

    private fun click(activity: Activity, root: View, id: Int) {
        // Waits until the view exists and is enabled, so a button that enables after uploads or
        // checks is never tapped while disabled; settle then runs the main looper's pending work.
        AppStart.tap(AppStart.waitFor("view $id enabled") { root.findViewById<View>(id).takeIf { it.isEnabled } })
        AppStart.settle(activity)
    }
}
