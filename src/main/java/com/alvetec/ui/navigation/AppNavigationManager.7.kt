package com.alvetec.ui.navigation

import android.util.Log
import androidx.navigation.NavController
import com.alvetec.R
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.ui.fragment.redesign.logbook.make.RedesignSelectMakeFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.input.RedesignSelectMakeInputFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.RedesignSelectMakeModelFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.RedesignSelectMakeModelGenerationFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input.RedesignSelectMakeModelGenerationInputFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.input.RedesignSelectMakeModelInputFragmentArgs
import com.alvetec.ui.fragment.redesign.select.color.RedesignSelectColorFragmentArgs
import com.alvetec.ui.fragment.redesign.select.country.RedesignSelectCountryFragmentArgs
import com.alvetec.ui.fragment.redesign.select.country.city.RedesignSelectCityFragmentArgs
import com.alvetec.ui.fragment.redesign.select.country.region.RedesignSelectRegionFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.avatar.RedesignSettingsAvatarFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.email.RedesignSettingsChangeEmailFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.password.create.SettingsCreatePasswordFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.verification.RedesignSettingsVerificationFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostResultsDialogArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostSelectPostFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostStoryGotItDialogArgs
import org.koin.core.component.KoinComponent

/**
 * Single process-wide navigator that holds one NavController for all callers. Every method
 * navigates through `navController?.`, so while it is null a call does nothing and throws nothing.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    /**
     * Stays null until a controller is set through the AppNavControllerHolder side of this object.
     * Reads happen at navigate time, so a controller swapped in later is picked up by the next
     * call.
     */
    private var navController: NavController? = null

    /**
     * Not gated: it navigates whenever a controller is held. Both values are required by the args
     * builder.
     */
    override fun toBoostSelectPost(boostCode: String, authorSlug: String) {
        val directions = BoostSelectPostFragmentArgs.Builder(boostCode, authorSlug)
            .build().toBundle()
        val source: String? = null
        // Logged before the null-safe navigate, so this entry appears even when no navigation
        // follows.
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        // NavController.navigate with a destination id throws IllegalArgumentException if that id
        // is not reachable from the current graph. Each destination used here must exist in the
        // graph this controller holds.
        navController?.navigate(R.id.boostSelectPostFragment, directions)
    }

    override fun showBoostResults(activationId: Int) {
        val directions = BoostResultsDialogArgs.Builder(activationId)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.boostResultsDialog, directions)
    }

    override fun toWalletTransactions() {
        // Two gates are nested here. The outer doIfAuthorized decides whether the inner
        // navigateIfNotHiddenUsable block is reached at all, so reordering them changes which
        // check runs first.
        doIfAuthorized {
            navigateIfNotHiddenUsable {
                val source: String? = null
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source $source command " +
                        "${this::class.isFun} ${this::class.qualifiedName}"
                )
                navController?.navigate(R.id.walletTransactionsFragment)
            }
        }
    }

    /**
     * Title and body travel in the Bundle as plain strings next to the story id.
     */
    override fun showBoostStorySheet(storyId: Int, title: String, body: String) {
        val args = BoostStoryGotItDialogArgs.Builder(storyId, title, body).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.boostStoryGotItDialog, args)
    }

    override fun toSettingsPersonal() {
        // The log line and the navigate call both run only if navigateIfNotHiddenUsable invokes
        // this block.
        navigateIfNotHiddenUsable {
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsPersonalFragment)
        }
    }

    override fun toSettingsAvatar(slug: String) {
        navigateIfNotHiddenUsable {
            // Slug is set through a setter on a no-argument builder rather than passed to the
            // constructor. Safe Args generates setters only for arguments that have defaults, so
            // omitting it leaves the graph's default.
            val args = RedesignSettingsAvatarFragmentArgs.Builder().apply {
                setSlug(slug)
            }.build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsAvatarFragment, args)
        }
    }

    override fun toBlockedAuthors(resultCode: String) {
        // This screen uses a different gate from toSettingsPersonal. Moving a destination between
        // the two helpers changes when it can be opened.
        navigateIfNotHiddenRadactableOrUsable {
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsBlockedAuthorsFragment)
        }
    }

    override fun toChangePassword() {
        navigateIfNotHiddenRadactableOrUsable {
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsChangePasswordFragment)
        }
    }

    override fun toPasswordCreate(resultCode: String) {
        navigateIfNotHiddenRadactableOrUsable {
            // The bundle is built inside the gate, so it is only created when navigation may
            // proceed.
            val args = SettingsCreatePasswordFragmentArgs.Builder(resultCode).build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.settingsPasswordCreateFragment, args)
        }
    }

    /**
     * Unlike toVerification, this call is not wrapped in a gate.
     */
    override fun toChangeEmail(resultCode: String, slug: String) {
        val args = RedesignSettingsChangeEmailFragmentArgs.Builder(resultCode, slug)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSettingsChangeEmailFragment, args)
    }

    override fun toVerification(slug: String) {
        navigateIfNotHiddenRadactableOrUsable {
            val args = RedesignSettingsVerificationFragmentArgs.Builder(slug).build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsVerificationFragment, args)
        }
    }

    /**
     * Not gated and takes no arguments.
     */
    override fun toVerificationComplete() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSettingsVerificationCompleteFragment)
    }

    override fun toSelectColor(resultCode: String) {
        val args = RedesignSelectColorFragmentArgs.Builder(resultCode).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectColorFragment, args)
    }

    override fun toSelectCountry(resultCode: String, regionResultCode: String?) {
        // regionResultCode may be null and is stored as-is in the bundle.
        val args = RedesignSelectCountryFragmentArgs.Builder(resultCode, regionResultCode)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectCountryFragment, args)
    }

    override fun toSelectRegion(resultCode: String, country: Country, title: String) {
        // Only country.id goes into the bundle, not the Country object. The region screen receives
        // the id plus the caller's title.
        val args = RedesignSelectRegionFragmentArgs.Builder(
            resultCode,
            country.id,
            title
        ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectRegionFragment, args)
    }

    override fun toSelectCity(resultCode: String, country: Country, title: String) {
        // Built the same way as toSelectRegion: the result code, then country.id, then the title.
        val args = RedesignSelectCityFragmentArgs.Builder(
            resultCode,
            country.id,
            title
        ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectCityFragment, args)
    }

    override fun toSelectLogbookMake(
        vehicleType: VehicleType,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        // The make screen gets all three result codes. The model and generation codes may be null
        // and are forwarded unchanged.
        val args =
            RedesignSelectMakeFragmentArgs.Builder(
                vehicleType,
                makeResultCode,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeFragment, args)
    }

    override fun toSelectLogbookMakeInput(
        vehicleType: VehicleType,
        model: HandbookMake?,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        // Here `model` is a HandbookMake and may be null. Safe Args can put custom types into a
        // Bundle only if they are Parcelable, Serializable or enums, so HandbookMake and
        // VehicleType must stay one of those.
        val args =
            RedesignSelectMakeInputFragmentArgs.Builder(
                vehicleType,
                model,
                makeResultCode,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeInputFragment, args)
    }

    override fun toSelectLogbookMakeModel(
        vehicleType: VehicleType,
        make: HandbookMake,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        // From here on the make is non-null. Only the model and generation result codes remain;
        // there is no make result code.
        val args =
            RedesignSelectMakeModelFragmentArgs.Builder(
                vehicleType,
                make,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelFragment, args)
    }

    override fun toSelectLogbookMakeModelInput(
        vehicleType: VehicleType,
        make: HandbookMake,
        model: HandbookModel?,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        // `make` is required and `model` is optional. Both result codes may be null.
        val args =
            RedesignSelectMakeModelInputFragmentArgs.Builder(
                vehicleType,
                make,
                model,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelInputFragment, args)
    }

    override fun toSelectLogbookMakeModelGeneration(
        model: HandbookModel,
        generationResultCode: String?
    ) {
        // Takes neither the vehicle type nor the make, only the chosen model and an optional
        // generation result code.
        val args =
            RedesignSelectMakeModelGenerationFragmentArgs.Builder(
                model,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelGenerationFragment, args)
    }

    override fun toSelectLogbookMakeModelGenerationInput(
        model: HandbookModel?,
        generation: HandbookGeneration?,
        generationResultCode: String
    ) {
        // Both model and generation may be null, but generationResultCode is non-null here, unlike
        // in the other logbook calls.
        val args =
            RedesignSelectMakeModelGenerationInputFragmentArgs.Builder(
                model,
                generation,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelGenerationInputFragment, args)
    }
}
