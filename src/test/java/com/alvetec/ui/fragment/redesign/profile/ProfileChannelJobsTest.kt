/*
 * Robolectric tests that drive the profile, social-graph and channel screens end to end: each test
 * signs users up on the backend prepared by AppStart.BackendRule, launches the app, moves through
 * its navigator and views, and then checks what is shown as well as what the backend now holds,
 * read through repositories and use cases resolved from Koin. The private helpers build each
 * starting state. They sign up any second user before the viewer and log that user out again, so
 * the viewer's session is the one the launched app sees. The shared field me holds the viewer's
 * slug and is valid only after a helper or the test itself has assigned it.
 */
package com.alvetec.ui.fragment.redesign.profile

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.TheApp
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.alvetec.ui.activity.MyUCropActivity
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.MxState
import com.alvetec.ui.chats.ui.screens.messages.v2.ChatMessagesV2Fragment
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.fragment.redesign.profile.my.RedesignProfileMyFragment
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.ui.fragment.redesign.logbook.all.autobrand.RedesignAllAutoBrandLogbooksFragment
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnershipStatus
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookType
import java.time.Duration
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.ui.fragment.redesign.channel.RedesignChannelFragment
import com.alvetec.ui.fragment.redesign.channel.all.RedesignAllChannelsFragment
import com.alvetec.ui.fragment.redesign.profile.followlist.FollowListFragment
import com.alvetec.ui.fragment.redesign.profile.followlist.FollowListTab
import com.alvetec.R
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.repositories.FollowListRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication

