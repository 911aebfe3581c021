/*
 * Drives a form screen that creates a new vehicle logbook or edits the main info of an existing
 * one: vehicle type, a make → model → generation cascade, country and city, ownership, nickname
 * and description. The top-level `items` list is fixed, but the nested MotoSections inside it are
 * emptied and refilled as choices arrive, so a dependent row only shows once its parent has a
 * value. Choices come back from picker screens through navigator result listeners, which are
 * registered just before each navigation, and also from `makeModeGenManager.selectedFlow`.
 * `init(slug, ...)` must be called to choose create or edit mode. `onActionClick` validates the
 * form, builds a RedesignLogbookMainInfoModel and sends it to the repository.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.LogbookCreateResult
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.ChipData
import com.alvetec.ui.adapter.input.InputChipsSelectItem
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.LATIN_REGEX_WITH_SPACE
import com.alvetec.ui.utils.MotoSection
import com.alvetec.ui.utils.AlvetecInputFilter
import com.alvetec.ui.utils.formatDoubleSpacesAndDots
import com.xwray.groupie.Group
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Uses the inherited title, nav-icon, action-name and loading flows, plus `screenSection` and the
 * error handlers, to present one form in two modes.
 */
class RedesignLogbookEditMainInfoVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val makeModeGenManager: SelectLogbookMakeModGenManager,
    private val mTaskService: MTaskService
) : BaseGroupieWithActionVm(), IRedesignLogbookEditMainInfoVm {

    /**
     * A null slug means create mode; `init` sets it and `onActionClick` reads it again to pick
     * between create and edit.
     */
    private var slug: String? = null
    /**
     * Only consulted when `slug` is null; a non-null value sends creation through
     * `createLogbookForAutoBrand` instead of `createLogbook`.
     */
    private var autoBrandChannelSlug: String? = null

    /**
     * Any chip click resets the whole make cascade via `onMakeSelect(null)`, because a make, model
     * or generation picked for one vehicle type does not carry over to another.
     */
    val typeItem = InputChipsSelectItem(
        "Choose a vehicle type",
        RedesignLogbookType.values().toList(),
        null,
        null,
        false,
        onChipClick = {
            onMakeSelect(null)
            validateIsActionAvailable(items)
        },
        chipGenerator = { ChipData(it, it.displayName, true) }
    )

    /**
     * For a regular make this row shows the make name. For a custom make it shows a fixed label
     * and `makeOtherItem` shows the real name. Its validator adds an error when the value is
     * blank.
     */
    val makeItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Make",
        R.drawable.ic_pack_setting_forward,
        ::onMakeClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select a make") }
    )

    /**
     * Shown as the footer of `makeSection` only while a custom make is selected. Its payload is
     * the custom HandbookMake that `onMakeOtherClick` passes back to the input screen.
     */
    val makeOtherItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Name of the vehicle",
        R.drawable.ic_pack_setting_forward,
        ::onMakeOtherClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select a make") }
    )

    /**
     * Starts with `makeItem` only; `onMakeSelect` sets or removes `makeOtherItem` as its footer.
     */
    private val makeSection: MotoSection = MotoSection(makeItem)

    val modelItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Model",
        R.drawable.ic_pack_setting_forward,
        ::onModelClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select a model") }
    )

    val modelOtherItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Model",
        R.drawable.ic_pack_setting_forward,
        ::onModelOtherClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select a model") }
    )

    /**
     * Empty until a make is selected; `onMakeSelect` adds `modelItem`, and the custom-model footer
     * is set by `onModelSelect`.
     */
    private val modelSection: MotoSection = MotoSection()

    val generationItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Generation",
        R.drawable.ic_pack_setting_forward,
        ::onGenerationClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select a generation") }
    )

    val generationOtherItem = InputSelectorItem(
        "",
        "Other model",
        -1L,
        null,
        "Generation",
        R.drawable.ic_pack_setting_forward,
        ::onGenerationOtherClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select a generation") }
    )

    /**
     * Empty until a model is selected; `onModelSelect` and `onGenerationSelected` add
     * `generationItem` and the optional custom footer.
     */
    private val generationSection: MotoSection = MotoSection()

    /**
     * Wraps the three cascade sections so the whole make/model/generation block is a single entry
     * in `items`, growing as the inner sections fill.
     */
    private val makeAllSections: MotoSection = MotoSection().apply {
        add(makeSection)
        add(modelSection)
        add(generationSection)
    }

    private val countryItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Country",
        R.drawable.ic_pack_setting_forward,
        ::onCountryClick,
        false,
        { value, errors -> if (value.isBlank()) errors.add("Please, select the country") }
    )

    /**
     * Not part of `locationSection` at start; `onCountrySelected` adds it, because picking a city
     * needs the selected Country as payload.
     */
    private val cityItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "City",
        R.drawable.ic_pack_setting_forward,
        ::onCityClick,
        true,
        { value, errors -> if (value.isBlank()) errors.add("Please, select the city") }
    )

    /**
     * Starts with only the country row; the city row is appended after a country is chosen.
     */
    private val locationSection: MotoSection = MotoSection(countryItem)

    /**
     * Its chip click goes to `onOwnershipChange`, which decides whether the status row is shown.
     */
    val ownershipItem = InputChipsSelectItem(
        "Vehicle ownership details",
        RedesignLogbookOwnership.values().toList(),
        null,
        null,
        false,
        onChipClick = ::onOwnershipChange,
        chipGenerator = { ChipData(it, it.displayName, true) }
    )

    /**
     * Added to `ownershipSection` only when ownership is MY.
     */
    val ownershipStatusItem = InputChipsSelectItem(
        "Ownership status",
        RedesignLogbookOwnershipStatus.values().toList(),
        null,
        null,
        false,
        onChipClick = { validateIsActionAvailable(items) },
        chipGenerator = { ChipData(it, it.displayName, true) }
    )

    val ownershipSection: MotoSection = MotoSection(ownershipItem)

    /**
     * Typed text has every dot removed, then passes through `formatDoubleSpacesAndDots`, then is
     * cut to 48 characters; for example "My.Car" becomes "MyCar". Keystrokes are limited by
     * LATIN_REGEX_WITH_SPACE.
     */
    val nicknameItem = InputStringItem(
        "",
        "",
        hint = "Vehicle\u2019s nickname",
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { value, result -> if (value.length > 48) result.add("Length must be less than 48") },
        transformations = { str ->
            str.replace(".", "")
                .formatDoubleSpacesAndDots()
                .take(48)
        },
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_WITH_SPACE))
    )

    /**
     * Has no validator lambda, unlike the other selectors; its value is only set from the text
     * input screen opened by `onDescriptionClick`.
     */
    private val descriptionItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Description",
        null,
        ::onDescriptionClick,
        false
    )

    /**
     * The order here is the on-screen order. The same list is passed to
     * `validateIsActionAvailable` and `validateFields`, so every row, nested ones included, is
     * validated from it.
     */
    val items: List<Group> = listOf(
        RedesignSettingsSectionHeaderItem("Information about Vehicle"),
        typeItem,
        makeAllSections,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        RedesignSettingsSectionHeaderItem("Information about Country"),
        locationSection,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        RedesignSettingsSectionHeaderItem("Information about ownership"),
        ownershipSection,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        RedesignSettingsSectionHeaderItem("Information about logbook"),
        nicknameItem,
        descriptionItem,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
    )

    init {
        // `collectLatest` replays make, model, then generation for each emission. The order
        // matters because each handler clears everything below it, so reversing it would wipe the
        // generation that was just set.
        viewModelScope.launch {
            makeModeGenManager.selectedFlow.collectLatest { data ->
                onMakeSelect(data.make)
                onModelSelect(data.model)
                onGenerationSelected(data.gen)
            }
        }
    }

    /**
     * Must run before the form appears: `screenSection` is only filled by `initNewLogbook`, or by
     * `initLogbook` once loading finishes.
     */
    override fun init(slug: String?, autoBrandChannelSlug: String?) {

        this.slug = slug
        this.autoBrandChannelSlug = autoBrandChannelSlug

        if (slug == null) {
            initNewLogbook()
        } else {
            initLogbook(slug)
        }
    }

    private fun initNewLogbook() {

        // Header for create mode: a close icon and create wording on the action button.
        viewModelScope.launch {
            navIconResFlow.emit(R.drawable.ic_navigation_close)
            titleFlow.emit("Create new logbook")
            actionNameFlow.emit("Create logbook")
        }

        // The cascade selectors are editable only when creating; `initLogbook` disables them.
        typeItem.isEnabled = true
        makeItem.isEnabled = true
        modelItem.isEnabled = true
        generationItem.isEnabled = true

        // Shows the form right away; the nested sections start almost empty and grow with the
        // user's choices.
        screenSection.replaceAll(items)
    }

    private fun initLogbook(slug: String) {

        viewModelScope.launch {
            navIconResFlow.emit(R.drawable.ic_navigation_back)
            titleFlow.emit("Main info")
            actionNameFlow.emit("Save changes")
        }

        // Keeps the screen empty while the logbook loads; the rows return in `replaceAll` at the
        // end of the coroutine.
        screenSection.clear()

        // Exceptions from the repository call, and from the `error` below, go to
        // `backErrorHandler`.
        viewModelScope.launch(backErrorHandler) {

            isLoadingFlow.emit(true)

            val logbook = authorRepo.getFullLogbookInfoBySlug(slug)
            // `error` throws IllegalStateException when the details are missing or of another
            // type.
            val details =
                logbook.details as? LogbookDetails ?: error("No logbookdetails for $slug")

            // The type comes from the stored model, so it is null when the logbook has no model.
            val logbookType = details.model?.type?.toRedesignLogbookType()

            // The vehicle type is shown but locked in edit mode.
            with(typeItem) {
                isEnabled = false
                initItem = logbookType
                checkedItem = logbookType
                notifyChanged()
            }

            makeItem.isEnabled = false
            makeOtherItem.isEnabled = false
            modelItem.isEnabled = false
            modelOtherItem.isEnabled = false
            generationItem.isEnabled = false
            generationOtherItem.isEnabled = false

            // Runs only when the model has a make. `onMakeSelect` is called before `onModelSelect`
            // because it clears the model and generation sections that `onModelSelect` then
            // refills.
            details.model?.make?.let {
                makeItem.initValue = it.name
                onMakeSelect(it)
                modelItem.initValue = details.model.name
                onModelSelect(details.model)
            }

            // With no stored generation, the row shows "Don’t know" as both its initial and
            // current value, and it has no payload.
            details.generation?.let { generation ->
                generationItem.initValue = generation.name
                onGenerationSelected(generation)
            } ?: kotlin.run {
                generationItem.initValue = "Don\u2019t know"
                generationItem.currentValue = "Don\u2019t know"
            }

            // Country comes before city because `onCountrySelected` resets the city row; calling
            // them in the other order would drop the stored city.
            details.country?.let {
                countryItem.initValue = it.title
                onCountrySelected(it)
            }
            details.city?.let {
                cityItem.initValue = it.name
                onCitySelected(it)
            }

            // Ownership is locked in edit mode. `onOwnershipChange` sets the status chip to null,
            // which is why the stored status is restored after it.
            details.redesignLogbookOwnership?.let {
                ownershipItem.checkedItem = it
                ownershipItem.initItem = it
                ownershipItem.isEnabled = false
                ownershipItem.notifyChanged()
                onOwnershipChange(it)
            }
            details.redesignLogbookOwnershipStatus?.let {
                ownershipStatusItem.checkedItem = it
                ownershipStatusItem.initItem = it
                ownershipStatusItem.notifyChanged()
            }

            // Initial and current values are both set to the stored name, falling back to an empty
            // string when it is null.
            nicknameItem.initValue = details.name.orEmpty()
            nicknameItem.currentValue = details.name.orEmpty()

            val description = logbook.generalInfo.description.orEmpty()
            descriptionItem.initValue = description
            descriptionItem.currentValue = description

            isLoadingFlow.emit(false)

            // The form is shown only after every handler above has rebuilt the nested sections.
            screenSection.replaceAll(items)
        }
    }

    /**
     * A type is required. Listeners for all three result codes are registered because the make
     * picker can also return a model and a generation.
     */
    fun onMakeClick() {

        if (!typeItem.validate()) return
        // Reached when validation passes but no chip is checked; shows the error and stops.
        val type = typeItem.checkedItem ?: run {
            typeItem.setError("Choose a vehicle type")
            return
        }

        appNavigator.setResultListener(SELECT_MAKE) {
            Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeClick SELECT_MAKE ${it::class.simpleName}")
            ((it as? HandbookMake)?.let(::onMakeSelect))
        }
        appNavigator.setResultListener(SELECT_MODEL) {
            Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeClick SELECT_MODEL ${it::class.simpleName}")
            ((it as? HandbookModel)?.let(::onModelSelect))
        }
        appNavigator.setResultListener(SELECT_GENERATION) {
            Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeClick SELECT_GENERATION ${it::class.simpleName}")
            ((it as? HandbookGeneration)?.let(::onGenerationSelected))
        }
        appNavigator.toSelectLogbookMake(
            vehicleType = type.toVehicleType(),
            makeResultCode = SELECT_MAKE,
            modelResultCode = SELECT_MODEL,
            generationResultCode = SELECT_GENERATION
        )
    }

    /**
     * Registers the same three listeners as `onMakeClick`, then reopens the make input screen with
     * the current custom make. If `makeOtherItem` has no HandbookMake payload, it returns after
     * registering and does not navigate.
     */
    fun onMakeOtherClick() {

        if (!typeItem.validate()) return
        val type = typeItem.checkedItem ?: run {
            typeItem.setError("Choose a vehicle type")
            return
        }

        appNavigator.setResultListener(SELECT_MAKE) {
            Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeOtherClick SELECT_MAKE ${it::class.simpleName}")
            ((it as? HandbookMake)?.let(::onMakeSelect))
        }
        appNavigator.setResultListener(SELECT_MODEL) {
            Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeOtherClick SELECT_MODEL ${it::class.simpleName}")
            ((it as? HandbookModel)?.let(::onModelSelect))
        }
        appNavigator.setResultListener(SELECT_GENERATION) {
            Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeOtherClick SELECT_GENERATION ${it::class.simpleName}")
            ((it as? HandbookGeneration)?.let(::onGenerationSelected))
        }
        val make = makeOtherItem.payload as? HandbookMake ?: return
        appNavigator.toSelectLogbookMakeInput(
            vehicleType = type.toVehicleType(),
            model = make,
            makeResultCode = SELECT_MAKE,
            modelResultCode = SELECT_MODEL,
            generationResultCode = SELECT_GENERATION
        )
    }

    /**
     * When the make is custom (`makeOtherItem` has a payload), it delegates to
     * `onModelOtherClick`. Otherwise it opens the model picker for the regular make, listening for
     * a model and a generation.
     */
    fun onModelClick() {

        if (!typeItem.validate()) return
        // Unlike `onMakeClick`, a missing type here returns without showing an error.
        val type = typeItem.checkedItem ?: return
        if (makeOtherItem.payload is HandbookMake) {
            onModelOtherClick()
            return
        }
        val make = makeItem.payload as? HandbookMake ?: return

        appNavigator.setResultListener(SELECT_MODEL) {
            ((it as? HandbookModel)?.let(::onModelSelect))
        }
        appNavigator.setResultListener(SELECT_GENERATION) {
            ((it as? HandbookGeneration)?.let(::onGenerationSelected))
        }
        appNavigator.toSelectLogbookMakeModel(
            vehicleType = type.toVehicleType(),
            make = make,
            modelResultCode = SELECT_MODEL,
            generationResultCode = SELECT_GENERATION
        )
    }

    /**
     * Uses the custom make if there is one, else the regular make. It also needs a custom model in
     * `modelOtherItem`; without either it does nothing.
     */
    fun onModelOtherClick() {

        if (!typeItem.validate()) return
        val type = typeItem.checkedItem ?: return
        val make = makeOtherItem.payload as? HandbookMake ?:
                makeItem.payload as? HandbookMake ?:
                return
        val model = modelOtherItem.payload as? HandbookModel ?: return

        appNavigator.setResultListener(SELECT_MODEL) {
            ((it as? HandbookModel)?.let(::onModelSelect))
        }
        appNavigator.setResultListener(SELECT_GENERATION) {
            ((it as? HandbookGeneration)?.let(::onGenerationSelected))
        }
        appNavigator.toSelectLogbookMakeModelInput(
            vehicleType = type.toVehicleType(),
            make = make,
            model = model,
            modelResultCode = SELECT_MODEL,
            generationResultCode = SELECT_GENERATION
        )
    }

    /**
     * When the model is custom, it delegates to the custom generation input. Otherwise it opens
     * the generation picker for `modelItem`'s model; with no model payload it does nothing.
     */
    fun onGenerationClick() {

        if (!typeItem.validate()) return
        if (modelOtherItem.payload is HandbookModel) {
            onGenerationOtherClick()
            return
        }
        val model = modelItem.payload as? HandbookModel ?: return

        appNavigator.setResultListener(SELECT_GENERATION) {
            ((it as? HandbookGeneration)?.let(::onGenerationSelected))
        }
        appNavigator.toSelectLogbookMakeModelGeneration(
            model = model,
            generationResultCode = SELECT_GENERATION
        )
    }

    /**
     * Passes the current generation from `generationItem` to the input screen with a null model;
     * it does nothing when there is no generation payload.
     */
    fun onGenerationOtherClick() {

        if (!typeItem.validate()) return
        val generation = generationItem.payload as? HandbookGeneration ?: return

        appNavigator.setResultListener(SELECT_GENERATION) {
            ((it as? HandbookGeneration)?.let(::onGenerationSelected))
        }
        appNavigator.toSelectLogbookMakeModelGenerationInput(
            model = null,
            generation = generation,
            generationResultCode = SELECT_GENERATION
        )
    }

    /**
     * A new make invalidates the model and generation, so both sections and their items are
     * cleared first. A null make also clears the make rows, which leaves only the make selector.
     * Any non-null make ends with `modelItem` added, so the model row appears.
     */
    fun onMakeSelect(make: HandbookMake?) {

        Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onMakeSelect make $make")

        modelSection.clear()
        modelSection.removeFooter()
        modelItem.clear()
        modelOtherItem.clear()

        generationSection.clear()
        generationSection.removeFooter()
        generationItem.clear()
        generationOtherItem.clear()
        if (make == null) {
            makeSection.removeFooter()
            makeItem.clear()
            makeItem.clearErrors()
            makeOtherItem.clear()
        } else {
            makeItem.clearErrors()

            // For example, a custom make named "Ural" shows the fixed label in `makeItem`, and
            // "Ural" appears in the `makeOtherItem` footer. Both items hold the same HandbookMake.
            if (make.isCustom) {
                makeItem.payload = make
                makeItem.currentValue = "Other make or custom vehicle"
                makeOtherItem.payload = make
                makeOtherItem.currentValue = make.name
                makeSection.setFooter(makeOtherItem)
            } else {
                makeItem.payload = make
                makeItem.currentValue = make.name
                makeSection.removeFooter()
            }
            modelSection.add(modelItem)
        }
        // Both rows are refreshed because either one may have changed in the branches above.
        makeItem.notifyChanged()
        makeOtherItem.notifyChanged()

        validateIsActionAvailable(items)
    }

    /**
     * Clears the generation section first, because the earlier generation belongs to the previous
     * model. A custom model uses the same label-plus-footer pattern as a custom make.
     */
    fun onModelSelect(model: HandbookModel) {

        Log.d("APP_TAG", "RedesignLogbookEditMainInfoVm onModelSelect model $model")

        generationSection.clear()
        generationSection.removeFooter()
        generationItem.clear()
        generationOtherItem.clear()

        if (model.isCustom) {

            modelItem.payload = model
            modelItem.currentValue = "Other model"
            modelItem.notifyChanged()

            modelSection.setFooter(modelOtherItem)
            modelOtherItem.payload = model
            modelOtherItem.currentValue = model.name
            modelOtherItem.notifyChanged()
        } else {

            modelSection.removeFooter()
            modelItem.payload = model
            modelItem.currentValue = model.name
            modelItem.notifyChanged()
        }
        // The generation row appears after any model is chosen, regular or custom.
        generationSection.add(generationItem)

        validateIsActionAvailable(items)
    }

    /**
     * The section is cleared and `generationItem` added back in both branches, so the row never
     * appears twice after repeated selections.
     */
    fun onGenerationSelected(generation: HandbookGeneration) {

        generationSection.clear()
        generationSection.removeFooter()

        if (generation.isCustom) {
            generationItem.payload = generation
            generationItem.currentValue = "Other generation"
            generationItem.notifyChanged()
            generationSection.add(generationItem)

            generationOtherItem.payload = generation
            generationOtherItem.currentValue = generation.name
            generationOtherItem.notifyChanged()
            generationSection.setFooter(generationOtherItem)
        } else {
            generationItem.payload = generation
            generationItem.currentValue = generation.name
            generationSection.add(generationItem)
            generationItem.notifyChanged()
        }
        validateIsActionAvailable(items)
    }

    /**
     * The country picker can also return a city under a second result code, so both listeners are
     * registered before navigating.
     */
    fun onCountryClick() {

        val resultSelectCountry = "SELECT_COUNTRY_RESULT_CODE"
        val resultSelectCity = "SELECT_COUNTRY_CITY_RESULT_CODE"

        appNavigator.setResultListener(resultSelectCountry) {
            if (it is Country) {
                onCountrySelected(it)
            }
        }

        appNavigator.setResultListener(resultSelectCity) {
            if (it is City) {
                onCitySelected(it)
            }
        }

        appNavigator.toSelectCountry(
            resultCode = resultSelectCountry,
            regionResultCode = resultSelectCity
        )
    }

    /**
     * A new country always resets the city: `locationSection` is cleared, then `cityItem` is added
     * back with no value, payload or errors, so a city from the previous country never remains.
     */
    private fun onCountrySelected(newCountry: Country) {

        countryItem.currentValue = newCountry.title
        countryItem.payload = newCountry
        countryItem.clearErrors()
        countryItem.notifyChanged()

        locationSection.clear()

        cityItem.hint = "City"
        cityItem.currentValue = ""
        cityItem.payload = null
        cityItem.clearErrors()

        locationSection.add(cityItem)

        validateIsActionAvailable(items)
    }

    /**
     * Does nothing until a country is chosen, because the city picker is scoped to that Country.
     */
    fun onCityClick() {

        val country = countryItem.payload as? Country ?: return
        val resultSelectCity = "SELECT_REGION_RESULT_CODE"
        appNavigator.setResultListener(resultSelectCity) {
            if (it is City) {
                onCitySelected(it)
            }
        }

        appNavigator.toSelectCity(
            resultCode = resultSelectCity,
            country = country,
            title = "Select city"
        )
    }

    /**
     * Stores the city as the payload that `onActionClick` reads; the city is optional there (`as?
     * City`).
     */
    private fun onCitySelected(newCity: City) {

        cityItem.currentValue = newCity.name
        cityItem.payload = newCity
        cityItem.clearErrors()

        validateIsActionAvailable(items)
    }

    /**
     * Every branch clears the section and resets the status chip to null, so the status must be
     * picked again after any change. Only MY adds the status row back; I_DROVE, any other value
     * and null leave it hidden.
     */
    fun onOwnershipChange(newOwnership: RedesignLogbookOwnership?) {

        Log.d("APP_TAG", "onOwnershipChange: newOwnership $newOwnership")

        when (newOwnership) {

            RedesignLogbookOwnership.MY -> {
                ownershipSection.clear()
                ownershipStatusItem.checkedItem = null
                ownershipSection.add(ownershipStatusItem)
            }

            RedesignLogbookOwnership.I_DROVE -> {
                ownershipSection.clear()
                ownershipStatusItem.checkedItem = null
            }

            else -> {
                ownershipSection.clear()
                ownershipStatusItem.checkedItem = null
            }
        }

        validateIsActionAvailable(items)
    }

    /**
     * Opens a text screen limited to 1 to 150 characters, pre-filled with the current description.
     * The listener ignores results that are not a String.
     */
    fun onDescriptionClick() {

        val bioResultCode = "BIO_RESULT_CODE"
        appNavigator.setResultListener(bioResultCode) { result ->
            (result as? String)?.let { newDescription ->
                descriptionItem.currentValue = newDescription
                descriptionItem.clearErrors()
                descriptionItem.notifyChanged()

                validateIsActionAvailable(items)
            }
        }

        appNavigator.toInputTextScreen(
            title = "Description",
            hint = "e.g., The history of my vehicle through the years",
            description = "The better you describe your car, the more attention it gets. Use paragraphs to improve readability",
            initValue = descriptionItem.currentValue,
            resultCode = bioResultCode,
            minLength = 1,
            maxLength = 150
        )
    }

    /**
     * Runs validation over all rows so the errors become visible, without submitting.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validateFields(items)
    }

    /**
     * Stops when any row fails validation. Otherwise it builds the model inside a coroutine whose
     * exceptions go to `snackBarErrorHandler`.
     */
    override fun onActionClick() {
        super.onActionClick()
        if (!validateFields(items)) return
        viewModelScope.launch(snackBarErrorHandler) {

            isLoadingFlow.emit(true)

            // `!!` throws if no type chip is checked.
            val vehicleType = typeItem.checkedItem!!

            val make = makeItem.payload as? HandbookMake
            val model = modelItem.payload as? HandbookModel
            // A generation whose id matches `HandbookGeneration.dontKnowGen.id` is sent as null,
            // so "don't know" is never saved as a real generation.
            val generation = (generationItem.payload as? HandbookGeneration)?.takeIf { it.id != HandbookGeneration.dontKnowGen.id }

            // A hard cast: it throws ClassCastException when no Country payload is set.
            val country = countryItem.payload as Country
            val city = cityItem.payload as? City

            val ownership = ownershipItem.checkedItem!!
            val ownershipStatus = ownershipStatusItem.checkedItem
            val nickName = nicknameItem.getValidatedNullableValue()
            val description = descriptionItem.currentValue

            val logbookInfoModel = RedesignLogbookMainInfoModel(
                type = vehicleType,
                make = make,
                model = model,
                generation = generation,
                country = country,
                city = city,
                ownership = ownership,
                ownershipStatus = ownershipStatus,
                nickname = nickName,
                description = description
            )

            // Three outcomes. No slug with a channel slug creates the logbook for the auto brand.
            // No slug and no channel slug creates a plain logbook. A slug edits that logbook, then
            // shows a green snack and goes back.
            if (slug == null && autoBrandChannelSlug != null) {

                // `!!` is needed because a mutable property cannot be smart-cast after the null
                // check.
                val creationResult = authorRepo.createLogbookForAutoBrand(logbookInfoModel, autoBrandChannelSlug!!)
                isLoadingFlow.emit(false)
                finishCreateLogbookNavigation(creationResult)
            } else {

                if (slug == null) {

                    val creationResult = authorRepo.createLogbook(logbookInfoModel)
                    isLoadingFlow.emit(false)
                    finishCreateLogbookNavigation(creationResult)
                } else {

                    authorRepo.editLogbook(slug!!, logbookInfoModel)
                    isLoadingFlow.emit(false)
                    appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
                    appNavigator.back()
                }
            }
        }
    }

    /**
     * After a create, the task completion is reported with the new slug. The edit screen is then
     * left, the new logbook is opened and the review dialog is shown for the returned author.
     */
    private fun finishCreateLogbookNavigation(result: LogbookCreateResult) {
        MTaskCompletion.afterLogbookCreated(mTaskService, result.slug)
        appNavigator.back()
        appNavigator.navigateToLogbook(result.slug)
        this.showLogbookReviewDialogAfterCreate(result.author)
    }

    private fun showLogbookReviewDialogAfterCreate(author: Author) {
        appNavigator.showLogbookReviewDialog(author.id, author.canonicalName)
    }

    /**
     * Result codes shared by every make, model and generation listener in this class.
     */
    companion object {
        private const val SELECT_MAKE = "SELECT_MAKE"
        private const val SELECT_MODEL = "SELECT_MODEL"
        private const val SELECT_GENERATION = "SELECT_GENERATION"
    }
}
