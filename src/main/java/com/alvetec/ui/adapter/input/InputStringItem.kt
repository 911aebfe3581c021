/*
 * Holds an editable string field as a Groupie list item and keeps the value in the item, so it
 * survives view recycling. `bind` copies the item's state into the recycled view: hint, keyboard
 * type, end icon, filters, first stored error and current value. It then attaches one shared
 * `TextWatcher` that writes edits back, clears a shown error, calls the callback and applies
 * transformations. The watcher also keeps the last bound layout and `EditText`, which the status
 * and error methods use to change the visible field without a rebind. `validate` stores errors and
 * calls `notifyChanged` so the next bind shows the first one, while `silentValidate` only reports.
 */
package com.alvetec.ui.adapter.input

import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.alvetec.BuildConfig
import com.alvetec.R
import com.alvetec.databinding.IInputEditTextBinding
import com.alvetec.domain.managers.EmailStatus
import com.alvetec.domain.managers.UsernameEmailStatus
import com.alvetec.domain.managers.UsernameStatus
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.alvetec.ui.utils.isValidatedNotEmpty
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.util.Locale
import kotlin.math.min

/**
 * As a data class, its generated `equals` and `hashCode` cover every constructor property,
 * including `currentValue` and the lambdas, so they change as the user types.
 */
