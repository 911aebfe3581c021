/*
 * Shows a text field for typing a vehicle model name by hand and passes it to the view model once
 * it is not blank. Navigation arguments reach the view model in onCreate, before any view exists.
 * The view then cleans each edit and revalidates it, and validate rebinds the Proceed button each
 * time, so a tap sends the text from the latest validation.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectMakeModelInputBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.formatDoubleSpacesAndDots

import androidx.navigation.fragment.navArgs

import kotlin.math.max
import kotlin.math.min

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectMakeModelInputFragment :
    BaseMvvmFragment<IRedesignSelectMakeModelInputVm>(R.layout.f_redesign_select_make_model_input) {

    override val vm: IRedesignSelectMakeModelInputVm by viewModel<RedesignSelectMakeModelInputVm>()

    override val isRefreshingEnabled: Boolean = false
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    private val binding: FRedesignSelectMakeModelInputBinding by viewBinding(
        FRedesignSelectMakeModelInputBinding::bind)
    private val args: RedesignSelectMakeModelInputFragmentArgs by navArgs()

    /**
     * Runs again if the fragment is recreated; init then overwrites the view model's fields with
     * the same argument values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(
            vehicleType = args.vehicleType,
            make = args.make,
            modelResultCode = args.modelResultCode,
            generationResultCode = args.generationResultCode
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutAction.btnAction.text = "Proceed"

        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Setting the cleaned text re-enters this watcher, which validates the replaced text;
            // replacing goes on only while cleaning or the cap still changes the text.
            override fun afterTextChanged(s: Editable?) {
                val full_text = s.toString()
                validate(full_text)
                // Collapse repeated spaces and dots and cap the length at 255 characters
                val cleaned = full_text.formatDoubleSpacesAndDots()
                val finalText = cleaned.take(255)

                if (full_text != finalText) {
                    val cursorPosition = binding.text.selectionStart
                    binding.text.setText(finalText)
                    // The cursor steps back one place and is clamped to the new text length, so a
                    // cursor at 10 lands at 9 and a cursor at 0 stays at 0.
                    binding.text.setSelection(min(max(cursorPosition - 1, 0), finalText.length))
                }
            }
        }

        binding.text.addTextChangedListener(textWatcher)


        // Prefills the passed model's name only when the field is blank, so non-blank text already
        // there is kept; this setText also fires the watcher.
        if (binding.text.text.toString().isBlank() && args.model != null)
            binding.text.setText(args.model?.name ?: "")

        binding.tvSelectFromList.setOnClickListener {
            vm.onBackClick()
        }

        // The select-from-list link is offered only when the make is not custom.
        binding.tvSelectFromList.isVisible = !args.make.isCustom

        // Sets the button state for whatever the field holds now, which covers the case where
        // nothing was prefilled and the watcher never fired.
        validate(binding.text.text.toString())
    }

    /**
     * A blank name gets the fake-disabled style, is disabled and loses its old listener, so a name
     * captured by an earlier validation cannot be sent. Otherwise a new listener captures this
     * exact name; typing "A" then "AB" leaves the button sending "AB".
     */
    private fun validate(name: String) {

        if (name.isBlank()) {
            binding.layoutAction.btnAction.applyRedesignButtonBlueFakeDisabledStyle()
            binding.layoutAction.btnAction.isEnabled = false
            binding.layoutAction.btnAction.setOnClickListener {}
        } else {
            binding.layoutAction.btnAction.applyRedesignButtonBlueStyle()
            binding.layoutAction.btnAction.isEnabled = true
            binding.layoutAction.btnAction.setOnClickListener {
                vm.onProceedClick(name)
            }
        }

    }
}
