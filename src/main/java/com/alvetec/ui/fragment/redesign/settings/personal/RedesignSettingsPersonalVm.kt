/*
 * A view model for editing the signed-in user's personal profile: it builds input rows for names,
 * username, bio, date of birth, country, city and gender, fills them from the repository's full
 * profile in init(), and saves them through changeMyProfile when the action is clicked. Each row's
 * text, chip or picker callback ends in validateIsActionAvailable(items), so the action's state
 * follows every edit. The bio, birth, country and city rows open screens or a dialog through
 * AppNavigator and get results back through listeners keyed by string codes. Those results are
 * written into the row's currentValue and payload. screenSection only receives the rows at the end
 * of init()'s coroutine.
 */
package com.alvetec.ui.fragment.redesign.settings.personal

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.input.BaseInputItem
import com.alvetec.ui.adapter.input.ChipData
import com.alvetec.ui.adapter.input.InputChipsSelectItem
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.Constants
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.LATIN_REGEX_USER_NAME
import com.alvetec.ui.utils.LATIN_REGEX_WITH_SPACE_NO_DASH
import com.alvetec.ui.utils.MotoSection
import com.alvetec.ui.utils.AlvetecInputFilter
import com.xwray.groupie.Group
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class RedesignSettingsPersonalVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val mTaskService: MTaskService
) : BaseGroupieWithActionVm(),
    IRedesignSettingsPersonalVm {

    /**
     * Transformations cap the length at NAME_MAX_LENGTH and replace each ".." pair with one dot,
     * so "a..b" becomes "a.b". Input filters keep only characters matching LATIN_REGEX_USER_NAME.
     */
    private val firstNameItem: InputStringItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "First name",
        transformations = { it.replace("..", ".").take(Constants.NAME_MAX_LENGTH) },
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_USER_NAME)),
        afterTextChanged = { validateIsActionAvailable(items) }
    )
    /**
     * Same transformation, filter and revalidation rules as the first name row.
     */
    private val lastNameItem: InputStringItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Last name",
        transformations = { it.replace("..", ".").take(Constants.NAME_MAX_LENGTH) },
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_USER_NAME)),
        afterTextChanged = { validateIsActionAvailable(items) }
    )
    /**
     * Input is passed through Constants.transformUsername and then cut to USERNAME_MAX_LENGTH. The
     * extra rules in userNameAdditionalValidations apply only once the value differs from the
     * loaded slug.
     */
    private val userNameItem: InputStringItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Username",
        transformations = { Constants.transformUsername(it).take(Constants.USERNAME_MAX_LENGTH) },
        inputType = InputStringItemInputType.TEXT,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_WITH_SPACE_NO_DASH)),
        additionalValidations = { value, errors -> userNameAdditionalValidations(value, errors) },
        afterTextChanged = { validateIsActionAvailable(items) }
    )
    /**
     * The bio is never typed here; onBioClick fills it from the text input screen. Validation adds
     * an error only for non-blank text over 150 characters, so an empty bio passes.
     */
    private val bioItem: InputSelectorItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = 0,
        payload = null,
        hint = "Bio",
        endDrawableRes = null,
        onSelectClick = ::onBioClick,
        additionalValidations = { value, errors ->
            if (value.isNotBlank() && value.length > 150) {
                errors.add("Length must be in 1-150")
            }
        },
        allowEmpty = true
    )
    /**
     * currentValue holds the "dd.MM.yyyy" text, and payload holds the LocalDate that onActionClick
     * sends.
     */
    private val birthItem: InputSelectorItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = 0,
        payload = null,
        hint = "Date of birth",
        endDrawableRes = R.drawable.ic_pack_calendar,
        onSelectClick = ::onDateOfBirthClick,
        allowEmpty = true
    )
    /**
     * payload holds the selected Country, which onCityClick needs before it opens the city picker.
     */
    private val countryItem: InputSelectorItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = 0,
        payload = null,
        hint = "Country",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        onSelectClick = ::onCountryClick,
        allowEmpty = true
    )
    /**
     * This is the only location row with allowEmpty = false. It is not in items directly and is
     * added to locationSection by onCountrySelected.
     */
    private val cityItem: InputSelectorItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = 0,
        payload = null,
        hint = "City",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        onSelectClick = ::onCityClick,
        allowEmpty = false
    )
    /**
     * There is one chip per PersonalGender value, each labelled by its display text. Clicking a
     * chip only revalidates the action.
     */
    private val genderItem: InputChipsSelectItem<PersonalGender> = InputChipsSelectItem(
        hint = "Gender",
        items = PersonalGender.values().toList(),
        initItem = null,
        checkedItem = null,
        allowEmpty = true,
        onChipClick = { validateIsActionAvailable(items) },
        chipGenerator = { ChipData(it, it.display, true) }
    )
    /**
     * Starts with the country row. onCountrySelected calls clear() and then adds cityItem, so the
     * city row is added only once a country is set.
     */
    private val locationSection = MotoSection(countryItem)
    /**
     * The list order is the on-screen order. The lambdas above refer to items, which is fine
     * because they run only after construction.
     */
    val items: List<Group> = listOf(
        RedesignSettingsSectionHeaderItem("Personal information"),
        firstNameItem,
        lastNameItem,
        userNameItem,
        bioItem,
        birthItem,
        locationSection,
        genderItem
    )

    /**
     * Runs only when the username differs from the loaded value, so an unchanged slug from the
     * server is not rejected. For example, a changed value "_bob" gets the underscore error.
     */
    private fun userNameAdditionalValidations(value: String, errors: MutableList<String>) {
        if (userNameItem.isValueChanged()) {
            if ((value.length < Constants.USERNAME_REGISTER_MIN_LENGTH || value.length > Constants.USERNAME_MAX_LENGTH) && userNameItem.isValueChanged()) {
                errors.add("Length must be in 5-64")
            }
            if (value.startsWith("_") || value.endsWith("_")) {
                errors.add("Can't start or ned with '_'")
            }
        }
    }

    /**
     * error() throws an IllegalStateException when there is no profile or its details are not
     * UserDetails. That exception goes to backErrorHandler, and the rows then stay empty.
     */
    override fun init() {
        viewModelScope.launch(backErrorHandler) {
            val myProfile = authorRepo.getMyFullProfile() ?: error("Need authorisation")
            val myProfileDetails =
                (myProfile.details as? UserDetails) ?: error("Need authorisation")

            // initValue and currentValue are set to the same value so that isValueChanged() starts
            // false. A null name becomes "".
            firstNameItem.initValue = myProfileDetails.firstname ?: ""
            firstNameItem.currentValue = myProfileDetails.firstname ?: ""

            lastNameItem.initValue = myProfileDetails.surname ?: ""
            lastNameItem.currentValue = myProfileDetails.surname ?: ""

            userNameItem.initValue = myProfileDetails.slug
            userNameItem.currentValue = myProfileDetails.slug

            bioItem.initValue = myProfile.generalInfo.description ?: ""
            bioItem.currentValue = myProfile.generalInfo.description ?: ""

            // The stored birth date goes through DateFormatter.parseProfileDate and is shown as
            // "dd.MM.yyyy"; a null date shows as "".
            birthItem.initValue = myProfileDetails.birthDate
                ?.let { with(DateFormatter) { it.parseProfileDate() } }
                ?.toString("dd.MM.yyyy")
                ?: ""
            birthItem.currentValue = myProfileDetails.birthDate
                ?.let { with(DateFormatter) { it.parseProfileDate() } }
                ?.toString("dd.MM.yyyy")
                ?: ""

            // checkedItem and initItem both come from the same toPersonalGender mapping, so the
            // gender starts out unchanged.
            genderItem.checkedItem = myProfileDetails.gender?.let { it.toPersonalGender() }
            genderItem.initItem = myProfileDetails.gender?.let { it.toPersonalGender() }

            // The country is handled before the city because onCountrySelected clears the city
            // value and payload. The reverse order would erase the loaded city.
            myProfileDetails.country?.let { country ->
                countryItem.initValue = country.title
                onCountrySelected(country)
            }

            myProfileDetails.city?.let { city ->
                cityItem.initValue = city.name
                onCitySelected(city)
            }

            // The rows are placed on screen only after every value above has been filled in.
            screenSection.replaceAll(items)
        }
    }

    /**
     * Runs validation on every row so that its errors become visible, on top of the base class
     * behaviour.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validateFields(items)
    }

    /**
     * Non-input rows in screenSection count as valid, but in locationSection they count as invalid
     * (== true). map runs validate() on every row before all() checks the results, so every field
     * shows its error.
     */
    override fun onActionClick() {
        val isValidFields = (screenSection.groups.map { (it as? BaseInputItem<*>)?.validate() ?: true }
                + locationSection.groups.map { (it as? BaseInputItem<*>)?.validate() == true }
                ).all { it }
        if (isValidFields) {
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)

                // region is always sent as null. birthDate, country and city come from the
                // payloads set by the pickers.
                authorRepo.changeMyProfile(
                    firstName = firstNameItem.getValidatedValue(),
                    lastName = lastNameItem.getValidatedValue(),
                    userName = userNameItem.getValidatedValue(),
                    bio = bioItem.getValidatedValue(),
                    birthDate = birthItem.payload as? LocalDate,
                    country = countryItem.payload as? Country,
                    region = null,
                    city = cityItem.payload as? City,
                    gender = genderItem.getValidatedNullableValue()
                )

                // Only when a slug is available, the saved bio is reported to
                // MTaskCompletion.afterUserBioSaved.
                authorRepo.getMySlug()?.let { mySlug ->
                    MTaskCompletion.afterUserBioSaved(
                        service = mTaskService,
                        userSlug = mySlug,
                        bio = bioItem.getValidatedValue()
                    )
                }

                // If changeMyProfile throws, snackBarErrorHandler receives the error and these
                // three steps do not run.
                isLoadingFlow.emit(false)
                appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
                appNavigator.back()
            }
        } else {
            // No request is sent; the per-field errors from validate() stay visible.
            appNavigator.showSnack("Field validation error", SnackBarType.RED)
        }
    }

    /**
     * The listener is registered before navigating so that it can receive the result. Results that
     * are not a String are ignored. The input screen limits the bio to 1-150 characters.
     */
    private fun onBioClick() {
        val resultCode = "BIO_RESULT_CODE"
        appNavigator.setResultListener(resultCode) {
            (it as? String)?.let {
                bioItem.currentValue = it
                bioItem.clearErrors()
                bioItem.notifyChanged()
                validateIsActionAvailable(items)
            }
        }
        appNavigator.toInputTextScreen(
            title = "Bio",
            description = "Describe your profile and what you do so that other users can learn about you",
            hint = "",
            initValue = bioItem.currentValue,
            resultCode = resultCode,
            minLength = 1,
            maxLength = 150
        )
    }

    /**
     * The picker opens at the date in payload, if any. The chosen date sets both the text and the
     * payload.
     */
    private fun onDateOfBirthClick() {
        val initDate = (birthItem.payload as? LocalDate)
        appNavigator.showDatePickerDialog(false, initDate) {
            birthItem.currentValue = it.toString("dd.MM.yyyy")
            birthItem.payload = it
            birthItem.clearErrors()
            birthItem.notifyChanged()
            validateIsActionAvailable(items)
        }
    }

    /**
     * Two listeners are registered because the country screen is given both codes and may return a
     * City as well as a Country.
     */
    private fun onCountryClick() {
        val countryResultCode = "SELECT_COUNTRY_RESULT_CODE"
        appNavigator.setResultListener(countryResultCode) {
            (it as? Country)?.let { onCountrySelected(it) }
        }
        val cityResultCode = "SELECT_COUNTRY_CITY_RESULT_CODE"
        appNavigator.setResultListener(cityResultCode) {
            (it as? City)?.let { onCitySelected(it) }
        }
        appNavigator.toSelectCountry(countryResultCode, cityResultCode)
    }

    /**
     * Any previous city value and payload are reset, so a city never stays under a different
     * country. The city row's errors are not cleared here.
     */
    private fun onCountrySelected(newCountry: Country) {
        countryItem.currentValue = newCountry.title
        countryItem.payload = newCountry
        countryItem.clearErrors()
        countryItem.notifyChanged()
        locationSection.clear()
        cityItem.currentValue = ""
        cityItem.payload = null
        cityItem.notifyChanged()
        locationSection.add(cityItem)
        validateIsActionAvailable(items)
    }

    /**
     * Does nothing until a Country payload exists, because the city picker needs the country.
     */
    private fun onCityClick() {
        (countryItem.payload as? Country)?.let { country ->
            val resultCode = "SELECT_CITY_RESULT_CODE"
            appNavigator.setResultListener(resultCode) {
                (it as? City)?.let { onCitySelected(it) }
            }
            appNavigator.toSelectCity(resultCode, country, "Select city")
        }
    }

    /**
     * Sets the city row's text and its payload, which onActionClick sends as the city.
     */
    private fun onCitySelected(newCity: City) {
        cityItem.currentValue = newCity.name
        cityItem.payload = newCity
        cityItem.notifyChanged()
        validateIsActionAvailable(items)
    }

    /**
     * Emits the screen title and the action label as soon as the view model is created, separate
     * from the profile loading in init().
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Edit profile")
            actionNameFlow.emit("Save changes")
        }
    }
}
