package com.alvetec.ui.navigation

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.fragment.redesign.channel.RedesignChannelFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.create.RedesignChannelMainInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.edit.RedesignChannelEditFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.edit.avatar.RedesignChannelAvatarFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.edit.editor.RedesignChannelEditorsFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.RedesignLogbookFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.RedesignLogbookEditFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookEditAdditionalInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.cover.RedesignLogbookCoverFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookEditMainInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.transfer.LogbookTransferFragmentArgs
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignFragmentArgs
import com.alvetec.ui.fragment.redesign.profile.sheet.UserSheetDialog
import com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew.RedesignCatalogNewAuthorsFragmentArgs
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.RedesignExploreFilterMakeFragmentArgs
import com.alvetec.ui.fragment.redesign.tabs.explore.trim.ExploreTrimDetailFragmentArgs
import com.alvetec.ui.utils.getResetAfterLoginDestinations
import org.koin.core.component.KoinComponent

/**
 * Process-wide singleton holding one nav controller and one activity context, so every caller
 * drives the same back stack.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    /**
     * While this is null, every navigate and popBackStack call below silently does nothing.
     */
    private var navController: NavController? = null
    private var activityContext: Context? = null

    override fun onAuthorized(showOnboarding: Boolean) {
        Log.d("APP_TAG", "AppNavigationManager onAuthorized: showOnboarding $showOnboarding")
        // A context that is not the main activity stops the whole call
        activityContext?.let {
            val activity = it as? MainActivity ?: return
            activity.onAuthorized()
        }
        if (showOnboarding) {
            toOnboarding()
        } else {
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source onAuthorized command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            val controller = navController
            if (controller != null) {
                // The entry under the current screen decides how far the stack is unwound after
                // login.
                val destId = controller.previousBackStackEntry?.destination?.id
                if (destId in getResetAfterLoginDestinations()) {
                    // With inclusive false the start destination is kept and everything above it
                    // is dropped, so screens that must not survive a login are discarded.
                    controller.popBackStack(controller.graph.startDestinationId, false)
                } else {
                    // Otherwise only the auth screen and anything above it are removed, so the
                    // screen the user came from stays reachable with back.
                    controller.popBackStack(R.id.redesignAuthFragment, true)
                }
            }
            // Runs even when no controller is held, after the back stack has been trimmed.
            toTabHome()
        }
    }

    /**
     * Does nothing unless the held context is the main activity.
     */
    override fun onHiddenUserOpened() {
        (activityContext as? MainActivity)?.onHiddenUserOpened()
    }

    override fun toOnboarding() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source toOnboarding command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignOnboardingFragment)
    }

    override fun closeOnboarding() {
        Log.d("APP_TAG", "AppNavigationManager closeOnboarding ")
        // Routes through the login path with onboarding off, so the activity is notified again and
        // the same back stack reset happens before the home tab. onAuthorized(false) never calls
        // back into onboarding, so there is no loop.
        onAuthorized(false)
    }

    override fun toExploreFiltersAll() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersAll)
    }

    override fun toExploreFilterMake(isNavClose: Boolean) {
        val args =
            RedesignExploreFilterMakeFragmentArgs.Builder(isNavClose).build().toBundle()

        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersMake, args)
    }

    override fun toExploreFilterModel() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersModel)
    }

    override fun toExploreFilterGen() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersGen)
    }

    override fun toExploreTrimDetail(
        vehicleTitle: String,
        trim: CatalogTrim
    ) {
        val args = ExploreTrimDetailFragmentArgs.Builder(vehicleTitle, trim).build().toBundle()

        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.exploreTrimDetailFragment, args)
    }

    override fun closeFilters() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        // Pops every filter screen above the explore tab and keeps the explore tab itself.
        navController?.popBackStack(R.id.navigation_explore, false)
    }

    override fun toCatalogNewAuthors(authorType: String) {
        val args =
            RedesignCatalogNewAuthorsFragmentArgs.Builder(authorType).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignCatalogNewAuthorsFragment, args)
    }

    override fun toTabHome() {
        Log.d("APP_TAG", "AppNavigationManager toTabHome: ")
        changeTab(R.id.navigation_home)
    }

    override fun toTabExplore() {
        changeTab(R.id.navigation_explore)
    }

    override fun toProfileMyTab() {
        // The tab switch happens first. The pop that follows then returns the profile tab to its
        // root if a nested screen was left open there.
        changeTab(R.id.navigation_profile)
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        // Inclusive false keeps the profile root destination on the stack.
        navController?.popBackStack(R.id.navigation_profile, false)
    }

    override fun openUserSheetDialog() {
        showDialogFragment(UserSheetDialog())
    }

    override fun navigateToAuthor(author: Author) {
        navigateToAuthor(author.slug, author.type)
    }

    /**
     * Every PosterType value has its own branch, so a new value needs its own route here.
     */
    override fun navigateToAuthor(slug: String, authorType: PosterType) {
        when (authorType) {
            PosterType.USER -> openAuthorProfile(slug)
            PosterType.CHANNEL -> openChannel(slug)
            PosterType.LOGBOOK -> openLogbook(slug)
        }
    }

    override fun navigateToChannel(slug: String) {
        openChannel(slug)
    }

    override fun navigateToLogbook(slug: String) {
        openLogbook(slug)
    }

    override fun openAuthorProfile(slug: String) {
        // The slug is set through a setter rather than the builder constructor, unlike the channel
        // and logbook screens.
        val args = ProfileRedesignFragmentArgs.Builder().setSlug(slug).build()
        navController?.navigate(R.id.profile_fragment_redesign, args.toBundle())
    }

    override fun openChannel(slug: String) {
        val args = RedesignChannelFragmentArgs.Builder(slug).build()
        navController?.navigate(R.id.redesign_channel, args.toBundle())
    }

    override fun openLogbook(slug: String) {
        val args = RedesignLogbookFragmentArgs.Builder(slug).build()
        navController?.navigate(R.id.redesign_logbook, args.toBundle())
    }

    // Редактирование профиля
    override fun toProfileEditing(
        userDetails: UserDetails,
        generalInfo: AuthorGeneralInfo
    ) {
        navigateToSettings(userDetails.slug)
    }

    override fun toChannelEdition(
        details: ChannelDetails,
        generalInfo: AuthorGeneralInfo,
        author: Author
    ) {
        val args: Bundle =
            RedesignChannelEditFragmentArgs.Builder(author.slug)
                .build()
                .toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignChannelEditFragment, args)
    }

    override fun toChannelMainInfo(channelSlug: String) {
        val args: Bundle =
            RedesignChannelMainInfoFragmentArgs.Builder(channelSlug).build()
                .toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignChannelMainInfoFragment, args)
    }

    override fun toChannelEditAvatar(channelSlug: String) {
        // Unlike the other channel edit screens, this route is guarded. When the guard blocks, the
        // bundle is never built and nothing is logged.
        navigateIfNotHiddenUsable {
            val args: Bundle =
                RedesignChannelAvatarFragmentArgs.Builder(channelSlug).build()
                    .toBundle()
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source null command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignChannelAvatarFragment, args)
        }
    }

    override fun toChannelEditors(channelSlug: String) {
        val args: Bundle =
            RedesignChannelEditorsFragmentArgs.Builder(channelSlug).build()
                .toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignChannelEditorsFragment, args)
    }

    override fun toLogbookEdition(
        slug: String,
        generalInfo: AuthorGeneralInfo
    ) {
        val arg: Bundle = RedesignLogbookEditFragmentArgs.Builder(slug).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignLogbookEditFragment, arg)
    }

    override fun toLogbookEditMainInfo(slug: String) {
        // The second builder argument is always null from this entry point.
        val arg: Bundle = RedesignLogbookEditMainInfoFragmentArgs.Builder(slug, null).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignLogbookEditMainInfoFragment, arg)
    }

    override fun toLogbookEditAdditionalInfo(slug: String) {
        val arg: Bundle = RedesignLogbookEditAdditionalInfoFragmentArgs.Builder(slug).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignLogbookEditAdditionalInfoFragment, arg)
    }

    override fun toLogbookEditCover(slug: String) {
        // Like the channel avatar, the cover editor is reached only through the guard, while the
        // other logbook edit screens navigate directly.
        navigateIfNotHiddenUsable {
            val arg: Bundle =
                RedesignLogbookCoverFragmentArgs.Builder(slug).build().toBundle()
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source null command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignLogbookCoverFragment, arg)
        }
    }

    override fun toLogbookTransfer(logbookSlug: String) {
        val args =
            LogbookTransferFragmentArgs.Builder(logbookSlug).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.logbookTransferFragment, args)
    }

}
