/*
 * Backs one decimal-number field in a Groupie list. The item keeps the number in currentValue, and
 * bind copies it and the first stored error into the view. A shared TextWatcher parses each edit
 * back into currentValue, may rewrite the text, and then runs the caller's callback. validate
 * fills the errors list and calls notifyChanged, so the following bind shows the first error. The
 * watcher reaches the view only through the binding that is held between bind and unbind.
 */
package com.alvetec.ui.adapter.input

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.alvetec.R
import com.alvetec.databinding.IInputEditDoubleBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.util.Locale

data class InputDoubleItem(
    var initValue: Double?,
    var currentValue: Double?,
    val hint: String,
    val endDrawableRes: Int? = null,
    val afterTextChanged: (() -> Unit)? = null,
    val additionalValidations: ((Double?) -> List<String>?)? = null,
    var isEnabled: Boolean = true,
    var allowEmpty: Boolean = true,
    val transformations: ((String) -> String)? = null,
) : BindableItem<IInputEditDoubleBinding>(), BaseInputItem<Double> {
    override fun getLayout(): Int = R.layout.i_input_edit_double

    /**
     * Non-null only between bind and unbind, so the watcher's view updates do nothing while the
     * item is detached.
     */
    private var binding: IInputEditDoubleBinding? = null

    override fun initializeViewBinding(view: View): IInputEditDoubleBinding {
        return IInputEditDoubleBinding.bind(view)
    }

    override fun bind(viewBinding: IInputEditDoubleBinding, position: Int) {
        binding = viewBinding

        with(viewBinding) {
            tilText.hint = hint
            text.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            tilText.error = errors.firstOrNull()
            // The watcher is detached while the stored value is written back, so setText neither
            // re-parses the text nor invokes afterTextChanged.
            text
                .removeTextChangedListener(watcher)
            text.setText(currentValue?.toString())
            text
                .addTextChangedListener(watcher)
            text.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            tilText.invalidate()

            endDrawableRes?.let {
                tilText.endIconMode = TextInputLayout.END_ICON_CUSTOM
                tilText.setEndIconDrawable(it)
            } ?: run {
                tilText.endIconMode = TextInputLayout.END_ICON_NONE
                tilText.endIconDrawable = null
            }
            tilText.isEnabled = isEnabled
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<IInputEditDoubleBinding>) {
        binding = null
        // The view may be recycled for another item, so this item's watcher must come off it.
        viewHolder.binding.text.removeTextChangedListener(watcher)
        super.unbind(viewHolder)
    }

    private val errors = mutableListOf<String>()

    private val watcher =
        object : TextWatcher {
            // Set by onTextChanged and read in afterTextChanged to place the cursor after a
            // transformation rewrites the text.
            private var curCount: Int = 0
            private var curStart: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                curStart = start
                curCount = count
            }

            override fun afterTextChanged(s: Editable?) {
                // Text that is not a number, such as an empty field, becomes null.
                currentValue = s.toString().toDoubleOrNull()
                if (binding?.tilText?.error != null) {
                    errors.clear()
                    binding?.tilText?.error = null
                    binding?.tilText?.isErrorEnabled = false
                }
                val et = binding?.text
                // setText re-enters this watcher because it is still attached. The takeIf
                // comparison ends that loop once the transformation returns its input unchanged.
                // For example, typing one character at index 3 (start 3, count 1) into a result of
                // length 3 puts the cursor at min(4, 3) = 3.
                transformations?.let {
                    val currentString = s.toString()
                    transformations
                        .invoke(s.toString())
                        .takeIf { res -> res != currentString }
                        ?.let { res ->
                            // keep the cursor after the last edit, within the new text
                            val newStartPosition =
                                minOf(curStart + curCount, res.length)
                            et?.setText(res)
                            et?.setSelection(newStartPosition)
                        }
                }
                afterTextChanged?.invoke()
            }
        }

    override fun getValidationErrors(): List<String> =
        buildList {
            // A null value with allowEmpty returns no errors and skips additionalValidations.
            if (currentValue == null && allowEmpty) {
                return@buildList
            }
            // Zero and an empty value are rejected only when empty is not allowed. A null value is
            // still handed to additionalValidations.
            if (currentValue == null && !allowEmpty) {
                add("Please, enter the ${hint.lowercase(Locale.getDefault())}")
            }
            if (currentValue == 0.0 && !allowEmpty) {
                add("Не может быть 0")
            }
            additionalValidations?.invoke(currentValue)?.let { vals ->
                addAll(vals)
            }
        }

    override fun validate(): Boolean {
        errors.clear()
        errors.addAll(getValidationErrors())
        // Triggers a rebind, which displays errors.first() as the field error.
        notifyChanged()
        return errors.isEmpty()
    }

    /**
     * Neither changes the errors list nor refreshes the view.
     */
    override fun silentValidate(): Boolean = getValidationErrors().isEmpty()

    override fun setError(error: String) {
        // Appends without notifyChanged, so the error appears only on the next bind.
        errors.add(error)
    }

    /**
     * A null value is reported as 0.0.
     */
    override fun getValidatedValue(): Double = currentValue ?: 0.0

    override fun getValidatedNullableValue(): Double? = currentValue

    override fun isValueChanged(): Boolean {
        val hint = hint
        val initValue = initValue
        val validatedNullableValue = getValidatedNullableValue()
        Log.d(
            "APP_TAG",
            "InputDoubleItem isValueChanged: $hint initValue $initValue getValidatedNullableValue $validatedNullableValue",
        )
        // A null initValue counts as changed after clear, because clear sets 0.0 and 0.0 != null.
        return getValidatedNullableValue() != initValue
    }

    override fun clear() {
        // Resets to initValue, or to 0.0 when initValue is null.
        currentValue = initValue ?: 0.0
        notifyChanged()
    }
}
