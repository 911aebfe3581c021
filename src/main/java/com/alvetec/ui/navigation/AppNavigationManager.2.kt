package com.alvetec.ui.navigation

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.credentials.GetCredentialResponse
import androidx.navigation.NavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvetec.R
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import com.alvetec.ui.dialog.BaseBottomSheetDialog2
import com.alvetec.ui.dialog.BottomSheetChoiceDialog
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.dialog.CustomBottomSheetAlertDialog
import com.alvetec.ui.fragment.redesign.auth.RedesignAuthFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.signup.RedesignSignUpFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.signup.email.RedesignSignUpEmailFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.signup.names.RedesignSignUpNamesFragmentArgs
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItem
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItemFragmentArgs
import com.alvetec.ui.fragment.redesign.input.text.InputTextScreenFragmentArgs
import com.alvetec.ui.fragment.redesign.invite.HiddenUserDialog
import com.alvetec.ui.fragment.redesign.invite.InviteUsersDialog
import com.alvetec.ui.utils.extensions.shareText
import com.xwray.groupie.Group
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

// Shows dialogs and pickers and navigates between screens through the context and
// nav controller kept in the companion object.
class AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    // --- Основные методы навигации ---

    override fun showAlertDialog(alertDialogBuilder: (AlertDialog.Builder).() -> Unit) {
        activityContext?.let {
            // The shared dialog theme, which the time picker below also uses.
            MaterialAlertDialogBuilder(it, R.style.AlvetecRedesignDialog)
                .apply(alertDialogBuilder)
                .show()
        }
    }

    override fun showBottomSheetAlertDialog(bottomSheetAlertDialog: BaseBottomSheetAlertDialog) {
        // Skipped when no context is held, so the dialog is never shown.
        activityContext?.let {
            bottomSheetAlertDialog.show(it)
        }
    }

    override fun showBottomSheetAlertDialog2(bottomSheetAlertDialog: BaseBottomSheetDialog2) {
        activityContext?.let {
            bottomSheetAlertDialog.show(it)
        }
    }

    override fun showDeleteAlertDialog(alertDialogBuilder: (AlertDialog.Builder).() -> Unit) {
        activityContext?.let {
            // Same as showAlertDialog except for the delete dialog theme.
            MaterialAlertDialogBuilder(it, R.style.AlvetecRedesignDialog_Delete)
                .apply(alertDialogBuilder)
                .show()
        }
    }

    override fun showDatePickerDialog(
        canSelectFeature: Boolean,
        startDate: LocalDate?,
        onDatePicked: (LocalDate) -> Unit,
    ) {
        activityContext?.let {
            val dialog = DatePickerDialog(it)

            if (!canSelectFeature) {
                // When canSelectFeature is false, the current moment in epoch milliseconds is the
                // latest date the picker allows.
                dialog.datePicker.maxDate = Date().time
            }

            startDate?.let {
                // Joda's monthOfYear runs 1..12 and DatePicker months run 0..11, so March (3) goes
                // in as 2.
                dialog.updateDate(it.year, it.monthOfYear - 1, it.dayOfMonth)
            }

            dialog.setOnDateSetListener { _, year, month, dayOfMonth ->
                Log.d(
                    "APP_TAG",
                    "showDatePickerDialog: year $year month $month dayOfMonth $dayOfMonth",
                )
                // Starts from today and replaces the fields. The day is set last so it is checked
                // against the picked year and month rather than today's. The picker's 0-based
                // month gets 1 added back, so 2 becomes March.
                val date = LocalDate.now()
                    .withYear(year)
                    .withMonthOfYear(month + 1)
                    .withDayOfMonth(dayOfMonth)
                onDatePicked.invoke(date)
            }

            dialog.show()
        }
    }

    override fun showDateTimePickerDialog(
        startDate: LocalDateTime,
        onDatePicked: (LocalDateTime) -> Unit,
    ) {
        activityContext?.let {
            // Only hour and minute come from the picker. The date, seconds and milliseconds of
            // startDate are kept.
            TimePickerDialog(
                it,
                R.style.AlvetecRedesignDialog,
                { _, hour, minute ->
                    val date = startDate.withHourOfDay(hour).withMinuteOfHour(minute)
                    onDatePicked.invoke(date)
                },
                startDate.hourOfDay,
                startDate.minuteOfHour,
                false, // is24hours
            ).show()
        }
    }

    override fun share(string: String, title: String?) {
        activityContext?.let { context ->
            val titleVar =
                title ?: activityContext?.getString(R.string.title_share) ?: "Share"
            context.shareText(string, titleVar)
        }
    }

    override fun toInputTextScreen(
        title: String,
        hint: String,
        description: String,
        initValue: String,
        resultCode: String,
        minLength: Int,
        maxLength: Int,
    ) {
        InputTextScreenFragmentArgs
            .Builder(title, hint, description, initValue, resultCode, minLength, maxLength)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                // With no nav controller held, the navigation is skipped without an error.
                navController?.navigate(R.id.inputTextScreenFragment, this)
            }
    }

    override fun toInputSelectItemScreen(
        title: String,
        resultCode: String,
        items: List<InputSelectItem>,
    ) {
        InputSelectItemFragmentArgs
            .Builder(title, resultCode)
            .build()
            .toBundle()
            .apply {
                // The item list is not part of the generated args, so it is added to the same
                // bundle under this key as an array.
                putParcelableArray("INPUT_ITEMS_ARG", items.toTypedArray())
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.inputSelectItemFragment, this)
            }
    }

    override suspend fun openGoogleAuth(
        coroutineScope: CoroutineScope,
        handler: (GetCredentialResponse) -> Unit,
    ) {
    }

    /**
     * Null both when no context is held and when it is not a MainActivity.
     */
    override suspend fun getActivityContext(): Context? = activityContext as? MainActivity

    override fun openSingleImagePicker(
        actionName: String,
        resultCode: String,
    ) {
        // The pickers need MainActivity. Any other context is logged and the request is dropped,
        // so nothing comes back for resultCode.
        val activity = activityContext as? MainActivity
        if (activity == null) {
            Log.w("APP_TAG", "openSingleImagePicker: MainActivity context missing")
            return
        }

        activity.startVisualPickSingleImage(resultCode)
    }

    override fun openMultipleImagesPicker(
        actionName: String,
        resultCode: String,
        minPhotos: Int,
        maxPhotos: Int,
    ) {
        val activity = activityContext as? MainActivity
        if (activity == null) {
            Log.w("APP_TAG", "openMultipleImagesPicker: MainActivity context missing")
            return
        }

        // maxPhotos is clamped to 1..20 before reaching the picker, so 0 becomes 1 and 50 becomes
        // 20.
        activity.startVisualPickMultipleImages(
            resultCode,
            maxPhotos.coerceIn(1, 20),
        )
    }

    override fun openVideoPicker(
        actionName: String,
        resultCode: String,
        minItems: Int,
        maxItems: Int,
        maxVideoLength: Int,
    ) {
        val activity = activityContext as? MainActivity
        if (activity == null) {
            Log.w("APP_TAG", "openVideoPicker: MainActivity context missing")
            return
        }

        activity.startVisualPickVideo(
            resultCode,
            maxItems,
            maxVideoLength,
        )
    }

    override fun openImageCrop(
        imageToCropUri: Uri,
        resultCode: String,
        cropType: ImageCropType,
    ) {
        activityContext?.let {
            // The return exits showing the crop, not just the let block, when the context is not
            // MainActivity.
            val mainActivity = it as? MainActivity ?: return

            mainActivity.startImageCrop(imageToCropUri, resultCode, cropType)
        }
    }

    override fun openDocumentPick(
        resultCode: String,
        mimeTypes: List<String>,
    ) {
        activityContext?.let {
            // As with crop, a non-MainActivity context ends the method here.
            val mainActivity = it as? MainActivity ?: return

            mainActivity.pickDocument(resultCode, mimeTypes)
        }
    }

    override fun showBottomSheetChoiceDialog(
        title: String?,
        subTitle: String?,
        choices: List<BottomSheetChoiceItem>,
        listener: BottomSheetChoiceListener,
        addDivider: Boolean,
        addDaragger: Boolean,
        onDismiss: (() -> Unit)?,
    ) {
        activityContext?.let {
            BottomSheetChoiceDialog(title, subTitle, choices, listener, addDivider, addDaragger, onDismiss).show(it)
        }
    }

    override fun showCustomBottomSheetGroupieDialog(items: List<Group>): Dialog? {
        // Null when no context is held, so callers must handle a missing dialog.
        return activityContext?.let {
            CustomBottomSheetAlertDialog(items).show(it)
        }
    }

    override fun showHiddenUserDialog() {
        activityContext?.let {
            HiddenUserDialog().show(it)
        }
    }

    override fun inviteUsersDialog(
        usersCount: Int,
        link: String,
        code: String,
    ) {
        activityContext?.let {
            InviteUsersDialog(usersCount, link, code).show(it)
        }
    }

    override fun toAuth(isClosable: Boolean) {
        RedesignAuthFragmentArgs
            .Builder()
            .setIsClosable(isClosable)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthFragment, this)
            }
    }

    override fun toAuthLogin() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignAuthLoginFragment)
    }

    override fun toAuthSignUpLink() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignAuthSignUpLinkFragment)
    }

    override fun toAuthSignUp(promoCode: String?) {
        RedesignSignUpFragmentArgs
            .Builder(promoCode)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthSignUpFragment, this)
            }
    }

    override fun toAuthSignUpNames(
        promoCode: String?,
        username: String,
    ) {
        RedesignSignUpNamesFragmentArgs
            .Builder(promoCode, username)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthSignUpNamesFragment, this)
            }
    }

    override fun toAuthSignUpEmail(
        promoCode: String?,
        username: String,
        firstName: String,
        lastName: String,
    ) {
        RedesignSignUpEmailFragmentArgs
            .Builder(promoCode, username, firstName, lastName)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthSignUpEmailFragment, this)
            }
    }

    override fun toAuthSocialComplete() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignSocialsAuthCompleteFragment)
    }

    override fun onLogoutSuccess() {
        activityContext?.let {
            // The return leaves the whole method, not just the let block. So when the context is
            // not a MainActivity, the flag below is not reset. When there is no context at all,
            // the flag is still reset.
            val mainActivity = it as? MainActivity ?: return

            mainActivity.onLoginClose()
        }
        // Runs after the activity is told the login closed, so the first-time auth screen counts
        // as not yet shown again.
        mainUseCase.setFirstTimeAuthShown(false)
    }

    /**
     * Shared by every instance of the class. While these are null, each method does nothing or
     * returns null, with no error.
     */
    companion object : KoinComponent {
        private var activityContext: Context? = null
        private var navController: NavController? = null
        /**
         * Resolved from Koin when the companion is first initialized, so Koin must be started
         * before this class is first used.
         */
        private val mainUseCase: MainUseCase = get()
    }
}
