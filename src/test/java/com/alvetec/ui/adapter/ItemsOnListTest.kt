/*
 * Binds each kind of app row into its real layout on a list and checks the shown text, visibility
 * and click behaviour. Each test builds domain models, puts items on a list with ListHost().show,
 * and reads rows of one item type with rows<Item, Binding>(), whose pairs carry the row's binding
 * as second. Callbacks are seen either through objects from calls.double, whose calls land in
 * calls.made, or through local lambdas that append to lists. One test starts Koin, so tearDown
 * stops it after every test. The top-level DATE, media() and logbook() helpers build models for
 * this package's tests.
 */
package com.alvetec.ui.adapter

import android.app.Application
import android.text.style.ClickableSpan
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alvetec.AppStart
import com.alvetec.databinding.IChipsBinding
import com.alvetec.databinding.IImagePuzzle1Binding
import com.alvetec.databinding.IInputEditDoubleBinding
import com.alvetec.databinding.IInputEditIntegerBinding
import com.alvetec.databinding.IListAuthorWithActionBinding
import com.alvetec.databinding.IPostHeaderBinding
import com.alvetec.databinding.IPostHeaderUpperPublishedAsBinding
import com.alvetec.databinding.IRedesignCommentBinding
import com.alvetec.databinding.IRedesignCommentRepliesBinding
import com.alvetec.databinding.IRedesignInteractionsActionBinding
import com.alvetec.databinding.IRedesignPostEditorBlockTextBinding
import com.alvetec.databinding.IRedesignPostEditorBlockTitleBinding
import com.alvetec.databinding.IRedesignPostEditorBlockYoutubePreviewBinding
import com.alvetec.databinding.ItemPostStatisticsV2Binding
import com.alvetec.databinding.ItemPostTextsBinding
import com.alvetec.databinding.IWalletMonthHeaderBinding
import com.alvetec.databinding.IWalletTransactionRowBinding
import com.alvetec.databinding.LayoutPostHeaderBinding
import com.alvetec.databinding.VAlvetecFolowersBinding
import com.alvetec.databinding.VAuthorNameBinding
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.domain.domain.model.interactions.InteractionTarget
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostStatistics
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.domain.model.wallet.WTransaction
import com.alvetec.domain.domain.model.wallet.WTransactionType
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.model.post.CommentsThread
import com.alvetec.ui.adapter.authors.AuthorLogbookItem
import com.alvetec.ui.adapter.input.InputDoubleItem
import com.alvetec.ui.adapter.input.InputIntegerItem
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.adapter.list.buildFollowListAuthorRow
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostHeaderPublishedAs
import com.alvetec.ui.adapter.post.PostStatisticsItem
import com.alvetec.ui.adapter.post.PostTextsItem
import com.alvetec.ui.adapter.redesign.ChipsItem
import com.alvetec.ui.adapter.redesign.interactions.InteractionActionItem
import com.alvetec.ui.adapter.redesign.post.PostHeaderItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.adapter.redesign.post.comment.RedesignCommentItem
import com.alvetec.ui.adapter.redesign.post.comment.RedesignCommentRepliesItem
import com.alvetec.ui.adapter.redesign.post.comment.RedesignCommentsSection
import com.alvetec.ui.adapter.redesign.post.editor.blocks.EditorBlockTitleText
import com.alvetec.ui.adapter.redesign.post.editor.blocks.paragraph.EditorBlockParagraphText
import com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube.EditorBlockYoutubeItemPreview
import com.alvetec.ui.adapter.wallet.WalletMonthHeaderItem
import com.alvetec.ui.adapter.wallet.WalletTransactionRowItem
import com.alvetec.ui.fragment.redesign.post.details.RedesignCommentActionsListener
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.views.AuthorNameView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import net.danlew.android.joda.JodaTimeAndroid
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each kind of row bound into its layout on a list, the way the app's screens put them there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemsOnListTest {

    /**
     * calls.made.last() holds the latest recorded call as the method name followed by its
     * arguments, as the click assertions compare.
     */
    private val calls = Calls()

    @Before
    fun setUp() {
        // Joda-Time needs this init on Android before time-zone data is used, and rows here are
        // built from DATE strings.
        JodaTimeAndroid.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        // Ends the lists' activities, which a later test's night-mode change would otherwise recreate.
        AppStart.endLaunchedActivities()
        // startKoin throws if Koin is already running, so stopping it here lets a later test start
        // it again; it is a no-op when no test started it.
        stopKoin()
    }

    /**
     * Reads the name TextView inside an AuthorNameView by binding that view's own layout.
     */
    private fun AuthorNameView.shownName() = VAuthorNameBinding.bind(this).tvAuthorName.text.toString()

    /**
     * A text block with no links, which is enough for announce and title checks.
     */
    private fun text(value: String) = TusTextContent(text = value, links = emptyList())

    @Test
    fun homeFeedPostsShowAuthorTextsCountersAndPublishedAsOnlyForAFollowedMemberOfAnUnfollowedChannel() {
        // The channel can still be followed, while the member who posted through it is already
        // followed, which is the case that shows the published-as line.
        val channel = author(1, "Garage Channel", PosterType.CHANNEL, SubscriptionStatus.AVAILABLE)
        val member = author(2, "Anna Driver", subscription = SubscriptionStatus.SUBSCRIBED)
        val viaChannel = Post.empty().copy(
            id = 10, title = "Weekend trip", createdAt = DATE, author = channel, subAuthor = member, promoted = true,
            items = listOf(text("Day one"), text("Day two")),
            statistics = PostStatistics(views = 0, likes = 0, dislikes = 0, rating = 7, reposts = 1, tags = 0, comments = 3),
        )
        val byMember = Post.empty().copy(id = 11, title = null, createdAt = DATE, author = member, items = listOf(text("Hello")))
        val listener = calls.double<PostActionsListener>()

        val host = ListHost().show(
            PostSection(viaChannel, PostFeedType.HOME_ALL, listener, PostDisplayType.HOME_FEED),
            PostSection(byMember, PostFeedType.HOME_ALL, listener, PostDisplayType.HOME_FEED),
        )

        // Only the channel post gets a published-as row; byMember has no sub-author.
        val publishedAs = host.rows<PostHeaderPublishedAs, IPostHeaderUpperPublishedAsBinding>()
        assertEquals(listOf("Anna Driver"), publishedAs.map { it.second.tvAuthorName.shownName() })

        // The header row includes the shared post-header layout, so its root is bound again to
        // reach those views.
        val headers = host.rows<PostHeaderItem, IPostHeaderBinding>().map { LayoutPostHeaderBinding.bind(it.second.root) }
        assertEquals(listOf("Garage Channel", "Anna Driver"), headers.map { it.tvAuthorName.shownName() })
        // Only the promoted post shows a status, and that status reads Promoted.
        assertEquals(listOf(View.VISIBLE, View.GONE), headers.map { it.tvStatus.visibility })
        assertEquals("Promoted", headers[0].tvStatus.text.toString())
        // The follow button shows in the home feed only for an author one can still follow.
        assertEquals(listOf(View.VISIBLE, View.GONE), headers.map { it.btnActionFollowStatus.visibility })

        val texts = host.rows<PostTextsItem, ItemPostTextsBinding>().map { it.second }
        // Text blocks are joined with ". " into one announce line, and a null title hides the
        // title view.
        assertEquals(listOf("Day one. Day two", "Hello"), texts.map { it.tvAnnounce.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), texts.map { it.tvTitle.visibility })
        assertEquals("Weekend trip", texts[0].tvTitle.text.toString())

        // Only the first post's counters are read. The expected values show that rating 7, not the
        // zero like count, fills the likes field.
        val counters = host.rows<PostStatisticsItem, ItemPostStatisticsV2Binding>()[0].second.layoutPostCounters
        assertEquals("3", counters.tvCommentsCount.text.toString())
        assertEquals("1", counters.tvRepostsCount.text.toString())
        assertEquals("7", counters.layoutVote.tvLikesCount.text.toString())

        texts[1].root.performClick()
        assertEquals(listOf<Any?>("onPostClicked", byMember), calls.made.last())
    }

    @Test
    fun followListRowsOfferFollowOrFollowingAndNoButtonOnTheViewersOwnRow() {
        val open = author(1, "Open Author", subscription = SubscriptionStatus.AVAILABLE)
        val followed = author(2, "Followed Author", subscription = SubscriptionStatus.SUBSCRIBED)
        val me = author(3, "Me Myself", subscription = SubscriptionStatus.AVAILABLE)
        // Collects the slug of each author whose follow button was pressed.
        val followed_ = mutableListOf<String>()
        val rows = listOf(open, followed, me).map {
            buildFollowListAuthorRow(
                author = it, description = "${it.rating} followers", followLabel = "Follow", followingLabel = "Following",
                mySlug = me.slug, onRowClick = {}, onFollowClick = { author -> followed_ += author.slug },
            )
        }

        val bound = ListHost().show(*rows.toTypedArray()).rows<ListAuthorWithAction, IListAuthorWithActionBinding>().map { it.second }

        assertEquals(listOf("Open Author", "Followed Author", "Me Myself"), bound.map { it.tvName.text.toString() })
        // Passing the viewer's own slug as mySlug hides the button on that row only; the other two
        // show a label that depends on their subscription status.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), bound.map { it.btnAction.visibility })
        assertEquals(listOf("Follow", "Following"), bound.take(2).map { it.btnAction.text.toString() })
        bound[0].btnAction.performClick()
        assertEquals(listOf("open-author"), followed_)
    }

    @Test
    fun autoBrandLogbooksShowNameRatingAndFormerBadgeOnlyForAFormerOwnRideAndOpenTheLogbook() {
        val navigator = calls.double<AppNavigator>()
        // With these inputs, current has rating 12 and vehicle status 1, while sold has no rating
        // and vehicle status 0.
        val current = logbook(slug = "golf-7", name = "Daily", rating = 12, vehicleStatus = 1, ownership = 0)
        val sold = logbook(slug = "passat", name = "Old one", rating = null, vehicleStatus = 0, ownership = 0)

        val bound = ListHost().show(AuthorLogbookItem(current, navigator), AuthorLogbookItem(sold, navigator))
            .rows<AuthorLogbookItem, IImagePuzzle1Binding>().map { it.second }

        assertEquals(listOf(current.fullLogbookName, sold.fullLogbookName), bound.map { it.name.shownName() })
        assertEquals("12", VAlvetecFolowersBinding.bind(bound[0].followers).followersCount.text.toString())
        // A null rating hides the followers counter.
        assertEquals(listOf(View.VISIBLE, View.GONE), bound.map { it.followers.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE), bound.map { it.tvFormer.visibility })
        bound[1].root.performClick()
        // Clicking a tile navigates with that logbook's slug.
        assertEquals(listOf<Any?>("navigateToLogbook", "passat"), calls.made.last())
    }

    @Test
    fun commentThreadShowsThePostAuthorLabelAndRepliesWithWhomTheyAnswerOnceExpanded() {
        // Comment rows get these two from Koin, so they must be registered before the section is
        // bound.
        startKoin {
            modules(module {
                single<AppNavigator> { calls.double() }
                single<RedesignAuthorRepo> { calls.double() }
            })
        }
        val postAuthor = author(1, "Anna Driver")
        val reader = author(2, "Bob Reader")
        val top = Comment(id = 100, body = "Nice car", createAt = DATE, author = postAuthor, rating = 4, repliesCount = 2, replyTo = null)
        val answer = Comment(id = 101, body = "Thanks", createAt = DATE, author = reader, rating = 0, repliesCount = 0, replyTo = top)
        val another = Comment(id = 102, body = "Where?", createAt = DATE, author = reader, rating = 1, repliesCount = 0, replyTo = top)
        // One top comment with two replies. The section first shows the top comment and a replies
        // toggle, with the replies collapsed.
        val thread = CommentsThread(top, replies = listOf(CommentsThread(answer), CommentsThread(another)))

        val host = ListHost().show(RedesignCommentsSection(listOf(thread), postAuthor.slug, calls.double<RedesignCommentActionsListener>()))
        val toggle = host.rows<RedesignCommentRepliesItem, IRedesignCommentRepliesBinding>().single().second
        assertEquals(1, host.rows<RedesignCommentItem, IRedesignCommentBinding>().size)
        // Expanding adds the reply rows, and the extra layout pass binds them before they are
        // read.
        toggle.root.performClick()
        host.layout()

        val comments = host.rows<RedesignCommentItem, IRedesignCommentBinding>().map { it.second }
        assertEquals(listOf("Nice car", "Thanks", "Where?"), comments.map { it.tvComment.text.toString() })
        assertEquals(listOf("Anna Driver", "Bob Reader", "Bob Reader"), comments.map { it.tvAuthorName.shownName() })
        // Only the comment written by the post author, whose slug the section was given, shows the
        // author label.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), comments.map { it.tvAuthorLabel.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), comments.map { it.tvAuthorToName.visibility })
        // Replies name the comment they answer. Anna Driver, which has 11 characters, is expected
        // as its first 9 characters followed by an ellipsis.
        assertEquals("Anna Driv\u2026", comments[1].tvAuthorToName.shownName())
        assertEquals(View.VISIBLE, comments[1].tvAuthorToLabel.visibility)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), comments.map { it.vReplySpace.visibility })
        // Each row shows its comment's rating as the likes count.
        assertEquals(listOf("4", "0", "1"), comments.map { it.tvLikesCount.text.toString() })
    }

    @Test
    fun interactionTitleLosesItsMarkersAndItsNamesOpenTheAuthorAndThePost() {
        val liker = author(5, "Carl Fan", subscription = SubscriptionStatus.AVAILABLE)
        val opened = mutableListOf<String>()
        // In the message, square brackets mark the author's name and curly braces mark the
        // target's title; the shown title drops those markers.
        val interaction = Interaction(
            id = "i1", type = "post-author-like", message = "[Carl Fan] liked your post {Weekend trip}",
            subMessage = null, note = null, author = liker,
            target = InteractionTarget(slug = "weekend-trip", id = 10, link = null, media = null),
            createdAt = DATE, secondMessageContext = null,
        )
        val item = InteractionActionItem(
            interaction, openProfile = { opened += "profile ${it.slug}" }, onAuthorFollowToggle = {},
            openPost = { opened += "post $it" }, openChannel = {}, onInteractionContextClick = {}, onInteractionClick = {},
        )

        val row = ListHost().show(item).rows<InteractionActionItem, IRedesignInteractionsActionBinding>().single().second

        val title = row.tvActionTitle.text
        assertEquals("Carl Fan liked your post Weekend trip", title.toString())
        assertEquals(View.GONE, row.btnActionFollowStatus.visibility)
        // With no sub-message the text line is hidden, and the follow button is hidden for this
        // interaction as well.
        assertEquals(View.GONE, row.tvActionText.visibility)
        (title as android.text.Spanned).getSpans(0, title.length, ClickableSpan::class.java)
            .sortedBy { title.getSpanStart(it) }
            .forEach { it.onClick(row.tvActionTitle) }
        // Spans are sorted by their start, so the name span fires first and opens the profile; the
        // post span then opens the target's slug.
        assertEquals(listOf("profile carl-fan", "post weekend-trip"), opened)
    }

    @Test
    fun aRowReusedFromACommentInteractionOpensItsOwnTargetFromTheSubMessage() {
        val fan = author(5, "Carl Fan", subscription = SubscriptionStatus.AVAILABLE)
        val opened = mutableListOf<String>()
        fun item(type: String, message: String) = InteractionActionItem(
            Interaction(
                id = type, type = type, message = message, subMessage = "Nice car", note = null, author = fan,
                target = InteractionTarget(slug = "weekend-trip", id = 10, link = null, media = null),
                createdAt = DATE, secondMessageContext = null,
            ),
            openProfile = { opened += "profile ${it.slug}" }, onAuthorFollowToggle = {},
            openPost = { opened += "post $it" }, openChannel = {}, onInteractionContextClick = {}, onInteractionClick = {},
        )
        val host = ListHost().show(item("post-comment", "[Carl Fan] commented on your post {Weekend trip}"))
        // Kept so the same root can be checked after the row is rebound for a different
        // interaction.
        val before = host.rows<InteractionActionItem, IRedesignInteractionsActionBinding>().single().second.root

        // Clearing the list and then showing a follow interaction rebinds the comment row's
        // recycled view, which the identity check below confirms.
        host.show()
        host.show(item("user-subscribed-author", "[Carl Fan] followed you"))
        val row = host.rows<InteractionActionItem, IRedesignInteractionsActionBinding>().single().second
        assertTrue(row.root === before)
        // Taps the middle of the sub-message text with a real down and up, so the row's touch
        // handling decides what opens.
        val x = row.tvActionText.left + row.tvActionText.width / 2f
        val y = row.tvActionText.top + row.tvActionText.height / 2f
        row.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        row.root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        // View runs a click from a Runnable it posts on ACTION_UP, so the looper is idled before
        // the result is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the profile opens; the rebound row does not open the post from the comment it
        // showed before.
        assertEquals(listOf("profile carl-fan"), opened)
    }

    @Test
    fun walletRowsShowTheMonthAndEachTransactionsDetailsWithSignedAmount() {
        val earned = WTransaction(id = 1, amount = 50, type = WTransactionType.ONBOARDING_TASK, onboardingTaskId = 3, info = null, boostTypeCode = null, createdAt = null)
        val spent = WTransaction(id = 2, amount = -30, type = WTransactionType.BOOST_ACTIVATION, onboardingTaskId = null, info = "Boost", boostTypeCode = "top", createdAt = null)

        val host = ListHost().show(
            WalletMonthHeaderItem("March 2026"),
            WalletTransactionRowItem(earned, "Completed task: Add a photo"),
            WalletTransactionRowItem(spent, "Boost"),
        )

        assertEquals("March 2026", host.rows<WalletMonthHeaderItem, IWalletMonthHeaderBinding>().single().second.tvMonth.text.toString())
        val rows = host.rows<WalletTransactionRowItem, IWalletTransactionRowBinding>().map { it.second }
        assertEquals(listOf("Completed task: Add a photo", "Boost"), rows.map { it.tvDetails.text.toString() })
        // Amounts carry their sign either way, so 50 shows as +50 and -30 as -30, followed by
        // MPoints.
        assertEquals(listOf("+50 MPoints", "-30 MPoints"), rows.map { it.tvAmount.text.toString() })
    }

    @Test
    fun editorBlocksShowTheirTextReportEditsKeepThemAcrossRebindsAndShowVideoLength() {
        val edits = mutableListOf<String>()
        val title = EditorBlockTitleText(1, afterTextChanged = { edits += "title $it" }, onImeClick = {}, currentText = "Trip", maxLength = 10)
        val paragraph = EditorBlockParagraphText(2, afterTextChanged = { edits += "text $it" }, onImeClick = {}, currentText = "Day one")
        val video = EditorBlockYoutubePreviewFixture.item(duration = 75, onDelete = null)

        val host = ListHost().show(title, paragraph, video)
        val titleView = host.rows<EditorBlockTitleText, IRedesignPostEditorBlockTitleBinding>().single().second.root
        val textView = host.rows<EditorBlockParagraphText, IRedesignPostEditorBlockTextBinding>().single().second.root
        assertEquals("Trip", titleView.text.toString())
        assertEquals("Day one", textView.text.toString())
        // Binding the initial text reports no edits.
        assertTrue(edits.isEmpty())

        titleView.setText("Weekend trip to the sea")
        textView.append(" and two")
        // maxLength 10 cuts the title to its first 10 characters, Weekend tr, and the edit
        // callbacks get the shown text.
        assertEquals(listOf("title Weekend tr", "text Day one and two"), edits)

        // Rebinding both text rows must keep the user's edits and must not report them again, so
        // edits stays at 2.
        host.adapter.notifyItemRangeChanged(0, 2)
        host.layout()
        assertEquals("Day one and two", host.rows<EditorBlockParagraphText, IRedesignPostEditorBlockTextBinding>().single().second.root.text.toString())
        assertEquals(2, edits.size)

        val preview = host.rows<EditorBlockYoutubeItemPreview, IRedesignPostEditorBlockYoutubePreviewBinding>().single().second
        // 75 seconds shows as 1:15.
        assertEquals("1:15", preview.tvVideoLength.text.toString())
        assertEquals(View.GONE, preview.ivDelete.visibility)
        // With no delete callback, the delete icon is hidden and the preview has no click
        // listener.
        assertFalse(preview.root.hasOnClickListeners())
    }

    @Test
    fun aRequiredDecimalFieldClearedByTheUserFailsValidationAndSaysWhy() {
        val item = InputDoubleItem(initValue = 1.6, currentValue = 1.6, hint = "Engine displacement", allowEmpty = false)
        val host = ListHost().show(item)
        // Clears the field through the bound view, the way a user would.
        host.rows<InputDoubleItem, IInputEditDoubleBinding>().single().second.text.setText("")

        assertFalse(item.validate())
        // validate() sets the error, and this layout pass rebinds the row before the error text is
        // read.
        host.layout()
        // The message is built from the hint, lowercased.
        assertEquals("Please, enter the engine displacement", host.rows<InputDoubleItem, IInputEditDoubleBinding>().single().second.tilText.error.toString())
    }

    @Test
    fun aRequiredWholeNumberFieldClearedByTheUserFailsValidationAndSaysWhy() {
        val item = InputIntegerItem(initValue = 150, currentValue = 150, hint = "Horsepower", allowEmpty = false)
        val host = ListHost().show(item)
        // The whole-number field follows the same flow as the decimal one: clear it, validate,
        // then lay out before reading the error.
        host.rows<InputIntegerItem, IInputEditIntegerBinding>().single().second.text.setText("")

        assertFalse(item.validate())
        host.layout()
        assertEquals("Please, enter the horsepower", host.rows<InputIntegerItem, IInputEditIntegerBinding>().single().second.tilText.error.toString())
    }

    @Test
    fun aChipAddedWhileItsRowIsNotBoundShowsWhenTheRowIsBound() {
        val chips = ChipsItem(mutableListOf("bmw"), removable = false)
        // The chip is added before the item has ever been bound.
        chips.addItem("e30")

        val shown = ListHost().show(chips).rows<ChipsItem, IChipsBinding>().single().second.root.children
        assertEquals(listOf("bmw", "e30"), shown.map { (it as TextView).text.toString() }.toList())
    }

    private object EditorBlockYoutubePreviewFixture {
        /**
         * Builds a YouTube preview block with a fixed url and title; only the length and the
         * delete callback vary.
         */
        fun item(duration: Int, onDelete: (() -> Unit)?) = EditorBlockYoutubeItemPreview(
            YoutubePostItem(url = "https://youtu.be/x", title = "Clip", duration = duration, cover = media()),
            onDeleteClick = onDelete,
        )
    }
}

/**
 * An ISO-8601 UTC timestamp used as the creation time of posts, comments and interactions.
 */
const val DATE = "2026-03-01T10:00:00Z"

/**
 * A media object with an empty url, zero size and every optional field null.
 */
fun media() = TusMedia(
    id = null, media_type = null, url = "", url_domain = "", filetype = null, filename = null,
    width = 0.0, height = 0.0, image_big = null, image_medium = null, image_small = null, order = null, default = null,
)

/**
 * The id comes from slug.hashCode(), so the same slug always gives the same id, and a copy with
 * another rating keeps its id.
 */
fun logbook(slug: String, name: String, rating: Int?, vehicleStatus: Int?, ownership: Int?) = LogbookDetails(
    slug = slug, id = slug.hashCode(), ownerSlug = "owner", name = name, yearOfPurchase = null, color = null,
    condition = null, vin = null, bodyStyle = null, yearOfIssue = null, engine = null, engineDisplacement = null,
    transmission = null, horsepower = null, drivetrain = null, licensePlate = null, createdAt = "", updatedAt = "",
    model = null, picture = null, cover = null, pictures = null, ownership = ownership, vehicle_status = vehicleStatus,
    generation = null, country = null, region = null, city = null, is_vendor = null, rating = rating,
)
