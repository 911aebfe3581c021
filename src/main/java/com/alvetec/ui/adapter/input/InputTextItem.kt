/*
 * Binds an editable text field as a Groupie list item and keeps currentValue in step with what the
 * user types. A TextWatcher owned by the item is attached in bind and detached in unbind, and
 * after every edit it runs the optional callback and transformation. The editor-action listener
 * hands a non-blank value to onActionClick and empties the field, so the item works as an entry
 * box that submits on Next.
 */
package com.alvetec.ui.adapter.input

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alvetec.R
import com.alvetec.databinding.IInputTextBinding
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlin.math.min

data class InputTextItem(
    var initValue: String,
    var currentValue: String,
    val afterTextChanged: ((String) -> Unit)? = null,
    val onActionClick: ((String) -> Unit)? = null,
    val additionalValidations: ((String, MutableList<String>) -> Unit)? = null,
    val transformations: ((String) -> String)? = null
) : BindableItem<IInputTextBinding>() {

    override fun getLayout(): Int = R.layout.i_input_text

    private var binding: IInputTextBinding? = null

    override fun bind(viewBinding: IInputTextBinding, position: Int) {
        // Kept so that clear() can reach the view while bound; it is null after unbind.
        binding = viewBinding

        viewBinding.etInputTextField.addTextChangedListener(watcher)
        viewBinding.root.setOnEditorActionListener { _, actionId, event ->
            var result = false
            // Next on the keyboard or any key-down event triggers submission, and the event is
            // consumed even when the text is blank.
            if (actionId == EditorInfo.IME_ACTION_NEXT || event?.action == KeyEvent.ACTION_DOWN) {
                if (currentValue.isNotBlank()) {
                    onActionClick?.invoke(currentValue)
                    // Emptying the field runs the watcher, so currentValue becomes empty too.
                    viewBinding.root.setText("")
                }
                result = true
            }
            result
        }
        for (filter in DEFAULT_FILTERS) {
            // The check stops repeated binds of a recycled view from appending the same filters
            // again.
            if (!viewBinding.root.filters.contains(filter))
                viewBinding.root.filters += filter
        }
        watcher.et = viewBinding.root
    }

    override fun unbind(viewHolder: GroupieViewHolder<IInputTextBinding>) {
        // Detaching stops a recycled view from writing its text into this item.
        viewHolder.binding.root.removeTextChangedListener(watcher)
        watcher.et = null
        binding = null
        super.unbind(viewHolder)
    }

    override fun initializeViewBinding(view: View): IInputTextBinding = IInputTextBinding.bind(view)

    private val watcher = object : TextWatcher {

        private var curStart = 0
        private var curCount = 0
        var et: EditText? = null

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Records where the latest edit put its new characters, so the cursor can be placed after
        // a transformation.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            curStart = start
            curCount = count
        }

        override fun afterTextChanged(s: Editable) {
            currentValue = s.toString()
            afterTextChanged?.invoke(currentValue)
            val trKt = transformations
            if (trKt != null) {
                val currentString = s.toString()
                val newString = trKt(currentString)
                if (currentString != newString) {
                    // The cursor goes to the end of the inserted text, clamped to the new length.
                    // Typing one char at index 3 gives 4, but a two-char result gives 2.
                    val placeToChange = min(curStart + curCount, newString.length)
                    // setText re-enters afterTextChanged, and the inequality check ends the loop
                    // once the transformation returns its input unchanged.
                    et?.setText(newString)
                    et?.setSelection(placeToChange)
                }
            }
        }

    }

    fun clear() {
        // Does nothing when the item is not bound. When it is bound, the watcher then sets
        // currentValue to empty.
        binding?.root?.setText("")
    }

}
