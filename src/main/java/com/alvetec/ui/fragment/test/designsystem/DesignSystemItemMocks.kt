/*
 * Produces sample list rows for a design-system preview screen. For a given item class name it
 * returns a caption row, an instance of that class filled with placeholder data, and a spacer. The
 * instance comes first from a table of hand-written constructor calls keyed by fully qualified
 * class name. For any other class it comes from reflection, which tries a Kotlin default-argument
 * constructor before each public constructor, fewest parameters first. mockValue supplies each
 * reflective argument by its type, mockInt picks resource ids for int parameters, and the private
 * mock helpers build the shared domain objects both paths use; the only kept state is the lazily
 * looked-up default-constructor marker class.
 */
package com.alvetec.ui.fragment.test.designsystem

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.MenuItem

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.author.CatalogMmgFollowItem
import com.alvetec.domain.domain.model.media.MediaType
import com.alvetec.domain.domain.model.media.TusGallery
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.onboarding.OnboardingStoryType
import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCategory
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostStatistics
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.alvetec.domain.domain.model.wallet.BoostCategory
import com.alvetec.domain.domain.model.wallet.BoostEffect
import com.alvetec.domain.domain.model.wallet.BoostKeyResults
import com.alvetec.domain.domain.model.wallet.BoostPostInteractions
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.domain.model.wallet.BoostTargetKind
import com.alvetec.domain.domain.model.wallet.BoostTypeCode
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.presentation.utils.makepost.models.GalleryBlock
import com.alvetec.presentation.utils.makepost.models.LocalMedia
import com.alvetec.presentation.utils.makepost.models.NetworkMedia
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogChoiceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogHeaderItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogItemItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogSubTitleItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.errors.ErrorItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.home.OnboardingStoryCardItem
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle1Item
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle2Item
import com.alvetec.ui.adapter.interactions.InteractionHeaderItem
import com.alvetec.ui.adapter.list.AuthorWithActionItem
import com.alvetec.ui.adapter.list.FollowListVehicleRowItem
import com.alvetec.ui.adapter.makepost.MakePostGalleryGroupieItem
import com.alvetec.ui.adapter.makepost.MakePostMediaGroupieItem
import com.alvetec.ui.adapter.mtasks.OnboardingTaskItem
import com.alvetec.ui.adapter.pages.AuthorGroupieItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.adapter.post.gallery.PostGallery1Item
import com.alvetec.ui.adapter.post.gallery.PostGallery2Item
import com.alvetec.ui.adapter.post.gallery.PostGallery3Item
import com.alvetec.ui.adapter.post.gallery.PostGallery4Item
import com.alvetec.ui.adapter.post.gallery.PostGallery5Item
import com.alvetec.ui.adapter.post.gallery.PostGallery6Item
import com.alvetec.ui.adapter.post.text.BodyTextGroupieItem
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.TextBodyItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerSelectableItem
import com.alvetec.ui.adapter.redesign.TextBodyWithSeeMoreItem
import com.alvetec.ui.adapter.redesign.TextCaptionItem
import com.alvetec.ui.adapter.redesign.TextFootLine11Item
import com.alvetec.ui.adapter.redesign.TextFootline13Item
import com.alvetec.ui.adapter.redesign.TextH3Item
import com.alvetec.ui.adapter.redesign.TextH4Item
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.alvetec.ui.adapter.redesign.TextSubheadItem
import com.alvetec.ui.adapter.redesign.TextTag12Item
import com.alvetec.ui.adapter.redesign.interactions.InteractionsHeaderItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.adapter.wallet.BoostActiveCardItem
import com.alvetec.ui.adapter.wallet.BoostCatalogCardItem
import com.alvetec.ui.adapter.wallet.BoostResultsContentItem
import com.alvetec.ui.adapter.wallet.BoostSelectAuthorRowItem
import com.alvetec.ui.adapter.wallet.BoostSelectPostRowItem
import com.alvetec.ui.adapter.wallet.BoostSelectPostVideoItem
import com.alvetec.ui.adapter.wallet.WalletMonthHeaderItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgTarget
import com.alvetec.ui.fragment.test.TestTextItem
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Item

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Builds Groupie [Group] instances with mock data for [DesignSystemItemRef] previews.
 */
object DesignSystemItemMocks {