data class InputStringItem(
    var initValue: String,
    var currentValue: String,
    val hint: String,
    val helperText:String? = null,
    var endDrawableRes: Int? = null,
    var endIconType: InputStringItemEndDrawableType = InputStringItemEndDrawableType.NONE,
    val onEndIconClick: (() -> Unit)? = null,
    val inputType: InputStringItemInputType = InputStringItemInputType.TEXT,
    val inputFilters: List<InputFilter> = emptyList(),
    val isEmptyValueAvaliable: Boolean = false,
    val afterTextChanged: ((String) -> Unit)? = null,
    val additionalValidations: ((value: String, errors:MutableList<String>) -> Unit)? = null,
    val transformations: ((str: String) -> String)? = null,
    var isEnabled: Boolean = true,
    var onFocusChange: ((isFocused:Boolean) -> Unit)? = null,
    val onActionClick: ((value: String) -> Unit)? = null
) : BindableItem<IInputEditTextBinding>(), BaseInputItem<String> {

    /**
     * Raised in `bind` and lowered in `unbind`, so it counts binds not yet undone.
     */
    private var binds = 0

    /**
     * Built once at construction, with `DEFAULT_FILTERS` first. `distinct` drops a caller filter
     * that equals a default one.
     */
    private val inputFiltersToUse = (DEFAULT_FILTERS + inputFilters).distinct()
    /**
     * Holds the result of the last `validate` plus anything added by `setError`; `bind` shows only
     * the first entry.
     */
    private val errors = ArrayList<String>()
    /**
     * Holds at most one message, set by `setExternalErrorAndShow`, and is part of every
     * `getValidationErrors` result until replaced with null.
     */
    private val externalErrors = ArrayList<String>()

    override fun getLayout(): Int = R.layout.i_input_edit_text

    override fun initializeViewBinding(view: View): IInputEditTextBinding {
        return IInputEditTextBinding.bind(view)
    }

    override fun bind(viewBinding: IInputEditTextBinding, position: Int) {
        binds++
        with(viewBinding) {
            tilText.hint = hint
            if (BuildConfig.DEBUG) {
                text.contentDescription = hint
            }

            // `TEXT` allows several lines with sentence capitals, and `DOUBLE` adds the decimal
            // flag to the number class.
            text.inputType = when (inputType) {
                InputStringItemInputType.TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                InputStringItemInputType.TEXT_PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                InputStringItemInputType.TEXT_PERSONAL_NAME-> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                InputStringItemInputType.TEXT_EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                InputStringItemInputType.TEXT_LINK -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                InputStringItemInputType.INT -> InputType.TYPE_CLASS_NUMBER
                InputStringItemInputType.DOUBLE -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }

            applyEndDrawable(tilText)

            // The view's filters are replaced with this item's, so a recycled view keeps neither
            // copies nor another item's filters.
            text.filters = inputFiltersToUse.toTypedArray()
            // Helper text is set only when there is no stored error, so an error takes its place.
            errors.firstOrNull()?.let {
                tilText.isErrorEnabled = true
                tilText.error = it
            } ?: run {
                tilText.error = null
                tilText.isErrorEnabled = false
                tilText.helperText = helperText
            }

            // Re-register the watcher so setting the stored value does not trigger it
            text.removeTextChangedListener(watcher)
            text.setText(currentValue)
            text.addTextChangedListener(watcher)

            // Replaced on every bind, so it calls whatever `onFocusChange` holds at the moment
            // focus changes.
            text.setOnFocusChangeListener { v, hasFocus ->
                onFocusChange?.invoke(hasFocus)
            }
            // Returns false even after handling DONE, so the action is not consumed and default
            // handling still runs. A blank value does not reach `onActionClick`.
            text.setOnEditorActionListener { v, actionId, _ ->
                when(actionId){
                    EditorInfo.IME_ACTION_DONE -> {
                        if (currentValue.isNotBlank()) {
                            onActionClick?.invoke(currentValue)
                        }
                        false
                    }
                    else -> {
                        false
                    }
                }
            }

            // Before the first bind these are null, and `setEndDrawable`, the status methods and
            // the error methods then change only stored state.
            watcher.til = tilText
            watcher.et = text

            tilText.isEnabled = isEnabled
        }
    }

    /**
     * `CUSTOM` and `CLEAR_TEXT` set an icon only when `endDrawableRes` is non-null, and `CUSTOM`
     * also wires the click callback only in that case. `NONE` removes both the mode and the
     * drawable.
     */
    private fun applyEndDrawable(til: TextInputLayout) {
        when (endIconType) {
            InputStringItemEndDrawableType.NONE -> {
                til.endIconMode = TextInputLayout.END_ICON_NONE
                til.endIconDrawable = null
            }
            InputStringItemEndDrawableType.CUSTOM -> {
                til.endIconMode = TextInputLayout.END_ICON_CUSTOM
                endDrawableRes?.let {
                    til.setEndIconDrawable(it)
                    til.setEndIconOnClickListener {
                        onEndIconClick?.invoke()
                    }
                }
            }
            InputStringItemEndDrawableType.PASSWORD -> {
                til.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                til.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(til.context, R.color.colorFill5)))
            }
            InputStringItemEndDrawableType.CLEAR_TEXT -> {
                endDrawableRes?.let {
                    til.setEndIconDrawable(it)
                }
                til.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }
        }
    }

    /**
     * Removing the watcher stops typing in a view now bound to another item from overwriting this
     * item's `currentValue`.
     */
    override fun unbind(viewHolder: GroupieViewHolder<IInputEditTextBinding>) {
        binds --
        viewHolder.binding.text.removeTextChangedListener(watcher)
        super.unbind(viewHolder)
    }

    /**
     * A single watcher instance per item, so the remove and add calls in `bind` and `unbind`
     * always refer to the same object.
     */
    private val watcher = object : TextWatcher {

        var et: EditText? = null
        var curStart = 0
        var curCount = 0
        var til: TextInputLayout? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Records where the last edit started and how many characters it inserted, for placing the
        // cursor after a transformation.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            curStart = start
            curCount = count
        }

        // Order: store the value, hide a shown error, notify the caller, then transform.
        override fun afterTextChanged(s: Editable) {
            currentValue = s.toString()
            til?.let {
                // Only the displayed error is hidden; the `errors` list keeps its entries until
                // the next `validate` or `clearErrors`.
                if (til?.error != null) {
                    it.error = null
                    it.isErrorEnabled = false
                }
            }
            afterTextChanged?.invoke(currentValue)
            transformations?.let {
                val currentString = s.toString()
                val newString = it.invoke(currentString)
                if (currentString != newString) {
                    // Example: typing one character at index 3 gives start 3 and count 1, so the
                    // cursor goes to 4. If the transformed text is shorter than that, the cursor
                    // goes to its end instead.
                    val placeToChange = min(curStart+curCount, newString.length)
                    // The watcher is still registered, so `setText` re-enters `afterTextChanged`.
                    // The loop stops only once the transformation returns its input unchanged.
                    et?.setText(newString)
                    et?.setSelection(placeToChange)
                }
            }
        }
    }

    /**
     * Stores the new icon so later binds use it, and applies it at once if a layout is bound.
     */
    fun setEndDrawable(newEndDrawable: Int?, newEndDrawableType: InputStringItemEndDrawableType) {
        endDrawableRes = newEndDrawable
        endIconType = newEndDrawableType
        watcher.til?.let { applyEndDrawable(it) }
    }

    /**
     * `Error` shows a warning icon with its message, `Loading` and `Validated` show their icons,
     * and `Unknown` uses a transparent resource. Every state except `Error` clears the external
     * error.
     */
    fun applyEmailStatus(emailStatus: EmailStatus) {
        endIconType = InputStringItemEndDrawableType.CUSTOM

        endDrawableRes = when (emailStatus) {
            is EmailStatus.Error -> R.drawable.ic_pack_attention_bad_20
            EmailStatus.Loading -> R.drawable.ic_pack_circle_gray_20
            EmailStatus.Unknown -> R.color.transparent
            EmailStatus.Validated -> R.drawable.ic_pack_gallery_pick_20
        }
        watcher.til?.let { applyEndDrawable(it) }

        val errorMessage = when (emailStatus) {
            is EmailStatus.Error -> emailStatus.message
            EmailStatus.Loading -> null
            EmailStatus.Unknown -> null
            EmailStatus.Validated -> null
        }
        setExternalErrorAndShow(errorMessage)
    }

    /**
     * Same mapping as `applyEmailStatus`, for username checks.
     */
    fun applyUsernameStatus(usernameStatus: UsernameStatus) {
        endIconType = InputStringItemEndDrawableType.CUSTOM

        endDrawableRes = when (usernameStatus) {
            is UsernameStatus.Error -> R.drawable.ic_pack_attention_bad_20
            UsernameStatus.Loading -> R.drawable.ic_pack_circle_gray_20
            UsernameStatus.Unknown -> R.color.transparent
            UsernameStatus.Validated -> R.drawable.ic_pack_gallery_pick_20
        }
        watcher.til?.let { applyEndDrawable(it) }

        val errorMessage = when (usernameStatus) {
            is UsernameStatus.Error -> usernameStatus.message
            UsernameStatus.Loading -> null
            UsernameStatus.Unknown -> null
            UsernameStatus.Validated -> null
        }
        setExternalErrorAndShow(errorMessage)
    }

    /**
     * Same mapping again, for a check that covers both username and email.
     */
    fun applyUsernameAndEmailStatus(usernameStatus: UsernameEmailStatus) {
        endIconType = InputStringItemEndDrawableType.CUSTOM

        endDrawableRes = when (usernameStatus) {
            is UsernameEmailStatus.Error -> R.drawable.ic_pack_attention_bad_20
            UsernameEmailStatus.Loading -> R.drawable.ic_pack_circle_gray_20
            UsernameEmailStatus.Unknown -> R.color.transparent
            UsernameEmailStatus.Validated -> R.drawable.ic_pack_gallery_pick_20
        }
        watcher.til?.let { applyEndDrawable(it) }

        val errorMessage = when (usernameStatus) {
            is UsernameEmailStatus.Error -> usernameStatus.message
            UsernameEmailStatus.Loading -> null
            UsernameEmailStatus.Unknown -> null
            UsernameEmailStatus.Validated -> null
        }
        setExternalErrorAndShow(errorMessage)
    }

    /**
     * Caller errors come first, then the required-value error, then the external one, and `bind`
     * shows only the first. Example: hint "Email", required, empty value, external "Taken" gives
     * ["Please, enter the email", "Taken"]. The required check is skipped when
     * `isEmptyValueAvaliable` is true.
     */
    override fun getValidationErrors(): List<String> {
        val localErrors = mutableListOf<String>()
        if (!currentValue.isValidatedNotEmpty() && !isEmptyValueAvaliable) {
            localErrors.add("Please, enter the ${hint.lowercase(Locale.getDefault())}")
        }
        val additionalErrors = mutableListOf<String>()
        additionalValidations?.invoke(currentValue, additionalErrors)
        return additionalErrors + localErrors + externalErrors
    }

    /**
     * Replaces the stored errors, including any added through `setError`, and rebinds so the first
     * error appears. Returns true when the list is empty.
     */
    override fun validate(): Boolean {
        Log.d("APP_TAG", "InputStringItem $hint validate: ")
        errors.clear()
        errors.addAll(getValidationErrors())
        notifyChanged()
        return errors.isEmpty()
    }

    /**
     * Runs the same checks without touching the stored errors or the view.
     */
    override fun silentValidate(): Boolean {
        Log.d("APP_TAG", "InputStringItem $hint silentValidate: ")
        return getValidationErrors().isEmpty()
    }

    /**
     * Appends without showing; the error appears on the next bind only if it is first in the list.
     */
    override fun setError(error: String) {
        errors.add(error)
    }

    /**
     * A null argument removes the external error from both the validation list and the view.
     */
    fun setExternalErrorAndShow(error: String?) {
        externalErrors.clear()
        if (error != null) {
            externalErrors.add(error)
            watcher.til?.isErrorEnabled = true
            watcher.til?.error = error
        } else {
            watcher.til?.isErrorEnabled = false
            watcher.til?.error = null
        }
    }

    /**
     * Stores the error like `setError` and also shows it at once on the bound layout.
     */
    fun setErrorAndShow(error: String) {
        setError(error)
        watcher.til?.isErrorEnabled = true
        watcher.til?.error = error
    }

    override fun getValidatedValue(): String {
        return currentValue
    }

    override fun getValidatedNullableValue(): String {
        return currentValue
    }

    /**
     * When empty is allowed, the result is false only if `initValue` is non-blank and unchanged.
     * So a blank `initValue` always reports a change, even for "". Otherwise it is plain
     * inequality.
     */
    override fun isValueChanged(): Boolean {
        Log.d("APP_TAG", "InputStringItem $hint isValueChanged: ")
        return if (isEmptyValueAvaliable) {
            !(initValue.isNotBlank() && getValidatedValue() == initValue)
        } else {
            getValidatedValue() != initValue
        }
    }

    /**
     * The stored errors are kept; only the value goes back to `initValue`, and the view is rebound
     * to show it.
     */
    override fun clear() {
        currentValue = initValue
        notifyChanged()
    }

    /**
     * Leaves `externalErrors` in place, so they still appear in the next validation result.
     */
    fun clearErrors() {
        errors.clear()
        watcher.til?.error = null
    }

}
