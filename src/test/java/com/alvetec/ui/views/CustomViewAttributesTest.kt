/*
 * Builds each custom view inside a themed activity, once with an attribute set made by Robolectric
 * and once with none. It then reads back what the view shows: text, the layout its first child
 * came from, sizes, visibility or child count. The case with no attributes pins each view's
 * defaults, so a change to either the attribute reading or a default fails a test. Views are
 * checked through their view bindings, bound to the custom view itself as root. Each test's
 * activity is ended afterwards.
 */
package com.alvetec.ui.views

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.alvetec.AppStart
import com.alvetec.R
import com.alvetec.databinding.LayoutTagBinding
import com.alvetec.databinding.VAuthorNameBinding
import com.alvetec.databinding.VMpointsBadgeBinding
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.repository.poster.PosterType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The custom views that read their attributes through R.styleable, some of them by index, draw what
 * those attributes say and fall back to their defaults when a layout sets none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomViewAttributesTest {

    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own activity,
     * which endActivity then closes.
     */
    private val context = AppStart.themedActivity()

    /** Ends the activity, which a later test's night-mode change would otherwise recreate. */
    @After
    fun endActivity() = AppStart.endLaunchedActivities()

    /**
     * Each pair is an attribute id and its value written as layout XML would hold it, so numbers
     * and enum names go in as strings.
     */
    private fun attrs(vararg values: Pair<Int, String>) = Robolectric.buildAttributeSet().apply {
        values.forEach { (attr, value) -> addAttribute(attr, value) }
    }.build()

    /** The layout a compound view inflated its children from. */
    private fun ViewGroup.childLayout(): Int = getChildAt(0).sourceLayoutResId

    @Test
    fun counterButtonTakesItsTitleFromTextAndItsBlueLayoutFromTheColourAttribute() {
        val blue = MotoCounterButton(context, attrs(android.R.attr.text to "Done", R.attr.counterButtonColor to "blue"))
        val plain = MotoCounterButton(context, null)

        assertEquals("Done", blue.text.toString())
        assertEquals(R.layout.view_moto_counter_button_blue, blue.childLayout())
        // Going through text?.toString().orEmpty() lets a null text and an empty one both pass.
        assertEquals("", plain.text?.toString().orEmpty())
        assertEquals(R.layout.view_moto_counter_button, plain.childLayout())
    }

    @Test
    fun tagShowsItsTextAndACounterOnlyWhenACountIsGiven() {
        // The tag view is the binding's root, so bind finds tvName and tvCounter among the
        // children the view inflated.
        val counted = LayoutTagBinding.bind(TagView(context, attrs(android.R.attr.text to "#drift", R.attr.tagCount to "12")))
        val bare = LayoutTagBinding.bind(TagView(context, attrs(android.R.attr.text to "#jdm")))

        assertEquals("#drift", counted.tvName.text.toString())
        assertEquals("12", counted.tvCounter.text.toString())
        assertEquals(View.VISIBLE, counted.tvCounter.visibility)
        assertEquals("#jdm", bare.tvName.text.toString())
        // With no tagCount attribute the counter is hidden, not shown empty.
        assertEquals(View.GONE, bare.tvCounter.visibility)
    }

    @Test
    fun pointsBadgeIsSmallUnlessTheSizeTypeSaysLarge() {
        val large = MpointsBadgeView(context, attrs(R.attr.badgeSizeType to "large"))
        val small = MpointsBadgeView(context, null)
        // The expected sizes are dp times density, truncated by toInt(): at density 1.5 the large
        // star is 24 px with 12 px padding, and the small one is 18 px with 9.
        val density = context.resources.displayMetrics.density

        assertEquals((16 * density).toInt(), VMpointsBadgeBinding.bind(large).ivStar.layoutParams.width)
        assertEquals((12 * density).toInt(), VMpointsBadgeBinding.bind(small).ivStar.layoutParams.width)
        assertEquals((8 * density).toInt(), large.paddingLeft)
        assertEquals((6 * density).toInt(), small.paddingLeft)
    }

    @Test
    fun followersViewUsesTheSmallLayoutOnlyWhenAskedFor() {
        val small = AlvetecFollowersView(context, attrs(R.attr.followersViewSize to "small"))
        val regular = AlvetecFollowersView(context, null)

        assertEquals(R.layout.v_alvetec_followers_small, small.childLayout())
        assertEquals(R.layout.v_alvetec_folowers, regular.childLayout())
    }

    @Test
    fun authorNameShowsPreviewTextAndTheVerifiedBadgeOnlyOnASingleLine() {
        val verified = AuthorName(slug = "anna", posterType = PosterType.USER, name = "Anna Driver", isVerified = true)
        val twoLines = AuthorNameView(context, attrs(R.attr.authorNameMaxLines to "2", R.attr.authorNamePreviewText to "Preview"))
        val oneLine = AuthorNameView(context, null)

        // The preview text shows before any author is set.
        assertEquals("Preview", VAuthorNameBinding.bind(twoLines).tvAuthorName.text.toString())
        twoLines.setAuthorName(verified)
        oneLine.setAuthorName(verified)
        assertEquals(2, VAuthorNameBinding.bind(twoLines).tvAuthorName.maxLines)
        // The author is verified, yet with two lines allowed the badge stays gone, while the
        // default single-line view shows it.
        assertEquals(View.GONE, VAuthorNameBinding.bind(twoLines).ivIsVerified.visibility)
        assertEquals(View.VISIBLE, VAuthorNameBinding.bind(oneLine).ivIsVerified.visibility)
    }

    @Test
    fun ratingDrawsAsManyStarsAsItsMaximumWithTheRatedOnesFilled() {
        val rating = MotoRatingView(context, attrs(R.attr.maxStars to "4", R.attr.rating to "3"))

        assertEquals(4, rating.childCount)
        assertEquals(3, rating.getRating())
        // With no attributes the rating view draws five stars.
        assertEquals(5, MotoRatingView(context, null).childCount)
    }
}