    /**
     * Never throws for a failed mock. Any Throwable from building the item, including
     * class-loading errors and exceptions from constructors, is caught and turned into a text row
     * naming the class. The returned list always has three entries in this order: a caption with
     * simpleName and groupKey separated by a middle dot, the item or its replacement, and a
     * fixed-height spacer. This keeps previews stacked in one list visually separated.
     */
    fun buildPreview(ref: DesignSystemItemRef): List<Group> {
        val item = try {
            createItemOrNull(ref.className)
        } catch (_: Throwable) {
            null
        }
        // A null here has two sources that look the same: no explicit entry matched and reflection
        // found no usable constructor, or an exception was thrown. Either way the row shows the
        // class's simpleName. Only Item instances are wrapped in GuardedGroupieItem; any other
        // Group is passed on unwrapped.
        val safeItem = when {
            item == null -> TestTextItem(
                0,
                "Could not create mock for ${ref.simpleName}",
            )
            item is Item<*> -> GuardedGroupieItem(item)
            else -> item
        }
        return listOf(
            BodyTextGroupieItem("${ref.simpleName}  ·  ${ref.groupKey}"),
            safeItem,
            EmptySpaceItem(dimenId = R.dimen.redesign_default_margin_2_4),
        )
    }

    /**
     * Public entry that can be used without buildPreview. It returns null when the class is absent
     * from the explicit table and reflection cannot build it. An exception thrown while building
     * an explicit mock is not caught here, so callers other than buildPreview must handle it.
     */
    fun createItemOrNull(className: String): Group? {
        // The explicit table is tried first, so a hand-written entry always wins over reflection;
        // autoMock runs only when explicitMock returns null.
        return explicitMock(className) ?: autoMock(className)
    }

