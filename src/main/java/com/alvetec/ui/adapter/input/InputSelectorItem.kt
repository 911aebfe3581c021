/*
 * Shows a value as a Groupie list item that the user picks through onSelectClick rather than
 * types, and validates that value. validate() fills the private error list and calls
 * notifyChanged(), which makes Groupie call bind() again so the first stored error appears on the
 * layout. setError and clearErrors only change the list, so their effect shows on the next bind.
 */
package com.alvetec.ui.adapter.input

import android.view.View
import androidx.annotation.DrawableRes
import com.alvetec.R
import com.alvetec.databinding.IInputSelectorBinding
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

data class InputSelectorItem(
    var initValue: String,
    var currentValue: String,
    var currentValueId: Long,
    var payload: Any?,
    var hint: String?,
    @DrawableRes val endDrawableRes: Int?,
    val onSelectClick: () -> Unit,
    private val allowEmpty: Boolean = false,
    val additionalValidations: ((String, MutableList<String>) -> Unit)? = null,
    var isEnabled: Boolean = true
) : BindableItem<IInputSelectorBinding>(), BaseInputItem<String> {

    override fun getLayout(): Int = R.layout.i_input_selector

    override fun initializeViewBinding(view: View): IInputSelectorBinding = IInputSelectorBinding.bind(view)

    override fun bind(viewBinding: IInputSelectorBinding, position: Int) {
        //Set hint
        viewBinding.tilText.hint = hint

        // Only the first error is shown; any others stay in the list.
        val error = errors.firstOrNull()
        if (error != null) {
            viewBinding.tilText.isErrorEnabled = true
            viewBinding.tilText.error = error
        } else {
            viewBinding.tilText.error = null
            viewBinding.tilText.isErrorEnabled = false
        }

        viewBinding.text.setText(currentValue)
        // The field is not typed into here; each click hands control to the caller's
        // onSelectClick.
        viewBinding.text.setOnClickListener { onSelectClick() }

        if (endDrawableRes != null) {
            viewBinding.tilText.setEndIconDrawable(endDrawableRes)
        } else {
            viewBinding.tilText.endIconDrawable = null
        }

        viewBinding.tilText.isEnabled = isEnabled
    }

    override fun getValidationErrors(): List<String> {
            // A disabled field always passes, whatever its value.
            if (!isEnabled) return emptyList()
            val localErrors = mutableListOf<String>()

            if (currentValue.isBlank() && !allowEmpty) {
                // Example: a blank value with hint "City" gives "Please, enter the city".
                localErrors.add("Please, enter the ${hint?.lowercase(Locale.getDefault())}")
            }

            val additionalErrors = mutableListOf<String>()
            // The callback appends its own messages to the list it is given, and they follow the
            // blank-value message.
            additionalValidations?.invoke(currentValue, additionalErrors)
            localErrors += additionalErrors
            return localErrors
        }

    private val errors = mutableListOf<String>()

    override fun validate(): Boolean {
        // Errors are replaced rather than accumulated, and they must be filled before
        // notifyChanged so that the rebind shows them.
        errors.clear()
        errors.addAll(getValidationErrors())
        notifyChanged()
        return errors.isEmpty()
    }

    override fun getValidatedValue(): String =
        currentValue

    override fun getValidatedNullableValue(): String? =
        currentValue

    override fun isValueChanged(): Boolean =
        getValidatedValue() != initValue

    /**
     * Checks the same rules without storing errors or redrawing.
     */
    override fun silentValidate(): Boolean = getValidationErrors().isEmpty()

    override fun setError(error: String) {
        errors.add(error)
    }

    fun clearErrors() {
        errors.clear()
    }

    override fun clear() {
        currentValue = ""
        // Resets the value, the id (to -1) and the payload, then redraws. initValue is kept, so
        // isValueChanged reports the change.
        currentValueId = -1
        payload = null
        notifyChanged()
    }
}
