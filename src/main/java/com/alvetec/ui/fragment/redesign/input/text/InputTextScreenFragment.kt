/*
 * Hosts a single-field text editor whose settings come from navigation arguments and whose edits
 * feed the view model. onCreate hands the title, initial text, result code and minimum length to
 * vm.init. onViewCreated attaches a TextWatcher before putting the initial text into the field, so
 * that first setText already runs validation, the view-model update and the counter. The watcher
 * enables the first toolbar menu item only for valid text. When maxLength is positive it also
 * normalises and truncates the text before the view model sees it.
 */
package com.alvetec.ui.fragment.redesign.input.text

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FInputTextScreenBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.alvetec.ui.utils.formatDoubleSpacesAndDots
import com.alvetec.ui.utils.isValidatedNotEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.max
import kotlin.math.min

class InputTextScreenFragment :
    BaseMvvmFragment<IInputTextScreenVm>(R.layout.f_input_text_screen) {

    override val vm: IInputTextScreenVm by viewModel<InputTextScreenVm>()

    private val args by navArgs<InputTextScreenFragmentArgs>()
    private val binding by viewBinding(FInputTextScreenBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(args.title, args.initText, args.resultCode, args.minLength)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etInputTextField.hint = args.hint

        binding.etInputTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                // Text equal to initText counts as invalid, so the menu item stays disabled until
                // the user actually changes the value.
                val isValidEnd = (newText.length >= args.minLength
                        && !newText.contentEquals(args.initText)
                        && newText.isValidatedNotEmpty())
                binding.toolbar.menu.getItem(0).isEnabled = isValidEnd

                if (args.maxLength > 0) {
                    val normInp = newText.formatDoubleSpacesAndDots().take(args.maxLength)
                    // setText re-enters this watcher with the corrected text, which now passes
                    // this check, so the nested call updates the view model and counter and this
                    // call returns.
                    if (newText != normInp) {
                        val cursor = min(binding.etInputTextField.selectionStart, args.maxLength)
                        binding.etInputTextField.setText(normInp)
                        // Example: maxLength 10 and the cursor at 11 after typing an eleventh
                        // character gives min(11, 10) = 10, then selection 9, clamped to the new
                        // length.
                        binding.etInputTextField.setSelection(max(0, cursor - 1).coerceAtMost(normInp.length))
                        return
                    }
                }

                vm.afterInputChanged(newText)

                // Reads the field's current length rather than newText; the counter is visible
                // only when maxLength is positive.
                binding.tvCounter.text =
                    "${binding.etInputTextField.text?.length ?: 0}/${args.maxLength}"
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //settings
        binding.tvCounter.isVisible = args.maxLength > 0
        // Runs after the watcher is attached; because the text equals initText, the menu item
        // starts disabled and vm.afterInputChanged receives the initial value.
        binding.etInputTextField.setText(args.initText)

        //TODO better implementation of setting filters
        DEFAULT_FILTERS.forEach { filter ->
            if (binding.etInputTextField.filters.contains(filter).not()) {
                // Adds each DEFAULT_FILTERS entry only if the field does not already hold it, so
                // no filter is applied twice.
                binding.etInputTextField.filters += filter
            }
        }
        binding.tvDescription.isVisible = args.description.isBlank().not()
        binding.tvDescription.text = args.description
    }

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout? get() = null
}
