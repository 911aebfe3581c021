/*
 * Robolectric tests that drive the logbook features through the app's own screens, from opening
 * and creating a logbook to editing, deleting, transfer, co-ownership and following. Most tests
 * follow the same order: sign up or sign in through AppStart, put data straight into the backend
 * through repositories resolved from Koin on a worker thread, launch the activity, then tap, type
 * and let time pass. Each test checks its result by reading back from the repositories, not only
 * from what the screen shows. The tests rely on the last signUp or signIn deciding who acts, so a
 * logbook made by createLogbook belongs to whoever signed up or in just before it. The private
 * helpers hold the multi-step flows: logbookFromThePlusButton runs through finishCreation and
 * search, typeIn fills the typed-in make and model screens, and answer plays the result of an
 * activity the app started for a result.
 */
package com.alvetec.ui.fragment.redesign.logbook

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.LogbookSubOwnerEntry
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.repository.logbook.LogbookRepository
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import android.widget.Checkable
import android.widget.EditText
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.repository.handbook.HandbookRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookOwnersFragment
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnershipStatus
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookType
import com.alvetec.ui.navigation.AppNavigator
import com.yalantis.ucrop.UCrop
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication

/** The logbook jobs (catalogue §15), each run from the launcher through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class LogbookJobsTest {

    /**
     * Each test runs under AppStart.BackendRule; the get: target puts the annotation on the
     * property's getter, where JUnit 4 looks for rules on a Kotlin property.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    // job 15.1 (a logbook with a cover, two gallery pictures and a post; the second picture opens the gallery on it)
    @Test
    fun logbookScreenShowsTheVehicle() {
        // The user signs up first, so createLogbook and the repository calls below act as this
        // user.
        AppStart.signUp()
        val logbook = createLogbook("Blue Comet")
        // Cover, two pictures and a post go in before launch, so the logbook screen loads all of
        // them when it first opens.
        AppStart.callOnWorkerThread {
            service<RedesignAuthorRepo>().changeLogbookCover(logbook.slug, Uri.fromFile(AppStart.imageFile("cover.jpg")))
            service<RedesignAuthorRepo>().addLogbookImagesImages(logbook.slug, listOf("one.jpg", "two.jpg").map { Uri.fromFile(AppStart.imageFile(it)) })
            service<PostsRepository>().createPost(PostCreate(channel = logbook.slug, title = "New tyres", tags = null, items = listOf(PostContentItemText(text = "Winter set on")), isShortVideo = false, category = null))
        }
        val activity = AppStart.launch()

        val screen = AppStart.navigate(activity) { openLogbook(logbook.slug) } as RedesignLogbookFragment

        AppStart.waitForTexts(activity, "Blue Comet", "New tyres")
        // waitFor is needed because the pictures appear only after loading; child 1 is the second
        // of the two pictures, so the gallery should read "2 of 2".
        AppStart.tap(AppStart.waitFor("the gallery's pictures") { screen.binding.logbookPictures.getChildAt(1) })
        AppStart.settle(activity)
        assertTrue(AppStart.shownFragments(activity).any { it.javaClass.simpleName == "GalleryFragment" })
        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).contains("2 of 2"))
    }

    // job 15.2 (with the make, model and generation pick of 15.3-15.5 and the country and city pick of 15.6), and 13.9: the garage
    // lists a logbook made as "My vehicle" under "Own vehicles" and one made as "Vehicle I drove" (picked over "My vehicle")
    // under "Driven vehicles"; the first is a Corolla found by the model search, its generation not known, the second a
    // Toyota model not listed, typed in from "Other"
    @Test
    fun logbooksCreatedFromPickedMakeModelAndPlaceOpenAndStandInTheGarageByOwnership() {
        // The returned user slug is kept so the end of the test can list this user's logbooks.
        val user = AppStart.signUp()
        val activity = AppStart.launch()

        logbookFromThePlusButton(activity, "Silver Arrow", listOf("My vehicle", "Current ride")) {
            search(activity, "coro")
            // RAV4 missing after typing "coro" shows the model list was filtered by the search.
            assertFalse("RAV4" in AppStart.shownTexts(activity))
            for (step in listOf("Corolla", "Don't know")) AppStart.clickText(activity, step, time = Duration.ofSeconds(1))
        }
        // Home, back again, shows the sheet of the onboarding task that the first logbook completed
        AppStart.clickText(activity, "Got it", time = Duration.ofSeconds(1))
        logbookFromThePlusButton(activity, "Press Car", listOf("My vehicle", "Current ride", "Vehicle I drove")) {
            // The "Other" entry leads to the input screens, and typeIn then fills in the model and
            // the generation in turn.
            AppStart.tap(activity.findViewById(R.id.otherContainer))
            AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
            typeIn(activity, "GR86", "ZN8")
        }
        // the garage, from the account sheet that a long press on the Profile tab opens (job 4.4)
        AppStart.longPress(activity.findViewById<ViewGroup>(R.id.navigation_profile).getChildAt(0))
        AppStart.clickText(activity, "See garage", time = Duration.ofSeconds(1))

        // The list order matters: filtering the shown texts keeps screen order, so each nickname
        // must appear right after its section heading.
        val sections = listOf("Own vehicles", "Silver Arrow", "Driven vehicles", "Press Car")
        AppStart.waitForTexts(activity, *sections.toTypedArray())
        assertEquals(sections, AppStart.shownTexts(activity).filter { it in sections })
        val logbooks = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getAllLogbooks(user) }.items
        // Compared as a set, because the order in which getAllLogbooks returns the logbooks is not
        // relied on.
        assertEquals(setOf("Corolla", "GR86"), logbooks.map { logbookDetails(it.slug).model?.name }.toSet())
    }

    // job 15.3, 15.4, 15.5 (a vehicle missing from the handbook: make, model and generation typed in)
    @Test
    fun logbookForATypedInVehicleKeepsItsMakeAndModel() {
        val user = AppStart.signUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toLogbookCreation() }

        // No make search here: "Make" leads straight to the "Other" entry, so make, model and
        // generation are all typed in.
        AppStart.clickText(activity, "Car", time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Make", time = Duration.ofSeconds(1))
        AppStart.tap(activity.findViewById(R.id.otherContainer))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        typeIn(activity, "Zastava", "Yugo", "Koral 45")
        finishCreation(activity, "Little Yugo")

        // single() also checks that exactly one logbook was created.
        val created = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getAllLogbooks(user) }.items.single()
        val model = logbookDetails(created.slug).model
        assertEquals("Zastava", model?.make?.name)
        assertEquals("Yugo", model?.name)
    }

    // job 15.7
    @Test
    fun deletingFromTheEditHubRemovesTheLogbook() {
        val (user, logbook, activity) = logbookOfANewUser("Old Banger") { openLogbook(it) }

        AppStart.clickText(activity, "Edit", time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Delete logbook", time = Duration.ofSeconds(1))
        // After the "Delete" choice, the positive button of the latest AlertDialog is tapped to
        // confirm.
        AppStart.clickText(activity, "Delete", time = Duration.ofSeconds(1))
        AppStart.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The slugs are compared with an empty list, so a failure names the logbooks that remain.
        assertEquals(emptyList<String>(), AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getAllLogbooks(user) }.items.map { it.slug })
    }

    // job 15.8 (the form shows the logbook's ownership status; the saved edit takes the newly picked one)
    @Test
    fun editedNicknameAndOwnershipStatusAreSaved() {
        val (_, logbook, activity) = logbookOfANewUser("Blue Comet") { toLogbookEditMainInfo(it) }
        // createLogbook saves CURRENT status, so the "Current ride" chip must already be checked
        // when the form opens.
        assertTrue(AppStart.shownTexts(activity).toString(), (AppStart.scrolledToText(activity, "Current ride") as? Checkable)?.isChecked == true)

        AppStart.type(AppStart.scrolledToText(activity, "Blue Comet") as EditText, "Red Comet")
        // Only the status changes; ownership stays MY, which the pair comparison below expects.
        AppStart.clickText(activity, "Former ride", time = Duration.ofSeconds(1))
        AppStart.tap(activity.findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        val details = logbookDetails(logbook.slug)
        // The shown texts serve as the failure message, to show what the screen held if the save
        // did not happen.
        assertEquals(AppStart.shownTexts(activity).toString(), "Red Comet", details.name)
        assertEquals(RedesignLogbookOwnership.MY to RedesignLogbookOwnershipStatus.FORMER, details.redesignLogbookOwnership to details.redesignLogbookOwnershipStatus)
    }

    // job 15.9
    @Test
    fun vehicleSpecificationWithPickedColourIsSaved() {
        val (_, logbook, activity) = logbookOfANewUser("Blue Comet") { toLogbookEditAdditionalInfo(it) }

        AppStart.clickText(activity, "Color", time = Duration.ofSeconds(1))
        // The picked "Black" is expected to be stored as the lower-case value "black".
        AppStart.clickText(activity, "Black", time = Duration.ofSeconds(1))
        AppStart.type(AppStart.scrolledToText(activity, "License plate") as EditText, "MAB1234")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        AppStart.tap(activity.findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        val details = logbookDetails(logbook.slug)
        assertEquals("black", details.color)
        assertEquals("MAB1234", details.licensePlate)
    }

    // job 15.10 (the system photo picker and the crop screen answer as they would); two pictures picked for the gallery
    // show on the logbook, and the second opens the gallery on it
    @Test
    fun pickedAndCroppedCoverIsUploadedToTheLogbook() {
        val (_, logbook, activity) = logbookOfANewUser("Blue Comet") { openLogbook(it) }
        // The logbook screen is the last shown fragment, and its binding is needed later for
        // pull-to-refresh and the pictures.
        val screen = AppStart.shownFragments(activity).last() as RedesignLogbookFragment
        AppStart.clickText(activity, "Add cover", time = Duration.ofSeconds(1))

        AppStart.tap(activity.findViewById(R.id.btnAddCover))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        val picked = AppStart.imageFile("cover.png")
        // The first activity started for a result is the photo picker; its reply carries the
        // picked file's URI as data.
        answer(activity) { Intent().setData(Uri.fromFile(picked)) }
        // The second is the crop screen: the test copies the picked file to the output URI that
        // the app passed in, so the file exists, and replies with both URIs as UCrop returns them.
        answer(activity) { cropIntent ->
            val output = cropIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            picked.copyTo(File(output.path!!), overwrite = true)
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output).putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(picked))
        }

        assertNotNull(logbookDetails(logbook.slug).cover)
        AppStart.tap(activity.findViewById(R.id.btnAddImages))
        val pictures = listOf("one.png", "two.png").map { Uri.fromFile(AppStart.imageFile(it)) }
        // ClipData with two items stands for a multi-select from the picker.
        answer(activity) { Intent().apply { clipData = ClipData.newRawUri(null, pictures[0]).apply { addItem(ClipData.Item(pictures[1])) } } }
        activity.onBackPressed()
        // Back, then a pull-down refresh, so the screen reloads and shows the uploaded pictures.
        AppStart.pullDown(activity, screen.binding.refreshLayout)
        AppStart.tap(AppStart.waitFor("the gallery's pictures") { screen.binding.logbookPictures.getChildAt(1) })
        AppStart.settle(activity)
        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).contains("2 of 2"))
    }

    // job 15.11
    @Test
    fun transferToAChosenUserWaitsForTheirAnswer() {
        // The recipient signs up first; the returned slug serves both as the search query and,
        // below, as the expected receiver name.
        val recipient = AppStart.signUp("heir")
        AppStart.signUp()
        val logbook = createLogbook("Family Wagon")
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toLogbookTransfer(logbook.slug) }

        AppStart.type(activity.findViewById(R.id.etSearch), recipient)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The result row is found by the name the app shows for the recipient, not by the slug.
        AppStart.tap(AppStart.viewWithText(activity.findViewById(R.id.rvItems), shownName(recipient))!!)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        AppStart.clickText(activity, "Transfer logbook", time = Duration.ofSeconds(1))

        val details = logbookDetails(logbook.slug)
        // After the transfer the logbook is only locked and records its receiver; ownership moves
        // only when the recipient accepts.
        assertTrue(details.isTransferLocked)
        assertEquals(recipient, details.transferReceiverName)
    }

    // job 15.12
    @Test
    fun acceptedTransferMakesTheRecipientTheOwner() {
        val recipient = AppStart.signUp("heir")
        AppStart.signUp()
        val logbook = createLogbook("Family Wagon")
        // transferLogbook needs the numeric id, which comes from the logbook details.
        val logbookId = logbookDetails(logbook.slug).id
        AppStart.callOnWorkerThread { service<LogbookRepository>().transferLogbook(logbookId, recipient) }
        // The recipient signs in before launch, so the interactions screen shows the transfer
        // offer to them.
        AppStart.signIn(recipient)
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toInteractions() }

        // The offer's text holds more than this phrase, so it is matched by part of its text.
        tapContaining(activity, "wants to hand")
        AppStart.clickText(activity, "Become an owner", time = Duration.ofSeconds(1))

        assertEquals(recipient, logbookDetails(logbook.slug).ownerSlug)
    }

    // job 15.13
    @Test
    fun invitedFormerOwnerIsPendingOnTheLogbook() {
        val invitee = AppStart.signUp("seller")
        AppStart.signUp()
        val logbook = createLogbook("Family Wagon")
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toLogbookFormerOwnersManage(logbook.slug) }

        AppStart.clickText(activity, "Add someone", time = Duration.ofSeconds(1))
        AppStart.type(activity.findViewById(R.id.etSearch), invitee)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The shown name is one text view inside the result row; its parent is the row whose
        // btnAction sends the invite.
        val row = AppStart.viewWithText(activity.findViewById(R.id.rvItems), shownName(invitee))!!.parent as View
        AppStart.tap(row.findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // Right after the invite the person is in pendingSubOwners, not yet in subOwners.
        assertEquals(listOf(invitee), logbookDetails(logbook.slug).pendingSubOwners.map { it.author.slug })
    }

    // job 15.14
    @Test
    fun acceptedCoOwnerInviteWithYearsListsTheCoOwner() {
        // Here the seller is already signed in, so the invite shows in their interactions.
        val (invitee, _, logbook) = sellerInvitedToCoOwn()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toInteractions() }

        tapContaining(activity, "invites you to co-own")
        AppStart.clickText(activity, "Become a co-owner", time = Duration.ofSeconds(1))
        AppStart.type(AppStart.scrolledToText(activity, "Start year (e.g., 2000)") as EditText, "2015")
        AppStart.type(AppStart.scrolledToText(activity, "End year (e.g., 2010)") as EditText, "2019")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        AppStart.tap(activity.findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        val coOwner = logbookDetails(logbook.slug).subOwners.single()
        assertEquals(invitee, coOwner.author.slug)
        // startedAt is compared on its first four characters, the year that was typed in.
        assertEquals("2015", coOwner.startedAt?.take(4))
    }

    // job 15.15
    @Test
    fun ownersListShowsTheCoOwnerWithTheirYears() {
        val (_, coOwnerAuthor, logbook) = sellerInvitedToCoOwn()
        val invite = logbookDetails(logbook.slug).pendingSubOwners.single()
        // The invite is accepted through the use case with years 2015 to 2019, not through the
        // screens, so only the owners list is under test.
        AppStart.callOnWorkerThread { service<LogbookSubOwnerUseCase>().acceptInvite(invite.id, 2015, 2019) }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { openLogbook(logbook.slug) }

        // The co-owner count label on the logbook screen leads to the owners list.
        AppStart.clickText(activity, "1 co-owner", time = Duration.ofSeconds(1))

        assertTrue(AppStart.shownFragments(activity).last() is LogbookOwnersFragment)
        val texts = AppStart.shownTexts(activity)
        // The co-owner's name and the year range "2015 - 2019" must both be shown.
        assertTrue(texts.toString(), coOwnerAuthor.canonicalName in texts && "2015 - 2019" in texts)
    }

    // job 15.16
    @Test
    fun coOwnerLeavingKeepsTheLogbookWithoutThem() {
        val (_, _, logbook) = sellerInvitedToCoOwn()
        val invite = logbookDetails(logbook.slug).pendingSubOwners.single()
        AppStart.callOnWorkerThread { service<LogbookSubOwnerUseCase>().acceptInvite(invite.id, 2015, 2019) }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { openLogbook(logbook.slug) } as RedesignLogbookFragment

        AppStart.chooseInTopBarMenu(activity, screen.requireView(), "Leave logbook")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The posts choice comes before the final "Leave" confirmation.
        AppStart.clickText(activity, "Keep your posts", time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Leave", time = Duration.ofSeconds(1))

        // Leaving empties subOwners; the logbook itself stays readable through getLogbook.
        assertEquals(emptyList<LogbookSubOwnerEntry>(), logbookDetails(logbook.slug).subOwners)
    }

    // rules: the garage

    @Test
    fun aNewUsersEmptyGarageOffersToAddAVehicle() {
        AppStart.signUp()
        val activity = AppStart.launch()
        AppStart.longPress(activity.findViewById<ViewGroup>(R.id.navigation_profile).getChildAt(0))
        AppStart.clickText(activity, "See garage", time = Duration.ofSeconds(1))

        // An empty garage offers "Add vehicle", which leads to the vehicle type choice that
        // includes "Car".
        AppStart.clickText(activity, "Add vehicle", time = Duration.ofSeconds(1))
        assertTrue(AppStart.shownTexts(activity).toString(), "Car" in AppStart.shownTexts(activity))
    }

    // rules: the logbook screen

    @Test
    fun visitorFollowsALogbookFromItsButtonAndUnfollowsItAgain() {
        // The owner signs up and creates the logbook; the second signUp makes the one who opens it
        // a visitor.
        AppStart.signUp("owner")
        val logbook = createLogbook("Blue Comet")
        AppStart.signUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { openLogbook(logbook.slug) }
        // A visitor sees Follow and not the owner's Edit.
        assertTrue(AppStart.shownTexts(activity).toString(), "Follow" in AppStart.shownTexts(activity) && "Edit" !in AppStart.shownTexts(activity))

        AppStart.clickText(activity, "Follow", time = Duration.ofSeconds(1))
        // The backend's subscription status is read back after each tap, not only the button's
        // label.
        assertEquals(SubscriptionStatus.SUBSCRIBED, subscription(logbook.slug))
        AppStart.clickText(activity, "Unfollow", time = Duration.ofSeconds(1))

        assertTrue(AppStart.shownTexts(activity).toString(), "Follow" in AppStart.shownTexts(activity))
        assertEquals(SubscriptionStatus.AVAILABLE, subscription(logbook.slug))
    }

    @Test
    fun aPersonOpenedAsALogbookLeavesTheScreenSayingWhy() {
        val user = AppStart.signUp()
        val activity = AppStart.launch()

        // A user's own slug is opened as a logbook, which the app cannot load as one.
        AppStart.navigate(activity) { openLogbook(user) }

        // The toast carries the slug, e.g. "logbook data null for slug " followed by the user's
        // slug.
        assertEquals("logbook data null for slug $user", ShadowToast.getTextOfLatestToast())
        assertFalse(AppStart.shownFragments(activity).any { it is RedesignLogbookFragment })
    }

    /**
     * Reads the signed-in user's subscription status to the logbook's author from the full logbook
     * info.
     */
    private fun subscription(slug: String) = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getFullLogbookInfoBySlug(slug).author.subscription }

    /**
     * Makes a logbook as a user does: +, "Add new car to your garage", a Toyota found by the make search, its model and
     * generation as [pickModel] picks them, the rest of the form with [ownership]'s choices; the new logbook opens, and the
     * system Back closes its review sheet, then the logbook.
     */
    private fun logbookFromThePlusButton(activity: Activity, nickname: String, ownership: List<String>, pickModel: () -> Unit) {
        // Each step waits up to a second for its text to show before the tap.
        AppStart.tap(activity.findViewById(R.id.navAdd))
        AppStart.clickText(activity, "Add new car to your garage", time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Car", time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Make", time = Duration.ofSeconds(1))
        search(activity, "toy")
        AppStart.clickText(activity, "Toyota", time = Duration.ofSeconds(1))
        pickModel()
        finishCreation(activity, nickname, ownership)
        assertTrue(AppStart.shownFragments(activity).any { it is RedesignLogbookFragment })
        // The latest dialog is the new logbook's review sheet; Back on it first, then Back on the
        // activity closes the logbook.
        ShadowDialog.getLatestDialog().onBackPressed()
        activity.onBackPressed()
        // the task's sheet comes a second after the save (MTaskService waits it out on the clock, which moves only as time passes)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
    }

    /** Fills the rest of the creation form (place, found by the pickers' search, ownership, nickname) and saves it. */
    private fun finishCreation(activity: Activity, nickname: String, ownership: List<String> = listOf("My vehicle", "Current ride")) {
        // The country and city pickers are filtered by search, and a name that should fall out of
        // the list is checked to be absent.
        AppStart.clickText(activity, "Country", time = Duration.ofSeconds(1))
        search(activity, "germ")
        assertFalse("Japan" in AppStart.shownTexts(activity))
        AppStart.clickText(activity, "Germany", time = Duration.ofSeconds(1))
        search(activity, "mun")
        assertFalse("Nuremberg" in AppStart.shownTexts(activity))
        // Munich is picked, then each ownership chip in the given order, so the last choice
        // decides what the form shows.
        for (step in listOf("Munich") + ownership) AppStart.clickText(activity, step, time = Duration.ofSeconds(1))
        // the ownership chips stay; the status chips show under them only while "My vehicle" is the last choice
        val form = AppStart.shownTexts(activity)
        // Both ownership chips stay shown whatever was picked.
        assertTrue(form.toString(), "My vehicle" in form && "Vehicle I drove" in form)
        assertEquals(form.toString(), ownership.last() != "Vehicle I drove", form.indexOf("Current ride") > form.indexOf("Vehicle I drove"))
        AppStart.clickText(activity, "Description", time = Duration.ofSeconds(1))
        // The description opens its own input screen, the last shown fragment, and "Done" is
        // looked for only inside it.
        val input = AppStart.shownFragments(activity).last().requireView()
        AppStart.type(input.findViewById(R.id.etInputTextField), "Bought new, kept for years")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        AppStart.clickText(activity, "Done", input)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The field's label uses a typographic apostrophe, so it is written as an escape.
        AppStart.type(AppStart.scrolledToText(activity, "Vehicle\u2019s nickname") as EditText, nickname)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        AppStart.tap(activity.findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
    }

    /** Taps Search on the top bar of the picker in front, types [query] into its field and waits out the list's reload. */
    private fun search(activity: Activity, query: String) {
        // The picker is the last shown fragment; Search and its field are looked for only in that
        // view.
        val screen = AppStart.shownFragments(activity).last().requireView()
        AppStart.clickText(activity, "Search", screen)
        // single fails unless exactly one shown EditText is on the picker after Search is tapped.
        AppStart.type(AppStart.editTexts(screen).single { it.isShown }, query)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
    }

    /** Types each of [names] into the input screen in front (make, model, generation in turn) and goes on from it. */
    private fun typeIn(activity: Activity, vararg names: String) {
        for (typed in names) {
            // The view is looked up again on each pass, because each tap on btnAction brings up
            // the next input screen.
            val screen = AppStart.shownFragments(activity).last().requireView()
            AppStart.type(screen.findViewById(R.id.text), typed)
            AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
            AppStart.tap(screen.findViewById(R.id.btnAction))
            AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        }
    }

    /** Answers the activity the app started for a result (a picker, the crop screen) with [reply]. */
    private fun answer(activity: Activity, reply: (Intent) -> Intent) {
        // Waits for the next activity the app started for a result; the reply lambda gets that
        // intent, so the crop reply can read the output URI from it.
        val started = AppStart.waitFor("an activity started for a result") { shadowOf(activity).nextStartedActivityForResult }
        // Each answer reports RESULT_OK.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, reply(started.intent))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
    }

    /** The name the app shows for the user [slug]. */
    private fun shownName(slug: String): String = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getFullUserInfoBySlug(slug).author.canonicalName }

    /**
     * Reads the logbook's stored details on a worker thread; most tests check their result this
     * way.
     */
    private fun logbookDetails(slug: String): LogbookDetails = AppStart.callOnWorkerThread { service<LogbookRepository>().getLogbook(slug) }

    /** Taps the first shown text that contains [part]. */
    private fun tapContaining(activity: Activity, part: String) {
        // Depth-first search in child order that skips any view not shown, with its whole subtree,
        // and returns the first TextView containing the part.
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text?.contains(part) == true) return view
            if (view is ViewGroup) for (index in 0 until view.childCount) find(view.getChildAt(index))?.let { return it }
            return null
        }
        // If nothing matches, the error lists the shown texts to help find the failure.
        AppStart.tap(find(activity.window.decorView) ?: error("no \"$part\" in ${AppStart.shownTexts(activity)}"))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
    }

    /** Signs up a new user with a logbook named [name] and starts the program on the screen [command] opens for it; returns the user, the logbook and the activity. */
    private fun logbookOfANewUser(name: String, command: AppNavigator.(slug: String) -> Unit): Triple<String, Author, Activity> {
        val user = AppStart.signUp()
        val logbook = createLogbook(name)
        val activity = AppStart.launch()
        // The command gets the new logbook's slug and runs on the navigator, e.g. openLogbook or
        // toLogbookEditMainInfo.
        AppStart.navigate(activity) { command(logbook.slug) }
        return Triple(user, logbook, activity)
    }

    /**
     * A seller, signed up first, whom a new owner invites to co-own the owner's logbook "Family Wagon";
     * the seller signed in again. Returns the seller's name and author, and the logbook.
     */
    private fun sellerInvitedToCoOwn(): Triple<String, Author, Author> {
        val seller = AppStart.signUp("seller")
        // The seller's author id is read while the seller is still signed in, since the invite
        // needs it.
        val sellerAuthor = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getMyProfile() }
        // The second signUp makes the new owner the one who creates the logbook and sends the
        // invite.
        AppStart.signUp()
        val logbook = createLogbook("Family Wagon")
        val logbookId = logbookDetails(logbook.slug).id
        AppStart.callOnWorkerThread { service<LogbookSubOwnerUseCase>().invite(logbookId, sellerAuthor.id) }
        // The seller signs in again, so the test starts as the invited person.
        AppStart.signIn(seller)
        return Triple(seller, sellerAuthor, logbook)
    }

    /**
     * Builds the same logbook every time: a Toyota Corolla car from Munich, Germany, owned as MY
     * with CURRENT status and the description "Daily driver"; only the nickname varies.
     */
    private fun createLogbook(name: String): Author = AppStart.callOnWorkerThread {
        val handbook = service<HandbookRepository>()
        // Each handbook lookup asks for page 1 of 30 filtered by name and takes the first result,
        // so first() throws if a search finds nothing.
        val make = handbook.getMakes(VehicleType.CAR, 1, 30, "Toyota").items.first()
        val model = handbook.getModels(VehicleType.CAR, make, 1, 30, "Corolla").items.first()
        val country = handbook.getCountries(1, 30, "Germany").items.first()
        val city = handbook.getCities(country, 1, 30, "Munich").items.first()
        // The created logbook's author is returned; its slug is what the tests navigate to.
        service<RedesignAuthorRepo>().createLogbook(
            RedesignLogbookMainInfoModel(
                RedesignLogbookType.CAR, make, model, null, country, city,
                RedesignLogbookOwnership.MY, RedesignLogbookOwnershipStatus.CURRENT, name, "Daily driver"
            )
        ).author
    }

    /**
     * Resolves a dependency of type T from the global Koin context; reified keeps the type known
     * at run time.
     */
    private inline fun <reified T : Any> service(): T = GlobalContext.get().get()
}
