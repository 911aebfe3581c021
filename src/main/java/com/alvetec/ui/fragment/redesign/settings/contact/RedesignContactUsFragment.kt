/*
 * Hosts a single free-text contact form whose first toolbar menu item is enabled only while the
 * text is acceptable. Every edit goes through a text watcher that updates that item, rewrites the
 * field when formatDoubleSpacesAndDots changes the text, and then forwards the text to the view
 * model. Default input filters are attached once the view exists. The menu state is set from the
 * current text before the user types.
 */
package com.alvetec.ui.fragment.redesign.settings.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignContactUsBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.alvetec.ui.utils.formatDoubleSpacesAndDots
import com.alvetec.ui.utils.isValidatedNotEmpty

import kotlin.math.max

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignContactUsFragment :
    BaseMvvmFragment<IRedesignContactUsVm>(R.layout.f_redesign_contact_us) {

    /**
     * The property is typed by the interface, while Koin builds the concrete RedesignContactUsVm.
     */
    override val vm: IRedesignContactUsVm by viewModel<RedesignContactUsVm>()

    private val binding by viewBinding(FRedesignContactUsBinding::bind)
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etInputTextField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Ignore
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Ignore
                }

                override fun afterTextChanged(s: Editable?) {
                    val newText = s.toString()
                    // The menu state is first checked against the raw text, and the rewrite below
                    // re-enters this watcher with the cleaned text.
                    validate(newText)

                    val clearedText = newText.formatDoubleSpacesAndDots()
                    if (newText != clearedText) {
                        // HACK: keep the cursor near its position after replacing the text
                        val selectionStart = binding.etInputTextField.selectionStart

                        // setText fires this watcher again; on that pass the text is already
                        // clean, so the inequality check above stops the recursion.
                        binding.etInputTextField.setText(clearedText)

                        // The cleanup removes characters, so the caret moves back one, never below
                        // 0 and never past the end of the cleaned text. For example, a caret at 6
                        // after typing a second space ends at 5.
                        binding.etInputTextField.setSelection(
                            max(0, selectionStart - 1).coerceAtMost(clearedText.length)
                        )
                    }

                    vm.afterInputChanged(newText)
                }
            }
        )

        // A filter already present is not added a second time, and += builds a new array that is
        // assigned through the filters setter.
        for (defaultFilter in DEFAULT_FILTERS) {
            if (defaultFilter !in binding.etInputTextField.filters) {
                binding.etInputTextField.filters += defaultFilter
            }
        }

        // Sets the menu state for text already in the field, such as empty text on first display,
        // before any edit arrives.
        validate(binding.etInputTextField.text.toString())
    }

    private fun validate(newText: String) {
        // The toolbar menu must already hold at least one item when this runs, and only item 0 is
        // toggled.
        binding.toolbar.menu.getItem(0).isEnabled = newText.isValidatedNotEmpty()
    }
}
