/*
 * Groupie item for the post editor's title field, keyed by titleId as its stable id. On bind it
 * restores currentText into the root text field, swaps in a fresh watcher that writes every edit
 * back to currentText and afterTextChanged, and wires the editor action to onImeClick. Unbind
 * detaches the watcher and drops the held binding, so requestFocus only acts while the item is on
 * screen.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostEditorBlockTitleBinding
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class EditorBlockTitleText(
    val titleId: Int,
    val afterTextChanged: (String) -> Unit,
    val onImeClick: () -> Unit,
    var currentText: String = "",
    private val maxLength: Int = 128
) : BindableItem<IRedesignPostEditorBlockTitleBinding>((titleId.toLong())){

    private var watcher: TextWatcher? = null
    private var binding: IRedesignPostEditorBlockTitleBinding? = null

    fun requestFocus(){
        binding?.root?.requestFocus()
    }

    override fun bind(viewBinding: IRedesignPostEditorBlockTitleBinding, position: Int) {
        binding = viewBinding

        // The old watcher is removed before setText so that restoring the stored text does not
        // fire it and get reported as a new edit.
        viewBinding.root.removeTextChangedListener(watcher)
        viewBinding.root.setText(currentText)

        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Storing the text here lets the next bind, after the view is recycled, restore
                // what the user typed.
                currentText = s.toString()
                afterTextChanged.invoke(currentText)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }
        }
        viewBinding.root.addTextChangedListener(textWatcher)
        watcher = textWatcher

        // IME "next" action or a key press moves on to the next block
        viewBinding.root.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || event?.action == KeyEvent.ACTION_DOWN) {
                onImeClick.invoke()
                true
            } else {
                false
            }
        }

        (DEFAULT_FILTERS + InputFilter.LengthFilter(maxLength)).forEach {
            // A filter is appended only when the view's array does not already hold it, and
            // filters already on the view are kept.
            if (!viewBinding.root.filters.contains(it)) {
                viewBinding.root.filters = viewBinding.root.filters + it
            }
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<IRedesignPostEditorBlockTitleBinding>) {
        // Without this the recycled view would keep writing into this item's currentText and
        // callback.
        viewHolder.binding.root.removeTextChangedListener(watcher)
        this.binding = null
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int = R.layout.i_redesign_post_editor_block_title

    override fun initializeViewBinding(view: View): IRedesignPostEditorBlockTitleBinding {
        return IRedesignPostEditorBlockTitleBinding.bind(view)
    }
}
