/*
 * Shows one text field where the user types a make name, with a proceed button and a link back to
 * list selection. The navigation arguments reach the view model through init in onCreate. The view
 * then prefills the field from a passed make, normalizes each edit and sets the button state
 * through validate. validate also replaces the button's click listener, so the name sent to
 * onProceedClick is the one seen by the most recent validation.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectMakeInputBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.formatDoubleSpacesAndDots

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectMakeInputFragment :
    BaseMvvmFragment<IRedesignSelectMakeInputVm>(R.layout.f_redesign_select_make_input) {

    override val vm: IRedesignSelectMakeInputVm by viewModel<RedesignSelectMakeInputVm>()
    private val binding by viewBinding(FRedesignSelectMakeInputBinding::bind)

    override val isRefreshingEnabled: Boolean = false
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    private val args: RedesignSelectMakeInputFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, which runs before onViewCreated, so the view model holds the
        // arguments before any click can reach it.
        vm.init(
            args.vehicleType,
            args.make,
            args.makeResultCode,
            args.modelResultCode,
            args.generationResultCode
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutAction.btnAction.text = "Proceed"
        // This listener is provisional, because every call to validate below replaces it.
        binding.layoutAction.btnAction.setOnClickListener {
            vm.onProceedClick(binding.text.text.toString())
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val current = s.toString()
                // The raw text is validated first. If normalization changes it, setText below
                // fires this watcher again, and that pass validates the normalized text, so the
                // button ends up bound to the final value.
                validate(current)

                var text = current
                text = text.formatDoubleSpacesAndDots()
                // Caps the name at 255 characters, dropping anything past that from the end.
                text = text.take(255)

                // Replace the input with its normalized form and keep the cursor near where it was
                if (current != text) {
                    val cursor = binding.text.selectionStart
                    // setText re-enters afterTextChanged. On that second pass current equals text,
                    // so the watcher stops after one extra round.
                    binding.text.setText(text)
                    // Assumes one character was removed before the cursor. For example, cursor 7
                    // becomes 6. The value is kept within 0..text.length, the new text's bounds.
                    val newCursorPosition = (cursor - 1).coerceIn(0, text.length)
                    binding.text.setSelection(newCursorPosition)
                }
            }
        }
        binding.text.addTextChangedListener(watcher)

        // The passed make's name is filled in after the watcher is attached, so it is normalized
        // and validated like typed input. A field that already holds text is left as it is.
        if (binding.text.text.toString().isBlank() && args.make != null) {
            binding.text.setText(args.make?.name ?: "")
        }
        binding.tvSelectFromList.setOnClickListener {
            vm.onBackClick()
        }

        // The list link shows only when no make was passed in.
        binding.tvSelectFromList.isVisible = args.make == null
        // Sets the initial button state, which matters when the field stays blank and the watcher
        // never fires.
        validate(binding.text.text.toString())
    }

    /**
     * A blank or whitespace-only name gets the disabled style and a no-op listener. Any other name
     * enables the button with a listener that submits exactly the string passed here.
     */
    private fun validate(name: String) {
        if (name.isBlank()) {
            binding.layoutAction.btnAction.applyRedesignButtonBlueFakeDisabledStyle()
            binding.layoutAction.btnAction.isEnabled = false
            binding.layoutAction.btnAction.setOnClickListener {}
        } else {
            binding.layoutAction.btnAction.applyRedesignButtonBlueStyle()
            binding.layoutAction.btnAction.isEnabled = true
            binding.layoutAction.btnAction.setOnClickListener { vm.onProceedClick(name) }
        }
    }

}