/** The jobs of profiles, the social graph and channels, run from the program's start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class ProfileChannelJobsTest {

    @get:Rule
    val backendRule = AppStart.BackendRule()

    // job 13.1
    @Test
    fun anotherUsersProfileShowsTheirNameAndActions() {
        // The pair's second value is the other user's slug; the viewer's slug is stored in me by
        // the helper.
        val (activity, other) = signedInWithAnotherUser()
        // The block runs on the app's navigator, and the fragment shown on top after it is
        // returned as the screen to inspect.
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }

        assertTrue(screen is ProfileRedesignFragment)
        // The profile shows the handle with an @ prefix, and the Follow and Message actions are
        // there because the viewer does not yet follow this user.
        AppStart.waitForTexts(activity, "@$other", "Follow", "Message")
        // otherUser gave this user an avatar, so the avatar view has a real picture to load.
        AppStart.waitForPicture(screen.requireView().findViewById(R.id.ivAvatar))
    }

    // job 13.2
    @Test
    fun profileTabShowsTheOwnProfileWithItsEditButtonAndBalance() {
        // With @LazyApplication ON, Robolectric creates the application object on first access;
        // this call makes that happen here, before the sign-up below.
        ApplicationProvider.getApplicationContext<TheApp>()
        me = AppStart.signUp()
        val activity = AppStart.launch()
        // Taps the profile item of the bottom navigation, which opens the viewer's own profile.
        AppStart.tap(activity.findViewById(R.id.navigation_profile))
        // Lets pending main-thread work run so the profile fragment and its sheet are shown before
        // the checks.
        AppStart.settle(activity)

        // a new user's own profile also shows the welcome sheet on top (job 6.5)
        assertTrue(AppStart.shownFragments(activity).any { it is RedesignProfileMyFragment })
        // The sign-up reward, read from the backend without the wallet sheet opened first.
        AppStart.waitForTexts(activity, "@$me", "Edit profile", "20 MPoints")
        // "Add logbook" sits in the garage further down
        AppStart.scrolledToText(activity, "Add logbook")
    }

    // job 13.3
    @Test
    fun followOnAProfileMakesTheViewerAFollower() {
        // Every test in this file starts from fresh sign-ups, so the follower list checked below
        // starts out empty.
        val (activity, other) = signedInWithAnotherUser()
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }
        // The search is limited to the profile's own view, so a Follow label elsewhere in the
        // activity cannot be clicked by mistake.
        AppStart.clickText(activity, "Follow", screen.requireView())

        // Unfollow replacing Follow shows that the screen took in the backend's answer; Message
        // stays the same.
        AppStart.waitForTexts(activity, "Unfollow", "Message")
        // Exactly one entry, the viewer, shows that the single tap made one follow and made no
        // duplicate.
        assertEquals(listOf(me), followersOf(other))
        // The app then refreshes its signed-in author, who stays the viewer, now following one.
        val viewer = AppStart.waitFor("the signed-in author refreshed") {
            // The block yields null while the cache still holds the viewer with a subscription
            // count other than 1. It finishes as soon as the viewer shows one subscription, or as
            // soon as the cache holds some other author; in that second case the slug check below
            // fails.
            koin<AuthorRepository>().getCachedAuthor()?.takeIf { it.slug != me || it.counters?.subscriptions == 1 }
        }
        // Guards the case the wait above lets through: a cached author whose slug is not the
        // viewer's.
        assertEquals(me, viewer.slug)

        // The same screen instance now offers Unfollow, and tapping it must send the opposite
        // request.
        AppStart.clickText(activity, "Unfollow", screen.requireView())
        AppStart.waitForTexts(activity, "Follow")
        // The list is back to empty, so the unfollow removed the one follow record.
        assertEquals(emptyList<String>(), followersOf(other))
    }

    // job 13.4
    @Test
    fun muteFromTheProfileMenuMutesTheAuthor() {
        // Mute is reached through the top bar's overflow menu of the other user's profile.
        val (activity, other) = signedInWithAnotherUser()
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }
        AppStart.chooseInTopBarMenu(activity, screen.requireView(), "Mute")

        val muted = AppStart.waitFor("the author muted") {
            // takeIf turns an empty first result into null, so the wait goes on until the mute
            // reaches the backend.
            runBlocking { koin<AuthorRepository>().getMutedPosters(1) }.items.takeIf { it.isNotEmpty() }
        }
        // Only the other user may be muted; the viewer or any extra entry would break the
        // equality.
        assertEquals(listOf(other), muted.map { it.slug })
    }

    // job 13.5
    @Test
    fun blockFromTheProfileMenuPutsTheAuthorOnTheBlocklist() {
        // The block test has the same setup as the mute test, so only the menu item and the list
        // that is read differ.
        val (activity, other) = signedInWithAnotherUser()
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }
        AppStart.chooseInTopBarMenu(activity, screen.requireView(), "Block")

        val blocked = AppStart.waitFor("the author blocked") {
            // An empty blocklist yields null, so waitFor keeps trying until the block has been
            // stored.
            runBlocking { koin<AuthorRepository>().getBlockedAuthors(1) }.items.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf(other), blocked.map { it.slug })
    }

    // job 13.6
    @Test
    fun reportFromTheProfileMenuSendsTheChosenReason() {
        // The Report item opens a dialog fragment rather than a new screen.
        val (activity, other) = signedInWithAnotherUser()
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }
        AppStart.chooseInTopBarMenu(activity, screen.requireView(), "Report")
        // The report dialog is the last fragment shown, since it was opened last.
        val dialog = AppStart.shownFragments(activity).last()
        assertTrue(dialog is ReportConfirmDialog)
        // Picking a reason in the dialog's own view sends the report; no separate confirm step
        // follows.
        AppStart.clickText(activity, "Spam", dialog.requireView())

        // Only a toast with exactly this text ends the wait, so an error toast does not count as
        // success.
        AppStart.waitFor("the report's toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Post reported" } }
    }

    // job 13.6: the system recreates the open report dialog without its reasons and listener
    @Test
    fun reportDialogOpenWhenTheScreenTurnsClosesOverTheProfile() {
        // The dialog is opened the same way as in the report test above, but no reason is chosen
        // before the activity is recreated.
        val (activity, other) = signedInWithAnotherUser()
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }
        AppStart.chooseInTopBarMenu(activity, screen.requireView(), "Report")
        assertTrue(AppStart.shownFragments(activity).last() is ReportConfirmDialog)

        // Recreation gives a new activity instance, and every later lookup has to use it instead
        // of the old one.
        val turned = AppStart.recreate(activity)

        // Classes are compared because the recreated profile is a new fragment object; the report
        // dialog must no longer be on top.
        assertEquals(screen.javaClass, AppStart.shownFragments(turned).last().javaClass)
    }

    // job 13.7
    @Test
    fun messageOnAProfileOpensADirectChat() {
        // The viewer does not follow the other user here, so the chat opens without a follow
        // first.
        val (activity, other) = signedInWithAnotherUser()
        val screen = AppStart.navigate(activity) { openAuthorProfile(other) }
        AppStart.clickText(activity, "Message", screen.requireView())

        // The cast yields null until the chat fragment is on top, which is the signal to stop
        // waiting.
        AppStart.waitFor("the chat screen") { AppStart.shownFragments(activity).last() as? ChatMessagesV2Fragment }
        // A user signed up as rider is shown as rider Driver, and a chat that has just been opened
        // shows the empty-history text.
        AppStart.waitForTexts(activity, "rider Driver", "There is not a single message")
    }

    // job 13.8
    @Test
    fun followingListShowsTheFollowedUser() {
        // This test needs both users signed up, but nothing is done on the other user's profile.
        val (activity, other) = signedInWithAnotherUser()
        // The follow is made directly through the repository while the viewer is signed in, so the
        // Following list has one entry before the screen opens.
        runBlocking { koin<FollowListRepository>().followAuthor(other) }
        // The tab is passed by its enum name, which is the string form the navigator command
        // takes.
        val screen = AppStart.navigate(activity) { toFollowList(me, FollowListTab.FOLLOWING.name, true) }

        // The navigator result must be the follow list screen itself, not a wrapper or another
        // screen.
        assertTrue(screen is FollowListFragment)
        AppStart.waitForTexts(activity, "rider Driver")
        // The name's text view and the avatar share a row, so the avatar is found through the name
        // view's parent.
        AppStart.waitForPicture((AppStart.viewWithText(screen.requireView(), "rider Driver")!!.parent as View).findViewById(R.id.ivAvatar))

        // the Followers tab lists no one, as no one follows the viewer; back on Following, the search finds the user by
        // part of the name and no one by another
        AppStart.clickText(activity, "Followers", screen.requireView(), Duration.ofSeconds(1))
        // The viewer has no followers, so the Followers tab shows its empty text.
        AppStart.waitForTexts(activity, "No followers yet")
        // Back on Following, the search field belongs to this tab, and the next line finds it by
        // its hint text.
        AppStart.clickText(activity, "Following", screen.requireView(), Duration.ofSeconds(1))
        // The field is found by its Search text, which is its hint while the field is empty.
        val search = AppStart.viewWithText(screen.requireView(), "Search") as EditText
        AppStart.type(search, "nobody")
        // A second of main-thread time passes so that any delayed handling of the query has run
        // before the result is checked.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // nobody matches no name in the list, so the list shows its empty-search text.
        AppStart.waitForTexts(activity, "Nothing found")
        // ride is part of rider Driver, so the same user comes back.
        AppStart.type(search, "ride")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The check runs only after the clock has moved on, so it sees the result of the second
        // query and not of the first.
        AppStart.waitForTexts(activity, "rider Driver")
    }

    // job 13.9 (channels and a logbook just made, none with a cover of its own)
    @Test
    fun allChannelsAndAllLogbooksScreensListTheUsersOwn() {
        // The first channel's slug is not needed; the test checks names shown on screen.
        val (activity, _) = signedInWithChannel("Night Riders")
        // A second channel of the same viewer, so the list must show more than one entry.
        createChannel("Dawn Patrol")
        // A personal logbook for the garage check at the end, made through the repository rather
        // than through the form.
        runBlocking { koin<RedesignAuthorRepo>().createLogbook(corolla("Silver Arrow")) }
        // The profile link passed here is the base the Share action builds on.
        val screen = AppStart.navigate(activity) { toAllChannelsScreen(me, "Driver", "https://stage.app.example/$me") }

        assertTrue(screen is RedesignAllChannelsFragment)
        // Both channels and the Add channel entry must be listed for the viewer's own list.
        AppStart.waitForTexts(activity, "Night Riders", "Dawn Patrol", "Add channel")
        AppStart.clickText(activity, "Share", screen.requireView())
        // The chooser is found by its action; other started intents before it are skipped and used
        // up by startedIntent.
        val chooser = startedIntent(activity) { it.action == Intent.ACTION_CHOOSER }
        // The shared text is the wrapped intent's EXTRA_TEXT; for a viewer with slug x it must end
        // in /x/channels. The typed getParcelableExtra overload with a class argument is the API
        // 33 form.
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/$me/channels"))

        // The second screen is opened on the same activity, so the garage list shows above the
        // channel list.
        AppStart.navigate(activity) { toAllLogbooksScreen(me, "Driver", "https://stage.app.example/$me") }
        // Garage is the screen's heading, and Silver Arrow is the logbook made by name above.
        AppStart.waitForTexts(activity, "Garage", "Silver Arrow")
    }

    // job 14.1
    @Test
    fun channelScreenShowsTheChannel() {
        // The pair's second value is the channel slug that createChannel returned.
        val (activity, channel) = signedInWithChannel("Night Riders")
        // openChannel takes the slug, not the display name.
        val screen = AppStart.navigate(activity) { openChannel(channel) }

        assertTrue(screen is RedesignChannelFragment)
        // The handle follows from createChannel: Night Riders becomes night_riders. Add post shows
        // because the viewer owns the channel.
        AppStart.waitForTexts(activity, "Night Riders", "@night_riders", "Add post")

        // the channel's name leads to the channel's page
        AppStart.clickText(activity, "Night Riders", screen.requireView())
        // Only a channel fragment that is a different object from the first screen counts, so a
        // tap that leaves the same screen in place keeps the wait going.
        AppStart.waitFor("the channel's page from its name") { AppStart.shownFragments(activity).last().takeIf { it is RedesignChannelFragment && it !== screen } }
    }

    // job 14.2
    @Test
    fun createChannelFormMakesTheChannelAndOpensIt() {
        // The application is touched first for the same lazy-start reason as in the other tests.
        ApplicationProvider.getApplicationContext<TheApp>()
        me = AppStart.signUp()
        val activity = AppStart.launch()
        // The form is opened directly through the navigator instead of through the channel list.
        val form = AppStart.navigate(activity) { navigateToCreateChannel() }
        setField(form.requireView(), "Channel name", "Dawn Patrol")
        // The short name is typed with a space; the checks below expect @dawn_patrol, so the value
        // stored has an underscore.
        setField(form.requireView(), "Channel short name", "dawn patrol")
        // Description is not typed in place; tapping it opens a separate text input screen.
        AppStart.clickText(activity, "Description", form.requireView())
        // The text input screen is now the last fragment shown.
        val input = AppStart.shownFragments(activity).last()
        AppStart.type(input.requireView().findViewById(R.id.etInputTextField), "Sunrise rides")
        // Done closes the input screen and hands the text back to the form.
        AppStart.clickText(activity, "Done", input.requireView())
        // After Done the form is on top again, so the last fragment shown is looked up again
        // instead of using form.
        AppStart.clickText(activity, "Create channel", AppStart.shownFragments(activity).last().requireView())

        // Creating the channel opens it, so the wait ends when a channel fragment is on top.
        AppStart.waitFor("the new channel's screen") { AppStart.shownFragments(activity).last() as? RedesignChannelFragment }
        AppStart.waitForTexts(activity, "Dawn Patrol", "@dawn_patrol")
        // The description is not shown among the checked texts, so it is read back from the
        // backend by the slug.
        val channel = runBlocking { koin<RedesignAuthorRepo>().getFullChannelInfoBySlug("dawn_patrol") }
        // The text given on the input screen must have been sent with the create request.
        assertEquals("Sunrise rides", channel.generalInfo.description)
    }

    // job 14.3
    @Test
    fun channelInfoFormSavesTheNewName() {
        // The main info form starts filled with the channel's current values.
        val (activity, channel) = signedInWithChannel("Night Riders")
        val form = AppStart.navigate(activity) { toChannelMainInfo(channel) }
        // The name field is found by its current value, then its text is replaced by the new name.
        AppStart.type(AppStart.viewWithText(form.requireView(), "Night Riders") as EditText, "Late Riders")
        // Save changes sends the form, and the backend read below checks the result.
        AppStart.clickText(activity, "Save changes", form.requireView())

        AppStart.waitFor("the new name saved") {
            // Yields null until the backend returns the new name, so the wait ends only once the
            // change is stored.
            runBlocking { koin<RedesignAuthorRepo>().getFullChannelInfoBySlug(channel) }.author.takeIf { it.name == "Late Riders" }
        }
    }

    // job 14.3 through the text input screen of job 4.7, which cleans a double space
    @Test
    fun descriptionTypedWithADoubleSpaceIsSavedWithOne() {
        // The default channel name is enough here; only the description changes.
        val (activity, channel) = signedInWithChannel()
        val form = AppStart.navigate(activity) { toChannelMainInfo(channel) }
        AppStart.clickText(activity, "Description", form.requireView())
        val input = AppStart.shownFragments(activity).last()
        // The two spaces between the words are the input that is to be cleaned.
        AppStart.type(input.requireView().findViewById(R.id.etInputTextField), "Sunrise  rides")
        AppStart.clickText(activity, "Done", input.requireView())
        // Save changes is tapped on the form, which holds the cleaned text returned by the input
        // screen.
        AppStart.clickText(activity, "Save changes", form.requireView())

        AppStart.waitFor("the cleaned description saved") {
            // The wait ends only when the stored description has a single space; a stored double
            // space keeps it failing.
            runBlocking { koin<RedesignAuthorRepo>().getFullChannelInfoBySlug(channel) }.generalInfo.description.takeIf { it == "Sunrise rides" }
        }
    }

    // job 14.4
    @Test
    fun channelEditHubDeletesTheChannelAfterConfirmation() {
        // The helper leaves the delete sheet shown on the activity.
        val activity = deleteChannelSheetFromTheEditHub()
        // No root view is given, so Delete is searched for in the whole activity, which holds the
        // sheet.
        AppStart.clickText(activity, "Delete")
        // The sheet's Delete opens an AlertDialog, and its positive button confirms the deletion.
        AppStart.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // The channel list of the viewer is empty only after the backend has deleted the one
        // channel.
        AppStart.waitFor("the channel deleted") { runBlocking { koin<RedesignAuthorRepo>().getChannels(me) }.items.takeIf { it.isEmpty() } }
    }

    // job 14.4 (Cancel on the delete sheet)
    @Test
    fun cancelOnTheDeleteChannelSheetAsksNoConfirmation() {
        // Cancel is tapped on the sheet instead of Delete.
        val activity = deleteChannelSheetFromTheEditHub()
        AppStart.clickText(activity, "Cancel")

        // No AlertDialog may be showing; a dialog that was shown and then dismissed does not
        // count.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
    }

    // job 14.5
    @Test
    fun pickedAndCroppedAvatarBecomesTheChannelsPicture() {
        // The avatar edit screen is opened for the viewer's own channel.
        val (activity, channel) = signedInWithChannel()
        val screen = AppStart.navigate(activity) { toChannelEditAvatar(channel) }
        AppStart.clickText(activity, "Add avatar", screen.requireView())
        // The first started intent that is not a permission request is taken as the image picker.
        val picker = startedIntent(activity) { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        // The picker's answer is a file URI for a test image, as a gallery app would return it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(AppStart.imageFile())))
        // The app then starts the crop activity; it is found by its component class name.
        val cropIntent = startedIntent(activity) { it.component?.className == MyUCropActivity::class.java.name }
        // The crop activity is started from the app's own intent, so it reads the same input and
        // output settings.
        val crop = AppStart.start(cropIntent, MyUCropActivity::class.java)
        // Runs the crop screen's queued main-thread work so its views are ready before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        // The action button finishes cropping and sets the crop activity's result.
        AppStart.tap(crop.findViewById(R.id.btnAction))
        // The crop result is handed back to the app as the answer to its crop request.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        AppStart.waitFor("the channel's picture saved") {
            // The channel's picture stays null until the upload is stored, so the wait ends with a
            // non-null picture.
            runBlocking { koin<RedesignAuthorRepo>().getFullChannelInfoBySlug(channel) }.author.picture
        }
        // The screen reloads the saved avatar after the app's short pause.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The view is looked up on the original screen, which stays in place while the picker and
        // crop run.
        AppStart.waitForPicture(screen.requireView().findViewById(R.id.ivAvatar))
    }

    // job 14.6
    @Test
    fun aUserFoundAndAssignedIsAnEditorInTheFullListAndIsUnassignedThere() {
        // The application is touched before otherUser signs anyone up.
        ApplicationProvider.getApplicationContext<TheApp>()
        // The other user has to exist before the viewer signs up, since otherUser logs out
        // afterwards.
        val other = otherUser()
        val (activity, channel) = signedInWithChannel()
        // The editors screen of the viewer's channel, where users are found and assigned.
        val screen = AppStart.navigate(activity) { toChannelEditors(channel) }
        // Tapping Search shows the search field, which starts out hidden.
        AppStart.clickText(activity, "Search", screen.requireView())
        // Only one visible EditText is expected on this screen; single fails the test if there are
        // none or several.
        val search = AppStart.editTexts(screen.requireView()).single { it.isShown }
        AppStart.type(search, "rider")
        // The list loads once the search field's query has rested for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        AppStart.waitForTexts(activity, "rider Driver")
        // Assign in the user's row starts the assignment.
        AppStart.clickText(activity, "Assign", screen.requireView())
        // The second Assign has no root view, so it is looked for in the whole activity and
        // confirms the assignment.
        AppStart.clickText(activity, "Assign")
        // The backend's assigned users must now include the other user.
        AppStart.waitFor("the user assigned") { staff(channel).takeIf { other in it } }
        // the assignment's message shows over the list's top row for 3 s
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(4))

        // Clearing the query makes the screen list its full set of editors again.
        AppStart.type(search, "")
        // The same wait of just over a second lets the cleared query take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The assigned user's row now shows Editor, and tapping it offers to remove the role.
        AppStart.clickText(activity, "Editor", screen.requireView())
        // Unassign is looked up in the whole activity, where the offer to remove the role is
        // shown.
        AppStart.clickText(activity, "Unassign")

        // The wait ends once the other user's slug is no longer among the channel's assigned
        // users.
        AppStart.waitFor("the user unassigned") { staff(channel).takeIf { other !in it } }
    }

    /**
     * Reads the channel's assigned users with an empty second argument and keeps only their slugs,
     * so checks compare plain strings.
     */
    private fun staff(channel: String): List<String> = runBlocking { koin<ChannelsUseCase>().getAssignedUsers(channel, "") }.map { it.slug }

    // job 14.7
    @Test
    fun aCarAddedToTheBrandChannelShowsAmongItsLogbooks() {
        // The channel's name is what the brand logbook screen is given as its title below.
        val (activity, channel) = signedInWithChannel("Toyota Club")
        // The logbook is tied to the channel's slug, so it is listed under the channel and not in
        // the viewer's garage.
        runBlocking { koin<RedesignAuthorRepo>().createLogbookForAutoBrand(corolla("Silver Arrow"), channel) }
        // The link argument is built from the channel slug; only the listed logbook is checked
        // here.
        val screen = AppStart.navigate(activity) { toAllAutoBrandLogbooksScreen(channel, "Toyota Club", "https://stage.app.example/$channel") }

        assertTrue(screen is RedesignAllAutoBrandLogbooksFragment)
        // The entry's title combines the make and model titles from corolla, a colon, and then the
        // logbook's name.
        AppStart.waitForTexts(activity, "Toyota Corolla: Silver Arrow")
    }

    // job 14.8
    @Test
    fun sharingAChannelLinkWithAFollowedUserOpensTheirChatWithTheLink() {
        // The viewer follows the other user, so that user is offered as a chat partner in the
        // share sheet.
        val (activity, other) = signedInWithAnotherUser()
        // The follow goes through the repository before the sheet is opened.
        runBlocking { koin<FollowListRepository>().followAuthor(other) }
        // The sheet's chat targets rely on the chat client's state, so the test waits for a
        // logged-in chat session first.
        AppStart.waitFor("the chat session") { MxHolder.mxStateFlow.value as? MxState.LoggedIn }
        // The sheet is opened through the navigator with the channel link to share.
        val sheet = AppStart.navigate(activity) { showShareChatLinkDialog("https://stage.app.example/night_riders") }
        // Searching only the sheet's view keeps the match to the list of chat partners.
        AppStart.waitForTexts(sheet.requireView(), "rider Driver")
        AppStart.clickText(activity, "rider Driver", sheet.requireView())

        // Picking a partner opens the direct chat with that user.
        val chat = AppStart.waitFor("the chat screen") { AppStart.shownFragments(activity).last() as? ChatMessagesV2Fragment }
        // The link must show in the chat's view as the sent message.
        AppStart.waitForTexts(chat.requireView(), "https://stage.app.example/night_riders")
    }

    /** Signs up another user, then the viewer [me], and starts the program; gives the other's slug. */
    private fun signedInWithAnotherUser(): Pair<Activity, String> {
        // Creates the lazily loaded application before any sign-up.
        ApplicationProvider.getApplicationContext<TheApp>()
        // The other user signs up and logs out first, so the viewer's sign-up below is the session
        // that stays.
        val other = otherUser()
        me = AppStart.signUp()
        // The app is launched only after both accounts exist, so it starts with the viewer signed
        // in.
        val activity = AppStart.launch()
        // The start has loaded the signed-in user, as the screens expect.
        AppStart.waitFor("the signed-in user loaded") { koin<RedesignAuthorRepo>().getMyCachedSlug()?.takeIf { it == me } }
        return activity to other
    }

    /**
     * Reads the first result of the user's followers and keeps only the slugs; the arguments are
     * passed as they are needed for that read.
     */
    private fun followersOf(slug: String): List<String> =
        runBlocking { koin<FollowListRepository>().getFollowers(slug, null, 1, 20, false) }.items.map { it.slug }

    /** Another user with an avatar, signed up and logged out again as a person does before the viewer signs up; gives its slug. */
    private fun otherUser(): String {
        // Passing rider as the sign-up name gives this user the display name rider Driver that
        // other tests look for.
        val other = AppStart.signUp("rider")
        // The avatar is set while this user is signed in, so it is their own picture that changes.
        runBlocking { koin<RedesignAuthorRepo>().changeUserAvatar(other, Uri.fromFile(AppStart.imageFile())) }
        // Logging out waits until it has finished, so the next sign-up does not overlap this
        // user's session.
        runBlocking { koin<SettingsUseCase>().logoutAwait() }
        return other
    }

    /** Opens a new channel, taps Edit, then Delete channel, and returns with the delete sheet shown. */
    private fun deleteChannelSheetFromTheEditHub(): Activity {
        // A new viewer and channel for every call, so each test starts with a fresh sheet.
        val (activity, channel) = signedInWithChannel()
        val screen = AppStart.navigate(activity) { openChannel(channel) }
        // Edit opens the channel's edit hub, which holds the Delete channel entry.
        AppStart.clickText(activity, "Edit", screen.requireView())
        // The hub is the last fragment shown after Edit, so Delete channel is searched for in its
        // view.
        AppStart.clickText(activity, "Delete channel", AppStart.shownFragments(activity).last().requireView())
        return activity
    }

    /** Signs the viewer [me] up, creates a channel of theirs through the app's use case and starts the program. */
    private fun signedInWithChannel(name: String = "Night Riders"): Pair<Activity, String> {
        // The application is touched before the sign-up, as in the other setups.
        ApplicationProvider.getApplicationContext<TheApp>()
        // me is set here, before the channel is created, so the tests that call this helper can
        // use it.
        me = AppStart.signUp()
        // The channel is created before the app launches, so the app finds it on the first load.
        val channel = createChannel(name)
        return AppStart.launch() to channel
    }

    /** A channel of the signed-in user, created through the app's use case; gives its slug. */
    private fun createChannel(name: String): String {
        // One category is passed so the channel has a topic list.
        val general = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
        return runBlocking {
            // The slug is the name in lower case with each space turned into an underscore: Night
            // Riders gives night_riders, and two spaces in a row would give two underscores.
            koin<ChannelsUseCase>().createChannel(name, name.lowercase().replace(" ", "_"), "Rides at night", null, listOf(general), emptyList())
        }.author.slug
    }

    /** A Toyota Corolla E170 of the user's own, named [name], as the logbook form gives it. */
    private fun corolla(name: String): RedesignLogbookMainInfoModel {
        // The make object is shared with the model, so the model points at the same make.
        val toyota = HandbookMake("Toyota", "toyota", null)
        // The values fill the logbook model the way the form would: a car type, the model and
        // generation, a country, ownership marked as the user's own and current, the given name,
        // and a description.
        return RedesignLogbookMainInfoModel(
            RedesignLogbookType.CAR, toyota, HandbookModel("Corolla", "corolla", toyota, VehicleType.CAR, null),
            HandbookGeneration(1001, "E170", 2013), Country(1, "Germany", "DE"), null,
            RedesignLogbookOwnership.MY, RedesignLogbookOwnershipStatus.CURRENT, name, "My daily car",
        )
    }

    /**
     * Finds the field whose shown text is the hint, which works only while the field is still
     * empty, then types the value.
     */
    private fun setField(root: View, hint: String, value: String) {
        AppStart.type(AppStart.viewWithText(root, hint) as EditText, value)
    }

    /** The next activity the app starts that [matches], skipping others (e.g. permission requests). */
    private fun startedIntent(activity: Activity, matches: (Intent) -> Boolean): Intent =
        AppStart.waitFor("a matching activity started") {
            // The sequence ends at the first null, and firstOrNull takes intents off Robolectric's
            // started-activity queue until one matches; the skipped intents are gone for later
            // calls. With no match it yields null, so waitFor tries again.
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(matches)
        }

    /**
     * Empty until a test or a setup helper assigns the viewer's slug, and the helpers assign it
     * before any use.
     */
    private var me = ""

    /**
     * The reified type parameter lets the Koin lookup resolve the requested class without passing
     * it in.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
