/*
 * Screen for typing a custom generation name as free text. onCreate passes the navigation
 * arguments to the view model, and onViewCreated attaches a text watcher that tidies the input and
 * reruns validate on each change. validate enables the Proceed button only for non-blank text and
 * rebinds its click listener so it sends the current text to vm.onProceedClick. The field is
 * prefilled from the generation argument, and the list link shows only for a non-custom model.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectMakeModelGenerationInputBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.formatDoubleSpacesAndDots

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectMakeModelGenerationInputFragment : BaseMvvmFragment<IRedesignSelectMakeModelGenerationInputVm>(R.layout.f_redesign_select_make_model_generation_input) {
    override val vm: IRedesignSelectMakeModelGenerationInputVm by viewModel<RedesignSelectMakeModelGenerationInputVm>()
    private val binding by viewBinding(FRedesignSelectMakeModelGenerationInputBinding::bind)
    override val isRefreshingEnabled: Boolean
        get() = false

    private val args by navArgs<RedesignSelectMakeModelGenerationInputFragmentArgs>()

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model already holds the arguments when the
        // Proceed button can first be tapped.
        vm.init(
            args.generation, args.generationResultCode
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutAction.btnAction.text = "Proceed"
        binding.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                validate(value)
                // Text is capped at 255 characters after formatting. When the result differs from
                // the typed value, setText below re-enters afterTextChanged, which validates
                // again, so the Proceed listener ends up bound to the tidied text; the loop stops
                // once a pass leaves the text unchanged.
                val newValue = value.formatDoubleSpacesAndDots().take(255)
                if (value != newValue) {
                    val oldSelection = binding.text.selectionStart
                    binding.text.setText(newValue)
                    // The caret goes one place before its old position, clamped to the new text
                    // length. For example, 12 becomes 11 and 0 stays 0.
                    binding.text.setSelection((oldSelection - 1).coerceAtLeast(0).coerceAtMost(newValue.length))
                }
            }
        })
        // Prefills only an empty field, and only when a generation argument was passed; the
        // watcher is already attached, so this setText also formats and validates.
        if (binding.text.text.toString().isBlank()) {
            if (args.generation != null) {
                binding.text.setText(args.generation?.name ?: "")
            }
        }
        binding.tvSelectFromList.setOnClickListener {
            vm.onBackClick()
        }
        Log.d("APP_TAG", "RedesignSelectMakeModelGenerationInputFragment onViewCreated: args.generation ${args.generation}")
        // A null model or isCustom true hides the link; it shows only for a model whose isCustom
        // is false.
        binding.tvSelectFromList.isVisible = (args.model?.isCustom ?: true).not()
        // Sets the starting button state, which matters when no prefill ran and the watcher never
        // fired.
        validate(binding.text.text.toString())
    }

    private fun validate(value: String) {
        if (value.isBlank()) {
            binding.layoutAction.btnAction.applyRedesignButtonBlueFakeDisabledStyle()
            binding.layoutAction.btnAction.isEnabled = false
            // An empty listener replaces any earlier Proceed listener, so a stale captured value
            // cannot be sent.
            binding.layoutAction.btnAction.setOnClickListener { }
        } else {
            binding.layoutAction.btnAction.applyRedesignButtonBlueStyle()
            binding.layoutAction.btnAction.isEnabled = true
            binding.layoutAction.btnAction.setOnClickListener {
                vm.onProceedClick(value)
            }
        }
    }
}