    /**
     * Hand-written mocks for items whose constructors need domain objects, callbacks or long text.
     * Each call returns a fresh instance, and every callback is an empty lambda, so taps in the
     * preview do nothing.
     */
    private fun explicitMock(className: String): Group? {
        // Keys are fully qualified class names compared as plain strings, so moving or renaming a
        // class without updating its key silently sends it to autoMock; unmatched names return
        // null. Some values are chosen to fit the item: each PostGalleryN item gets a post with
        // exactly N images, ImagePuzzle2Item's second image is copied with id mock_2 so the two
        // media differ, the see-more text is repeated eight times to make it long, and
        // BoostResultsContentItem uses a POST activation so its post id, slug and link are set.
        return when (className) {
            "com.alvetec.ui.adapter.common.LoadingItem" -> LoadingItem()
            "com.alvetec.ui.adapter.DividerItem" -> DividerItem(marginTopDimenId = R.dimen.zero)
            "com.alvetec.ui.adapter.EmptySpaceItem" ->
                EmptySpaceItem(dimenId = R.dimen.redesign_default_margin)
            "com.alvetec.ui.adapter.errors.ErrorCardItem" -> ErrorCardItem.noContent()
            "com.alvetec.ui.adapter.errors.ErrorItem" ->
                ErrorItem(errorMessage = "Error title") {}
            "com.alvetec.ui.adapter.errors.ErrorSmallWithAction" ->
                ErrorSmallWithAction(
                    iconResId = R.drawable.ic_error_no_content,
                    message = "No content",
                    actionName = "Action",
                ) {}
            "com.alvetec.ui.adapter.interactions.InteractionHeaderItem" ->
                InteractionHeaderItem(title = "TODAY")
            "com.alvetec.ui.adapter.post.PostItem" ->
                PostItem(
                    post = Post.empty(),
                    feedType = PostFeedType.OTHER,
                    listener = noopPostActionsListener(),
                )
            "com.alvetec.ui.adapter.makepost.MakePostMediaGroupieItem" ->
                MakePostMediaGroupieItem(
                    media = LocalMedia(
                        url = mockDrawableUri(),
                        type = MediaType.IMAGE,
                        size = 1L,
                    ),
                    {},
                    {},
                )
            "com.alvetec.ui.adapter.makepost.MakePostGalleryGroupieItem" ->
                MakePostGalleryGroupieItem(
                    id = 1,
                    block = GalleryBlock(
                        gallery = listOf(
                            NetworkMedia(image = mockTusMediaImage()),
                            LocalMedia(
                                url = mockDrawableUri(),
                                type = MediaType.IMAGE,
                                size = 1L,
                            ),
                        ),
                    ),
                    { _, _ -> },
                    { _, _ -> },
                    { _, _ -> },
                )
            "com.alvetec.ui.adapter.redesign.TextParagraphItem" ->
                TextParagraphItem(text = "Sample Paragraph — longer body copy for list rows and descriptions.")
            "com.alvetec.ui.adapter.redesign.TextCaptionItem" ->
                TextCaptionItem(text = "Sample Caption — secondary helper text")
            "com.alvetec.ui.adapter.redesign.ButtonBigItem" ->
                ButtonBigItem(
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "actionName",
                        isEnabled = true,
                        onAction = {},
                    ),
                )
            "com.alvetec.ui.adapter.redesign.TextSubheadItem" ->
                TextSubheadItem(text = "Sample Subhead — supporting line")
            "com.alvetec.ui.adapter.redesign.TextH4Item" ->
                TextH4Item(text = "Sample H4 — section title")
            "com.alvetec.ui.adapter.redesign.TextTag12Item" ->
                TextTag12Item(text = "Sample Tag 12")
            "com.alvetec.ui.adapter.redesign.TextH3Item" ->
                TextH3Item(text = "Sample H3 — Alvetec headline")
            "com.alvetec.ui.adapter.redesign.TextBodyItem" ->
                TextBodyItem(text = "Sample Body — The quick brown fox jumps over the lazy dog.")
            "com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem" ->
                TextBodyWithDividerItem(text = "Sample row with divider", null) {}
            "com.alvetec.ui.adapter.redesign.TextBodyWithDividerSelectableItem" ->
                TextBodyWithDividerSelectableItem(
                    text = "Sample selectable row",
                    payload = null,
                    isSelected = true,
                    onSelectedChange = { _, _ -> },
                )
            "com.alvetec.ui.adapter.redesign.TextBodyWithSeeMoreItem" ->
                TextBodyWithSeeMoreItem(
                    text = "Sample See more — " + "Line of preview text so the see-more control can appear. ".repeat(8),
                    onSeeMoreClick = {},
                )
            "com.alvetec.ui.adapter.redesign.TextFootline13Item" ->
                TextFootline13Item(text = "Sample Footnote 13 — secondary meta")
            "com.alvetec.ui.adapter.redesign.TextFootLine11Item" ->
                TextFootLine11Item(text = "Sample Footnote 11 — meta / timestamp")
            "com.alvetec.ui.adapter.redesign.interactions.InteractionsHeaderItem" ->
                InteractionsHeaderItem(text = "HEADER")
            "com.alvetec.ui.adapter.post.gallery.PostGallery1Item" ->
                PostGallery1Item(post = mockPostWithGallery(1), listener = noopPostActionsListener())
            "com.alvetec.ui.adapter.post.gallery.PostGallery2Item" ->
                PostGallery2Item(post = mockPostWithGallery(2), listener = noopPostActionsListener())
            "com.alvetec.ui.adapter.post.gallery.PostGallery3Item" ->
                PostGallery3Item(post = mockPostWithGallery(3), listener = noopPostActionsListener())
            "com.alvetec.ui.adapter.post.gallery.PostGallery4Item" ->
                PostGallery4Item(post = mockPostWithGallery(4), listener = noopPostActionsListener())
            "com.alvetec.ui.adapter.post.gallery.PostGallery5Item" ->
                PostGallery5Item(post = mockPostWithGallery(5), listener = noopPostActionsListener())
            "com.alvetec.ui.adapter.post.gallery.PostGallery6Item" ->
                PostGallery6Item(post = mockPostWithGallery(6), listener = noopPostActionsListener())
            "com.alvetec.ui.adapter.image.puzzle.ImagePuzzle1Item" ->
                ImagePuzzle1Item(
                    title = AuthorName(
                        slug = "mock-logbook",
                        posterType = PosterType.LOGBOOK,
                        name = "Mock Logbook",
                        isVerified = false,
                    ),
                    followersCount = "128",
                    isFormer = false,
                    canShowFormer = false,
                    media = mockTusMediaImage(),
                    null,
                    onClickListener = {},
                )
            "com.alvetec.ui.adapter.image.puzzle.ImagePuzzle2Item"  ->
                ImagePuzzle2Item(
                    canShowFormer = false,
                    title = AuthorName(
                        slug = "a1",
                        posterType = PosterType.LOGBOOK,
                        name = "Left car",
                        isVerified = false,
                    ),
                    followersCount = "10",
                    isFormer = false,
                    media = mockTusMediaImage(),
                    onClickListener = {},
                    title2 = AuthorName(
                        slug = "a2",
                        posterType = PosterType.LOGBOOK,
                        name = "Right car",
                        isVerified = false,
                    ),
                    followersCount2 = "8",
                    isFormer2 = false,
                    media2 = mockTusMediaImage().copy(id = "mock_2"),
                    on2ClickListener = {},
                )
            "com.alvetec.ui.adapter.mtasks.OnboardingTaskItem" ->
                OnboardingTaskItem(
                    task = OnboardingTask(
                        id = 1,
                        text = "Add a logbook",
                        explanation = "Create your first vehicle logbook",
                        category = OnboardingTaskCategory.LOGBOOK,
                        ctaType = OnboardingTaskCtaType.ADD_LOGBOOK,
                        mPoints = 50,
                        0,
                        "",
                        "",
                        false,
                        false,
                        null,
                        null,
                        null,
                    ),
                    appResources = mockAppResources(),
                    onCtaClick = {},
                )
            "com.alvetec.ui.adapter.home.OnboardingStoryCardItem" ->
                OnboardingStoryCardItem(
                    OnboardingStory(
                        1,
                        OnboardingStoryType.VEHICLE_LOGBOOKS,
                        "Vehicle logbooks",
                        "A logbook is the core of your Alvetec experience.",
                        emptyList(),
                    ),
                    {},
                )
            "com.alvetec.ui.adapter.pages.AuthorGroupieItem" ->
                AuthorGroupieItem(Author.empty()) {}
            "com.alvetec.ui.adapter.list.AuthorWithActionItem" ->
                AuthorWithActionItem(
                    imageUrl = mockDrawableUri(),
                    name = "Mock Author",
                    description = "Creator",
                    authorUniqueId = "mock-author",
                    onItemClick = {},
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Follow",
                        isEnabled = true,
                        onAction = {},
                    ),
                )
            "com.alvetec.ui.adapter.list.FollowListVehicleRowItem" ->
                FollowListVehicleRowItem(
                    item = CatalogMmgFollowItem(
                        target = CatalogMmgTarget.Make(id = 1L),
                        displayName = "BMW",
                        levelLabel = "Make",
                        vehicleType = "car",
                        subscribed = false,
                        make = null,
                        model = null,
                        generation = null,
                    ),
                    followLabel = "Follow",
                    followingLabel = "Following",
                    {},
                    {},
                )
            "com.alvetec.ui.adapter.wallet.BoostCatalogCardItem" ->
                BoostCatalogCardItem(
                    item = BoostCatalogItem(
                        code = "profile_explore_featured",
                        title = "Explore Featured",
                        description = "Get featured in Explore",
                        benefits = listOf("Top slot", "More views"),
                        category = BoostCategory.USER,
                        effect = BoostEffect.EXPLORE_FEATURED,
                        targetKind = BoostTargetKind.AUTHOR,
                        cost = 100,
                        durationHours = 24,
                        isAvailable = true,
                    ),
                    onUseBoost = {},
                )
            "com.alvetec.ui.adapter.wallet.BoostSelectPostRowItem" ->
                BoostSelectPostRowItem(
                    post = mockPostWithGallery(1).copy(
                        title = "Select post",
                        announce = "Snippet for boost",
                    ),
                    selected = false,
                    onClick = {},
                )
            "com.alvetec.ui.adapter.wallet.BoostSelectPostVideoItem" ->
                BoostSelectPostVideoItem(
                    post = Post.empty().copy(
                        id = 2,
                        statistics = PostStatistics.empty().copy(views = 9999),
                        items = listOf(
                            TusGalleryContent(
                                id = 1,
                                order = 0,
                                gallery = TusGallery(
                                    data = listOf(
                                        mockTusMediaImage().copy(
                                            id = "vid",
                                            media_type = MediaType.VIDEO,
                                            filetype = "video/mp4",
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                    selected = true,
                    onClick = {},
                )
            "com.alvetec.ui.adapter.wallet.BoostSelectAuthorRowItem" ->
                BoostSelectAuthorRowItem(
                    author = mockAuthorNamed(),
                    selected = true,
                    onClick = {},
                )
            "com.alvetec.ui.adapter.wallet.BoostActiveCardItem" ->
                BoostActiveCardItem(
                    activation = mockBoostActivation(),
                    onClick = {},
                )
            "com.alvetec.ui.adapter.wallet.BoostResultsContentItem" ->
                BoostResultsContentItem(
                    results = BoostResults(
                        boost = mockBoostActivation(BoostTargetKind.POST),
                        keyResults = BoostKeyResults(
                            totalReach = 10_000,
                            views = 5000,
                            newFollowers = 42,
                            interactions = 100,
                            profileVisits = 80,
                        ),
                        postInteractions = BoostPostInteractions(
                            likes = 10,
                            comments = 3,
                            reposts = 1,
                        ),
                    ),
                )
            "com.alvetec.ui.adapter.wallet.WalletMonthHeaderItem" ->
                WalletMonthHeaderItem(title = "August 2026")
            "com.alvetec.ui.adapter.dialogs.BottomAlertDialogItemItem" ->
                BottomAlertDialogItemItem(name = "Dialog item mock", {})
            "com.alvetec.ui.adapter.dialogs.BottomAlertDialogSubTitleItem" ->
                BottomAlertDialogSubTitleItem(title = "Dialog subtitle")
            "com.alvetec.ui.adapter.dialogs.BottomAlertDialogChoiceItem" ->
                BottomAlertDialogChoiceItem(
                    choice = BottomSheetChoiceItem(
                        id = 1,
                        iconId = R.drawable.ic_copy,
                        iconTintColorId = R.color.colorTextPrimary,
                        name = "Choice mock",
                        nameColor = R.color.colorTextPrimary,
                        subTitle = "Subtitle",
                        subTitleColor = R.color.colorTextSecondary,
                        false,
                    ),
                ) {}
            "com.alvetec.ui.adapter.dialogs.BottomAlertDialogHeaderItem" ->
                BottomAlertDialogHeaderItem(title = "Dialog header")
            "com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem" ->
                RedesignSettingsSectionHeaderItem(title = "Section")
            "com.alvetec.ui.adapter.profile.actions.ProfileActions" ->
                ProfileActions(
                    action1 = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Follow",
                        isEnabled = true,
                        onAction = {},
                    ),
                    action2 = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.WHITE,
                        actionName = "Message",
                        isEnabled = true,
                        onAction = {},
                    ),
                    smallActionShare = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.WHITE,
                        actionName = "Share",
                        isEnabled = true,
                        onAction = {},
                    ),
                )
            else -> null
        }
    }

    /**
     * Reflective fallback for any class without an explicit entry. Any failure, from Class.forName
     * not finding the name to an exception in a static initializer, yields null instead of
     * propagating.
     */
    @Suppress("DEPRECATION")
    private fun autoMock(className: String): Group? {
        return try {
            val itemClass = Group::class.java
            val clazz = Class.forName(className)
            // Rejects classes that are not Groups before any constructor runs, so a name outside
            // the item hierarchy is never instantiated.
            if (!itemClass.isAssignableFrom(clazz)) return null

            // The default-argument path goes first because it lets int and boolean parameters keep
            // their declared defaults instead of receiving mock zeros.
            val kotlinDefault = autoMockWithKotlinDefaults(clazz)
            if (kotlinDefault != null) return kotlinDefault

            // Only public constructors are tried, fewest parameters first, so a no-argument
            // constructor is used when present. The first constructor that yields a Group wins.
            val constructors = clazz.constructors.sortedBy { it.parameterCount }
            for (ctor in constructors) {
                val instance = tryInstantiate(ctor)
                if (instance != null) return instance
            }
            // Reached when no public constructor produced a Group, including for a class with no
            // public constructors at all.
            null
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Looked up once on first use and then cached. If the class cannot be loaded it stays null,
     * and autoMockWithKotlinDefaults returns null at once, leaving only the plain constructor
     * loop.
     */
    private val defaultMarkerClass: Class<*>? by lazy {
        try {
            Class.forName("kotlin.jvm.internal.DefaultConstructorMarker")
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Kotlin constructors compiled with default arguments end with
     * `(..., int mask, DefaultConstructorMarker)`. Int and boolean parameters are
     * left to their defaults through the mask; the marker is passed as null.
     */
    @Suppress("DEPRECATION")
    private fun autoMockWithKotlinDefaults(clazz: Class<*>): Group? {
        // declaredConstructors includes non-public synthetic constructors, which is why
        // accessibility is forced below. A constructor qualifies only if it has at least two
        // parameters, the last being the marker and the one before it a primitive int.
        val marker = defaultMarkerClass ?: return null
        val ctors = clazz.declaredConstructors
        for (ctor in ctors) {
            val types = ctor.parameterTypes
            if (types.size < 2) continue
            if (types.last() != marker) continue
            if (types[types.size - 2] != Int::class.javaPrimitiveType) continue
            // realCount excludes the mask and marker slots. Example: (String title, int colorId,
            // boolean flag, int mask, DefaultConstructorMarker) gives realCount 3. title gets
            // "Mock" from mockValue; colorId gets 0 and flag gets false, with bits 1 and 2 set.
            // That makes mask 0b110 = 6 and args ["Mock", 0, false, 6, null].
            val realCount = types.size - 2
            try {
                ctor.isAccessible = true
                val args = arrayOfNulls<Any?>(types.size)
                var mask = 0
                for (i in 0 until realCount) {
                    val type = types[i]
                    when {
                        type == Int::class.javaPrimitiveType ||
                            type == Boolean::class.javaPrimitiveType -> {
                            // Bit i of the mask asks parameter i to take its declared default. A
                            // parameter with no default ignores the bit and simply receives the 0
                            // or false placed in args. Parameters of other types always receive a
                            // mock value, even when they declare a default.
                            mask = mask or (1 shl i)
                            args[i] = when (type) {
                                Int::class.javaPrimitiveType -> 0
                                else -> false
                            }
                        }

                        else -> args[i] = mockValue(
                            genericType = ctor.genericParameterTypes[i],
                            rawType = type,
                            annotations = ctor.parameterAnnotations.getOrNull(i),
                            paramName = ctor.parameters.getOrNull(i)?.name,
                        )
                    }
                }
                // The mask goes into the int slot right after the real parameters. arrayOfNulls
                // already holds null in the marker slot, so the next assignment only makes that
                // explicit.
                args[realCount] = mask
                args[realCount + 1] = null
                // An exception from the constructor body surfaces here and is caught below, so one
                // failing constructor moves the search on to the next declared constructor rather
                // than ending it.
                val instance = ctor.newInstance(*args)
                if (instance is Group) return instance
            } catch (_: Throwable) {
                // try next constructor
            }
        }
        // Null means no constructor had the default-argument shape, or every matching one failed.
        return null
    }

    /**
     * Builds one argument per parameter with mockValue and calls the constructor. A mock the
     * constructor rejects, such as null for a non-null Kotlin parameter, makes the whole attempt
     * return null, so autoMock moves on to the next constructor.
     */
    private fun tryInstantiate(ctor: Constructor<*>): Group? {
        return try {
            val args = Array(ctor.parameterCount) { index ->
                mockValue(
                    genericType = ctor.genericParameterTypes[index],
                    rawType = ctor.parameterTypes[index],
                    annotations = ctor.parameterAnnotations.getOrNull(index),
                    paramName = ctor.parameters.getOrNull(index)?.name,
                )
            }
            // as? yields null for a non-Group result rather than throwing.
            ctor.newInstance(*args) as? Group
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Maps a parameter's type to a placeholder value. Branch order matters. String and
     * CharSequence are checked before the interface branch, since CharSequence is an interface and
     * would otherwise get a proxy instead of text. Enums, known domain types and collections all
     * come before the generic interface and empty() fallbacks.
     */
    private fun mockValue(
        genericType: Type,
        rawType: Class<*>,
        annotations: Array<out Annotation>?,
        paramName: String?,
    ): Any? = when {
        // Text parameters get "Mock". A SpannableString parameter gets one built from the same
        // text, since newInstance rejects a plain String for that type.
        rawType == String::class.java || rawType == CharSequence::class.java -> "Mock"
        rawType == SpannableString::class.java -> SpannableString("Mock")
        // An int parameter may be a resource id, so mockInt picks a real id by annotation or name
        // instead of passing 0.
        rawType == Int::class.javaPrimitiveType || rawType == Int::class.javaObjectType ->
            mockInt(annotations, paramName)
        // Other numeric primitives and their boxed forms get zero, and chars get 'M'; unlike ints,
        // none of these is treated as a resource id.
        rawType == Long::class.javaPrimitiveType || rawType == Long::class.javaObjectType -> 0L
        rawType == Float::class.javaPrimitiveType || rawType == Float::class.javaObjectType -> 0f
        rawType == Double::class.javaPrimitiveType || rawType == Double::class.javaObjectType -> 0.0
        rawType == Boolean::class.javaPrimitiveType || rawType == Boolean::class.javaObjectType -> false
        rawType == Short::class.javaPrimitiveType || rawType == Short::class.javaObjectType -> 0.toShort()
        rawType == Byte::class.javaPrimitiveType || rawType == Byte::class.javaObjectType -> 0.toByte()
        rawType == Char::class.javaPrimitiveType || rawType == Char::class.javaObjectType -> 'M'
        // Takes the first declared constant. An enum with no constants skips this branch and ends
        // in the empty() lookup.
        rawType.isEnum && !rawType.enumConstants.isNullOrEmpty() -> rawType.enumConstants[0]
        // Domain types that need valid nested data use their own empty builders, and TusMedia gets
        // the shared mock image.
        rawType == Author::class.java -> Author.empty()
        rawType == Post::class.java -> Post.empty()
        rawType == TusMedia::class.java -> mockTusMediaImage()
        rawType == PostFeedType::class.java -> PostFeedType.OTHER
        // Collections become empty, so items render with no child entries.
        List::class.java.isAssignableFrom(rawType) -> emptyList<Any>()
        Set::class.java.isAssignableFrom(rawType) -> emptySet<Any>()
        Map::class.java.isAssignableFrom(rawType) -> emptyMap<Any, Any>()
        // An array parameter gets a zero-length array of its component type, built reflectively
        // because that type is known only at run time.
        rawType.isArray -> java.lang.reflect.Array.newInstance(rawType.componentType!!, 0)
        // Any class in the kotlin.jvm.functions package whose name starts with Function is treated
        // as a lambda type, and mockKotlinFunction picks the matching arity.
        rawType.name == "kotlin.jvm.functions.Function0" ||
            rawType.name.startsWith("kotlin.jvm.functions.Function") -> mockKotlinFunction(rawType)
        // Other interfaces get a dynamic proxy in which every call returns the zero value of its
        // return type from defaultPrimitive, or null for object return types, so listeners can be
        // invoked without effect.
        rawType.isInterface -> Proxy.newProxyInstance(
            rawType.classLoader,
            arrayOf(rawType),
        ) { _, method, _ -> defaultPrimitive(method.returnType) }
        rawType.isPrimitive -> if (genericType is WildcardType) null else null
        else -> try {
            // For any other class, a public static method named empty with no parameters is called
            // to build an instance. If there is none, or it throws, the argument is null, and a
            // non-nullable Kotlin parameter then rejects it so the constructor attempt fails.
            rawType.methods.firstOrNull { it.name == "empty" && it.parameterCount == 0 && Modifier.isStatic(it.modifiers) }
                ?.invoke(null)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Picks a resource id for an int parameter from its annotations, else from its name.
     */
    private fun mockInt(
        annotations: Array<out Annotation>?,
        paramName: String?,
    ): Int {
        // Annotations are matched by simple name, so any annotation class named ColorRes, DimenRes
        // and so on counts, whatever its package. The first recognised annotation decides. Menu,
        // layout and style ids get AppResources.ID_NULL rather than a real resource, and string
        // ids use the platform's ok string.
        for (annotation in annotations.orEmpty()) {
            when (annotation.annotationClass.simpleName) {
                "ColorRes" -> return R.color.colorTextPrimary
                "DimenRes" -> return R.dimen.redesign_default_margin
                "DrawableRes" -> return R.drawable.ic_copy
                "MenuRes" -> return AppResources.ID_NULL
                "LayoutRes" -> return AppResources.ID_NULL
                "StringRes" -> return android.R.string.ok
                "StyleRes" -> return AppResources.ID_NULL
            }
        }

        // Without a recognised annotation, the lowercased parameter name decides, and the checks
        // run in order. iconTintColorId contains "color", so it gets a color id before the icon
        // check is reached. iconResId gets the drawable and marginTopDimenId gets the dimen. A
        // name such as count matches nothing and gets 0.
        val name = paramName?.lowercase().orEmpty()
        return when {
            name.contains("color") || name.contains("tint") ||
                name.endsWith("colorid") -> R.color.colorTextPrimary
            name.contains("icon") || name.contains("drawable") ||
                name.endsWith("resid") -> R.drawable.ic_copy
            name.contains("dimen") || name.contains("margin") ||
                name.contains("padding") || name.contains("space") ->
                R.dimen.redesign_default_margin
            // Java reflection reports names such as arg0 when real parameter names are not
            // available. An int with no name or an arg-style name therefore receives a color id.
            name.isEmpty() || name.startsWith("arg") -> R.color.colorTextPrimary
            else -> 0
        }
    }

    /**
     * Return values for proxy methods. Int, long, float, double and boolean return types,
     * primitive or boxed, get zero or false; every other type, including void, gets null.
     */
    private fun defaultPrimitive(type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> 0
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> 0L
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> 0f
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> 0.0
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> false
        else -> null
    }

    /**
     * Arities 0 to 3 get real Kotlin lambdas that ignore their arguments. Their Any? parameters
     * let them stand in for any parameter types, since the Function interfaces are generic and
     * erased at run time. Higher arities get a proxy of the interface whose every call returns
     * Unit.
     */
    private fun mockKotlinFunction(rawType: Class<*>): Any {
        return when (rawType.name) {
            "kotlin.jvm.functions.Function0" -> {
                val fn: () -> Unit = { }
                fn
            }
            "kotlin.jvm.functions.Function1" -> {
                val fn: (Any?) -> Unit = { }
                fn
            }
            "kotlin.jvm.functions.Function2" -> {
                val fn: (Any?, Any?) -> Unit = { _, _ -> }
                fn
            }
            "kotlin.jvm.functions.Function3" -> {
                val fn: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
                fn
            }
            else -> Proxy.newProxyInstance(
                rawType.classLoader,
                arrayOf(rawType),
            ) { _, _, _ -> Unit }
        }
    }

    /**
     * Every mock image, avatar and local media item uses this same fixed android.resource URI
     * string, so all previews load the same resource.
     */
    private fun mockDrawableUri(): String {
        return "android.resource://com.alvetec.application.stage/2131231416"
    }

    /**
     * Starts from Author.empty() and overrides identity and display fields. The same mock image
     * serves as both picture and cover, and name fills both name and canonicalName.
     */
    private fun mockAuthorNamed(name: String = "Mock Author"): Author {
        val image = mockTusMediaImage()
        return Author.empty().copy(
            id = 1,
            type = PosterType.LOGBOOK,
            name = name,
            canonicalName = name,
            slug = "mock-author",
            picture = image,
            cover = image
        )
    }

    /**
     * Builds a post whose single gallery block holds count images. For example, count 3 gives
     * media ids mock_0, mock_1 and mock_2 with order 0, 1 and 2. The explicit gallery mocks pass
     * their own gallery number as count, and the post-row boost mock passes 1.
     */
    private fun mockPostWithGallery(count: Int): Post {
        val images = List(count) { index ->
            mockTusMediaImage().copy(
                id = "mock_$index",
                order = index,
            )
        }
        // A fixed title, snippet, view count of 1234 and creation timestamp give the post header
        // and statistics something to show; all other fields keep their Post.empty() values.
        return Post.empty().copy(
            id = 1,
            title = "Gallery mock",
            announce = "Snippet text",
            statistics = PostStatistics.empty().copy(views = 1_234),
            createdAt = "2026-01-01T12:00:00Z",
            items = listOf(
                TusGalleryContent(
                    id = 1,
                    order = 0,
                    gallery = TusGallery(images),
                ),
            ),
        )
    }

    /**
     * Public so other preview code can reuse it. It describes a fixed 800 by 600 IMAGE marked as
     * default, with null size variants. Callers copy it to change the id, order or media type, as
     * the video and gallery mocks do.
     */
    fun mockTusMediaImage(): TusMedia =
        TusMedia(
            id = "mock",
            media_type = MediaType.IMAGE,
            url = mockDrawableUri(),
            url_domain = "",
            filetype = "image/png",
            filename = "mock_car_superb.png",
            width = 800.0,
            height = 600.0,
            image_big = null,
            image_medium = null,
            image_small = null,
            order = 0,
            default = true,
        )

    /**
     * Each call returns a new listener whose every callback returns Unit, so interactions in
     * previewed posts have no effect.
     */
    private fun noopPostActionsListener(): PostActionsListener =
        object : PostActionsListener {
            override fun onShowButtonClicked(item: PostItem) = Unit
            override fun onFollowClick(item: PostItem) = Unit
            override fun onFollowPostClick(post: Post) = Unit
            override fun onUpvoteClicked(post: Post) = Unit
            override fun onDownvoteClicked(post: Post) = Unit
            override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) = Unit
            override fun onMotoGalleryMediaClick(media: List<MotoMedia>, position: Int) = Unit
            override fun onPostAvatarClicked(post: Post) = Unit
            override fun onAuthorClick(author: Author) = Unit
            override fun onCommentsClicked(post: Post) = Unit
            override fun onShareClicked(post: Post) = Unit
            override fun onShareLinkClicked(post: Post) = Unit
            override fun onMenuClicked(post: Post, menuItem: MenuItem) = Unit
            override fun onTagClicked(post: Post, tag: Tag) = Unit
            override fun onPostClicked(post: Post) = Unit
            override fun onRepostAuthorClick(repost: Post) = Unit
            override fun onRepostPostClick(repost: Post) = Unit
            override fun onPostShown(post: Post, postFeedType: PostFeedType) = Unit
            override fun onSourceClick(post: Post) = Unit
        }

    /**
     * targetKind decides whether the post fields are filled. POST sets postId 42 plus a slug and a
     * link; the default AUTHOR leaves all three null. The start and expiry timestamps lie 24 hours
     * apart, matching durationHours.
     */
    private fun mockBoostActivation(
        targetKind: BoostTargetKind = BoostTargetKind.AUTHOR,
    ): BoostActivation =
        BoostActivation(
            id = 1,
            code = BoostTypeCode.PROFILE_EXPLORE_FEATURED,
            title = "Explore Featured",
            description = "Boost description",
            benefits = listOf("More reach", "Featured slot"),
            category = BoostCategory.USER,
            effect = BoostEffect.EXPLORE_FEATURED,
            targetKind = targetKind,
            cost = 100,
            durationHours = 24,
            authorSlug = "mock-author",
            authorName = "Mock Author",
            postId = if (targetKind == BoostTargetKind.POST) 42 else null,
            postSlug = if (targetKind == BoostTargetKind.POST) "mock-post" else null,
            postLink = if (targetKind == BoostTargetKind.POST) "https://example.com/p/mock" else null,
            startedAt = "2026-01-01T10:00:00Z",
            expiresAt = "2026-01-02T10:00:00Z",
        )

    /**
     * Stub resources for the OnboardingTaskItem mock. Every string lookup returns "Start" whatever
     * the id or arguments, quantity strings are empty, and color and dimension lookups return
     * zero.
     */
    private fun mockAppResources(): AppResources =
        object : AppResources {
            override fun getString(id: Int): String = "Start"

            override fun getString(id: Int, arg: Any?): String = "Start"

            override fun getString(
                id: Int,
                vararg args: Any?,
            ): String = "Start"

            override fun getQuantityString(id: Int, quantity: Int): String = ""

            override fun getQuantityString(
                id: Int,
                quantity: Int,
                vararg args: Any?,
            ): String = ""

            override fun getColor(id: Int): Int = 0

            override fun getDimension(id: Int): Float = 0f

            // ColorDrawable(0) is fully transparent, so a drawable request draws nothing visible
            // without touching real resources.
            override fun getDrawable(id: Int): ColorDrawable = ColorDrawable(0)
        }
}
