/*
 * Binds one editable paragraph block and keeps its text in `currentText`, which survives view
 * recycling. `bind` clears old filters and listeners, restores the text, then attaches the shared
 * watcher, the IME handler and the length and default filters, in that order. The watcher reports
 * each real text change through `afterTextChanged`. `unbind` detaches everything so a recycled
 * view stops reporting to this item.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.paragraph

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostEditorBlockTextBinding
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class EditorBlockParagraphText(
    val id: Int,
    val afterTextChanged: (String) -> Unit,
    val onImeClick: () -> Unit,
    val symbolsLimit: Int? = null,
    var currentText: String = "",

    ) : BindableItem<IRedesignPostEditorBlockTextBinding>(
    id.toLong()
) {

    /**
     * Set only between `bind` and `unbind`; while it is null, `requestFocus` does nothing.
     */
    private var binding: IRedesignPostEditorBlockTextBinding? = null

    override fun getLayout(): Int {
        return R.layout.i_redesign_post_editor_block_text
    }

    private val watcher = object : TextWatcher {

        var et: EditText? = null
        private var newCursor = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // For example, typing one character at index 4 gives 4 + 1 - 0 = 5; a non-positive
            // result keeps the previous value.
            val delta = (start + count - before)
            newCursor = if (delta > 0) delta else newCursor
        }

        override fun afterTextChanged(s: Editable) {
            val newString = s.toString()

            // Skips the callback when the text equals the stored copy, so unchanged content is not
            // reported twice.
            val isCurrentSame = currentText.contentEquals(newString)
            if (isCurrentSame) {
                return
            }
            currentText = newString
            afterTextChanged.invoke(newString)
        }
    }


    override fun bind(viewBinding: IRedesignPostEditorBlockTextBinding, position: Int) {
        Log.d("APP_TAG", "EditorBlockParagraphText bind: symbolsLimit $symbolsLimit")
        binding = viewBinding

        // Drops any length limit left by an item previously bound to this reused view before this
        // item's own limit is added.
        viewBinding.root.filters = viewBinding.root.filters
            .filterNot { it is InputFilter.LengthFilter }.toTypedArray()
        // The watcher is detached while the saved text is restored, so `setText` does not fire
        // `afterTextChanged`.
        viewBinding.root.removeTextChangedListener(watcher)
        viewBinding.root.setText(currentText)
        viewBinding.root.addTextChangedListener(watcher)
        watcher.et = viewBinding.root
        // Either IME "next" or any key-down event, such as a hardware Enter, triggers `onImeClick`
        // and consumes the event.
        viewBinding.root.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT
                || event?.action == KeyEvent.ACTION_DOWN
            ) {
                onImeClick()
                true
            } else {
                false
            }
        }

        symbolsLimit?.let {
            viewBinding.root.filters += InputFilter.LengthFilter(it)
        }

        // The `contains` check stops default filters piling up when the same view is bound again.
        DEFAULT_FILTERS.forEach { filter ->
            if (!viewBinding.root.filters.contains(filter)) {
                viewBinding.root.filters += filter
            }
        }
    }

    override fun initializeViewBinding(view: View): IRedesignPostEditorBlockTextBinding {
        return IRedesignPostEditorBlockTextBinding.bind(view)
    }

    override fun unbind(viewHolder: GroupieViewHolder<IRedesignPostEditorBlockTextBinding>) {
        watcher.et = null
        viewHolder.binding.root.removeTextChangedListener(watcher)

        binding = null
        super.unbind(viewHolder)

    }

    fun requestFocus() {
        binding?.root?.requestFocus()
    }


}
