/*
 * Edits a vehicle logbook's additional specification through a list of Groupie input items, from
 * colour, gearbox, drivetrain and engine type to displacement, horsepower, years, plate and VIN.
 * The init call comes first. It records the slug and either shows the empty form or loads the
 * logbook's details into every item before showing them. Every item's change callback re-runs
 * validateIsActionAvailable over the shared items list. The color picker writes its result back
 * into colorItem through a navigator result listener. onActionClick gathers the current values,
 * saves them through the repository, runs the task-completion hook, then shows a snack and
 * navigates back.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.ChipData
import com.alvetec.ui.adapter.input.InputChipsSelectItem
import com.alvetec.ui.adapter.input.InputDoubleItem
import com.alvetec.ui.adapter.input.InputIntegerItem
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.LATIN_AND_NUMBERS_ONLY_REGEX
import com.alvetec.ui.utils.AlvetecInputFilter
import com.xwray.groupie.Group
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import java.util.Locale

class RedesignLogbookEditAdditionalInfoVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val mTaskService: MTaskService
): BaseGroupieWithActionVm(), IRedesignLogbookEditAdditionalInfoVm {

    /**
     * Set by init and read by onActionClick; the save builds nothing while this is null.
     */
    private var slug: String? = null
    /**
     * Filled only by initLogbook from the loaded model; while it is null, the displacement
     * transformation takes its else branch.
     */
    private var type: VehicleType? = null

    /**
     * Tapping it opens the colour picker; payload later holds the chosen RedesignLogbookColor,
     * which onActionClick reads back.
     */
    val colorItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        hint = "Color",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        onSelectClick = { onColorClick() },
        true
    )
    /**
     * The chip lambdas read items, declared further down, only when a chip is clicked, by which
     * time construction has finished.
     */
    val transmissionItem = InputChipsSelectItem(
        hint = "Transmission",
        items = RedesignLogbookTransmission.values().toList(),
        initItem = null,
        checkedItem = null,
        allowEmpty = true,
        onChipClick = { validateIsActionAvailable(items) },
        chipGenerator = { ChipData(it, it.displayName, true) }
    )
    val drivetrainItem = InputChipsSelectItem(
        hint = "Drivetrain",
        items = RedesignLogbookDriveTrain.values().toList(),
        initItem = null,
        checkedItem = null,
        allowEmpty = true,
        onChipClick = { validateIsActionAvailable(items) },
        chipGenerator = { ChipData(it, it.displayName, true) }
    )
    val engineTypeItem = InputChipsSelectItem(
        hint = "Engine type",
        items = RedesignLogbookEngineType.values().toList(),
        initItem = null,
        checkedItem = null,
        allowEmpty = true,
        onChipClick = { validateIsActionAvailable(items) },
        chipGenerator = { ChipData(it, it.displayName, true) }
    )
    /**
     * The dot is inserted by this transformation and typed commas are not converted, since the
     * text is split on "." alone.
     */
    private val engineDisplacementItem = InputDoubleItem(
        initValue = null,
        currentValue = null,
        hint = "Engine displacement",
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { emptyList() },
        allowEmpty = true,
        // Digits allowed around the dot depend on the vehicle type: trucks get two on each side
        transformations = { text ->
            if (text.startsWith(".") || text.startsWith(",")) {
                ""
            } else {
                // Index 0 is the whole-number part and index 1 the fraction; getOrNull plus
                // orEmpty turns missing digits into empty strings.
                val arrayText = text.split(".")
                // A single character is returned untouched, so the dot only appears once a second
                // character is typed.
                if (text.length > 1) {
                    when (type) {
                        // Trucks keep at most two whole and two fractional digits: "1234" becomes
                        // "12.", "12.345" becomes "12.34".
                        VehicleType.TRUCK -> {
                            val firstPart = arrayText.getOrNull(0)
                                ?.getOrNull(0)?.toString().orEmpty()
                            val secondPart = arrayText.getOrNull(0)
                                ?.getOrNull(1)?.toString().orEmpty()
                            val thirdPart = arrayText.getOrNull(1)?.getOrNull(0)?.toString().orEmpty()
                            val fourthPart = arrayText.getOrNull(1)?.getOrNull(1)?.toString().orEmpty()
                            firstPart + secondPart + "." + thirdPart + fourthPart
                        }
                        // These types keep one digit on each side: "25" becomes "2." (the 5 is
                        // dropped) and "2.57" becomes "2.5".
                        VehicleType.CAR, VehicleType.MOTORCYCLE, VehicleType.RACING -> {
                            val firstPart = arrayText.getOrNull(0)
                                ?.getOrNull(0)?.toString().orEmpty()
                            val secondPart = arrayText.getOrNull(1)
                                ?.getOrNull(0)?.toString().orEmpty()
                            firstPart + "." + secondPart
                        }
                        else -> {
                            val firstPart = arrayText.getOrNull(0)
                                ?.getOrNull(0)?.toString().orEmpty()
                            val secondPart = arrayText.getOrNull(1)
                                ?.getOrNull(0)?.toString().orEmpty()
                            firstPart + "." + secondPart
                        }
                    }
                } else {
                    text
                }
            }
        }
    )
    /**
     * Values under 10 get an error; the transformation caps input at four characters, so 9999 is
     * the largest enterable value.
     */
    private val horsePowerItem = InputIntegerItem(
        initValue = null,
        currentValue = null,
        hint = "Horsepower",
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = {
            if (it != null && it < 10) listOf("Must be grater than 10") else emptyList()
        },
        transformations = { if (it.length > 4) it.take(4) else it }
    )
    /**
     * A null value yields no errors; otherwise the year must lie between 1886 and the current year
     * and must not be below the issue year.
     */
    private val yearPurchaseItem = InputIntegerItem(
        initValue = null,
        currentValue = null,
        hint = "Year of purchase",
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = {
            if (it == null) {
                emptyList()
            } else {
                val curValue = it
                // yearIssueItem is declared below, but this lambda reads it only during
                // validation, after construction.
                val issueValue = yearIssueItem.currentValue
                if (curValue < 1886) {
                    listOf("This value should be between 1886 and current year")
                } else if (curValue > LocalDate.now().year) {
                    listOf("This value should be between 1886 and current year")
                } else if (issueValue != null && curValue < issueValue) {
                    listOf("This value should not be less than issue year")
                } else {
                    emptyList()
                }
            }
        },
        // Clamps the typed prefix into the prefix range of the allowed years
        transformations = {
            if (it.isBlank()) {
                it
            } else {
                // Text longer than four characters, for example from a paste, is cut to four.
                if (it.length > 4) {
                    it.take(4)
                } else {
                    // Each bound is cut to the typed length, so every prefix is compared with
                    // same-length prefixes: with a year in the 2000s, "17" becomes "18", "21"
                    // becomes "20" and "1885" becomes "1886".
                    val minString = "1886".take(it.length).toInt()
                    val maxString = LocalDate.now().year.toString().take(it.length).toInt()
                    val curString = it.toInt()
                    if (curString < minString) {
                        minString.toString()
                    } else if (curString > maxString) {
                        maxString.toString()
                    } else {
                        it
                    }
                }
            }
        }
    )
    /**
     * Same range rules as the purchase year but with no cross-check, since the ordering rule lives
     * only in yearPurchaseItem.
     */
    private val yearIssueItem = InputIntegerItem(
        initValue = null,
        currentValue = null,
        hint = "Year of issue",
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = {
            if (it == null) {
                emptyList()
            } else {
                val curValue = it
                if (curValue < 1886) {
                    listOf("This value should be between 1886 and current year")
                } else if (curValue > LocalDate.now().year) {
                    listOf("This value should be between 1886 and current year")
                } else {
                    emptyList()
                }
            }
        },
        // Clamps the typed prefix into the prefix range of the allowed years
        transformations = {
            if (it.isBlank()) {
                it
            } else {
                if (it.length > 4) {
                    it.take(4)
                } else {
                    val minString = "1886".take(it.length).toInt()
                    val maxString = LocalDate.now().year.toString().take(it.length).toInt()
                    val curString = it.toInt()
                    if (curString < minString) {
                        minString.toString()
                    } else if (curString > maxString) {
                        maxString.toString()
                    } else {
                        it
                    }
                }
            }
        }
    )
    /**
     * Empty is allowed; input is cut to ten characters and uppercased with the default locale.
     */
    private val licencePlateItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "License plate",
        afterTextChanged = { validateIsActionAvailable(items) },
        isEmptyValueAvaliable = true,
        transformations = { it.take(10).uppercase(Locale.getDefault()) }
    )
    /**
     * The input filter blocks anything outside the Latin-and-digits pattern, and the
     * transformation caps length at 17 and uppercases.
     */
    private val vinItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "VIN",
        inputFilters = listOf(AlvetecInputFilter(LATIN_AND_NUMBERS_ONLY_REGEX)),
        isEmptyValueAvaliable = true,
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { text, errors ->
            if (!text.isBlank()) {
                if (text.length != 17) {
                    errors += "VIN must be exactly 17 characters long"
                }
            }
        },
        transformations = { it.take(17).uppercase(Locale.getDefault()) }
    )

    /**
     * Order here is the on-screen order, with EmptySpaceItem spacers between groups; the same list
     * is handed to both validation calls.
     */
    val items: List<Group> = listOf(
        colorItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),
        transmissionItem,
        drivetrainItem,
        engineTypeItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),
        engineDisplacementItem,
        horsePowerItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),
        yearPurchaseItem,
        yearIssueItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),
        licencePlateItem,
        vinItem,
        EmptySpaceItem(R.dimen.redesign_default_margin)
    )

    /**
     * A null slug means no existing logbook to load, so the form starts empty.
     */
    override fun init(slug: String?) {
        this.slug = slug
        if (slug == null) {
            initNewLogbook()
        } else {
            initLogbook(slug)
        }
    }

    /**
     * The toolbar emissions run in a coroutine, while the section is filled at once with the
     * default values.
     */
    private fun initNewLogbook() {
        viewModelScope.launch {
            navIconResFlow.emit(R.drawable.ic_navigation_close)
            titleFlow.emit("Vehicle specification")
            actionNameFlow.emit("Save changes")
        }
        screenSection.replaceAll(items)
    }

    private fun initLogbook(slug: String) {
        viewModelScope.launch {
            navIconResFlow.emit(R.drawable.ic_navigation_close)
            titleFlow.emit("Vehicle specification")
            actionNameFlow.emit("Save changes")
        }
        // The section is emptied first so no empty form shows while the details load.
        screenSection.clear()
        // Any failure in the fetch or the cast below is passed to backErrorHandler, and the
        // remaining steps are skipped.
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            val item = authorRepo.getFullLogbookInfoBySlug(slug)
            // Details of any other type stop loading with an IllegalStateException naming the
            // slug.
            val details = item.details as? LogbookDetails
                ?: throw IllegalStateException("No logbook details for $slug")
            // Each field gets the same initial and current value, so the form opens matching the
            // stored data.
            colorItem.initValue = details.color?.toRedesignLogbookColor()?.displayName.orEmpty()
            colorItem.currentValue = details.color?.toRedesignLogbookColor()?.displayName.orEmpty()
            colorItem.payload = details.color?.toRedesignLogbookColor()
            transmissionItem.initItem = details.transmission?.toRedesignLogbookTransmission()
            transmissionItem.checkedItem = details.transmission?.toRedesignLogbookTransmission()
            drivetrainItem.initItem = details.drivetrain?.toRedesignLogbookDriveTrain()
            drivetrainItem.checkedItem = details.drivetrain?.toRedesignLogbookDriveTrain()
            engineTypeItem.initItem = details.engine?.toRedesignLogbookEngineType()
            engineTypeItem.checkedItem = details.engine?.toRedesignLogbookEngineType()
            engineDisplacementItem.initValue = details.engineDisplacement?.toString()?.toDouble()
            engineDisplacementItem.currentValue = details.engineDisplacement?.toString()?.toDouble()
            horsePowerItem.initValue = details.horsepower
            horsePowerItem.currentValue = details.horsepower
            yearPurchaseItem.initValue = details.yearOfPurchase
            yearPurchaseItem.currentValue = details.yearOfPurchase
            yearIssueItem.initValue = details.yearOfIssue
            yearIssueItem.currentValue = details.yearOfIssue
            licencePlateItem.initValue = details.licensePlate.orEmpty()
            licencePlateItem.currentValue = details.licensePlate.orEmpty()
            vinItem.initValue = details.vin.orEmpty()
            vinItem.currentValue = details.vin.orEmpty()
            // Set before the items are shown, so the first displacement edit already uses the
            // right digit layout.
            type = details.model?.type
            isLoadingFlow.emit(false)
            // The items are re-added only after all values are set, so they render with the loaded
            // data.
            screenSection.replaceAll(items)
        }
    }

    /**
     * The listener is registered under the token before navigating, so the picker's result can
     * reach onColorSelected.
     */
    private fun onColorClick() {
        val token = "SELECT_COLOR_RESULT"
        appNavigator.setResultListener(token) { result ->
            (result as? RedesignLogbookColor)?.run { onColorSelected(this) }
        }
        appNavigator.toSelectColor(token)
    }

    /**
     * Only currentValue and payload change; initValue keeps the loaded colour, then the item is
     * redrawn and the action state rechecked.
     */
    private fun onColorSelected(newColor: RedesignLogbookColor) {
        colorItem.currentValue = newColor.displayName
        colorItem.payload = newColor
        colorItem.notifyChanged()
        validateIsActionAvailable(items)
    }

    /**
     * Runs full field validation over items after the base class's handling.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validateFields(items)
    }

    override fun onActionClick() {
        super.onActionClick()
        // Saving needs the slug captured by init; with none, the click ends after the base
        // handler.
        val logbookSlug = slug ?: return
        // Numeric fields come from getValidatedValue, string fields straight from currentValue,
        // and the colour from the item's payload.
        val data = RedesignLogbookAdditionalInfo(
            color = colorItem.payload as? RedesignLogbookColor,
            transmission = transmissionItem.checkedItem,
            driveTrain = drivetrainItem.checkedItem,
            engineType = engineTypeItem.checkedItem,
            engineDisplacement = engineDisplacementItem.getValidatedValue(),
            horsePowers = horsePowerItem.getValidatedValue(),
            yearOfPurchase = yearPurchaseItem.getValidatedValue(),
            yearOfIssue = yearIssueItem.getValidatedValue(),
            licencePlate = licencePlateItem.currentValue,
            vin = vinItem.currentValue
        )
        // If the edit call throws, snackBarErrorHandler receives it and the task hook, snack and
        // back navigation do not run.
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            authorRepo.editLogbookAdditionalData(logbookSlug, data)
            // Runs only after the repository call returns, so the task hook sees details that are
            // already saved.
            MTaskCompletion.afterLogbookDetailsSaved(mTaskService, logbookSlug)
            isLoadingFlow.emit(false)
            appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
            appNavigator.back()
        }
    }
}
