/*
 * Shows a list of items as Material chips in a Groupie row and tracks one checked item as a form
 * input. bind builds one chip per item and stores the item in the chip's tag. Its listener reads
 * that tag back into checkedItem and reports it through onChipClick. Validation messages are kept
 * in errors. validate refreshes them and calls notifyChanged, so the next bind shows the first
 * message under the chips. A new selection clears the errors and hides that text.
 */
package com.alvetec.ui.adapter.input

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.alvetec.R
import com.alvetec.databinding.IInputChipItemBinding
import com.alvetec.databinding.IInputChipsBinding
import com.xwray.groupie.viewbinding.BindableItem

data class InputChipsSelectItem<C>(
    val hint: String,
    val items: List<C>,
    var initItem: C?,
    var checkedItem: C?,
    val allowEmpty: Boolean,
    val onChipClick: (C?) -> Unit,
    val chipGenerator: (C) -> ChipData<C>,
    val additionalValidations: (() -> List<String>)? = null,
    var isEnabled: Boolean = true,
) : BindableItem<IInputChipsBinding>(),
    BaseInputItem<C> {

    private val errors: MutableList<String> = mutableListOf()

    /**
     * Set by the first checked-state change in bind and never reset, so the empty check also
     * applies to items that started with a value.
     */
    private var wasSelected = false

    override fun getValidationErrors(): List<String> {
            val localErrors: MutableList<String> = mutableListOf()
            // With allowEmpty false and initItem A, a null checkedItem is an error only after a
            // user change; for example, clear() alone gives no error.
            if (!allowEmpty && (wasSelected || initItem == null) && checkedItem == null) {
                localErrors.add("No item selected")
            }
            Log.d(
                "APP_TAG",
                "getValidationErrorsInputChipsSelectItem: $hint getValidationErrors localErrors $localErrors",
            )
            localErrors.addAll(additionalValidations?.invoke() ?: emptyList())
            return localErrors
        }

    override fun validate(): Boolean {
        // Cleared first so errors from an earlier run or from setError do not pile up.
        errors.clear()
        errors.addAll(getValidationErrors())
        notifyChanged()
        Log.d("APP_TAG", "InputChipsSelectItem: $hint validate errors $errors")
        return errors.isEmpty()
    }

    override fun silentValidate() = getValidationErrors().isEmpty()

    override fun setError(error: String) {
        // No notifyChanged here, so the message shows only at the next bind.
        errors.add(error)
    }

    override fun getValidatedValue() =
        checkedItem ?: items.firstOrNull() ?: error("InputChipsSelectItem getValidatedValue not validated")

    override fun getValidatedNullableValue() = checkedItem

    override fun isValueChanged(): Boolean {
        Log.d("APP_TAG", "InputChipsSelectItem isValueChanged: $hint initItem $initItem checkedItem $checkedItem")
        // Uses equals, so equal data objects count as unchanged.
        return initItem != checkedItem
    }

    override fun getLayout() = R.layout.i_input_chips

    override fun initializeViewBinding(view: View) = IInputChipsBinding.bind(view)

    override fun bind(viewBinding: IInputChipsBinding, position: Int) {
        // A recycled view still holds the chips from its previous item, so they are removed before
        // rebuilding.
        viewBinding.chipsGroup.removeAllViews()
        viewBinding.tvHint.text = hint
        val inflater = LayoutInflater.from(viewBinding.chipsGroup.context)
        items.forEach { chipItem ->
            val chipData = chipGenerator(chipItem)
            val chip: Chip = IInputChipItemBinding.inflate(inflater, viewBinding.chipsGroup, false).root
            chip.text = chipData.title
            chip.isCheckable = chipData.isCheckable
            // The listener maps a checked id back to this tag, which is what makes the cast below
            // hold.
            chip.tag = chipItem
            chip.isChecked = chipItem == checkedItem
            chip.isEnabled = isEnabled
            viewBinding.chipsGroup.addView(chip)
        }
        val firstError = errors.firstOrNull()
        Log.d("APP_TAG", "InputChipsSelectItem: $hint bind firstError $firstError")
        firstError
            ?.let {
                viewBinding.tvError.text = it
                viewBinding.tvError.isVisible = true
            } ?: run {
                viewBinding.tvError.text = null
                viewBinding.tvError.isVisible = false
            }
        viewBinding.chipsGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            wasSelected = true
            errors.clear()
            val item = checkedIds
                .firstOrNull()
                ?.let { checkedId ->
                    // A checked chip without a tag leaves the selection as it is
                    (group.children.firstOrNull { it.id == checkedId } as? Chip)
                        ?.tag
                        ?: return@setOnCheckedStateChangeListener
                }
                ?: run {
                    checkedItem = null
                    onChipClick(checkedItem)
                    return@setOnCheckedStateChangeListener
                }
            @Suppress("UNCHECKED_CAST")
            checkedItem = item as C
            onChipClick(checkedItem)
            viewBinding.tvError.isVisible = false
        }
        viewBinding.chipsGroup.isEnabled = isEnabled
    }

    override fun clear() {
        // wasSelected is left as it is, so a cleared item's error depends on earlier user input.
        checkedItem = null
        notifyChanged()
    }
}
