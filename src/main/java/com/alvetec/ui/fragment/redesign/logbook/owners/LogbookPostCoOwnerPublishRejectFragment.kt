/*
 * Collects a written reason for refusing to publish a logbook post and passes it to the view
 * model, which sends the refusal when the toolbar confirm item is tapped. The post id from the
 * navigation arguments reaches the view model in onCreate, before any view exists. After that,
 * each edit of the text field re-checks the confirm item, tidies the text and, once the text is
 * tidy, stores it in the view model.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FLogbookPostCoOwnerPublishRejectBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.DEFAULT_FILTERS
import com.alvetec.ui.utils.formatDoubleSpacesAndDots
import com.alvetec.ui.utils.isValidatedNotEmpty

import kotlin.math.max

import org.koin.androidx.viewmodel.ext.android.viewModel

class LogbookPostCoOwnerPublishRejectFragment : BaseMvvmFragment<ILogbookPostCoOwnerPublishRejectVm>(R.layout.f_logbook_post_co_owner_publish_reject) {

    override val vm: ILogbookPostCoOwnerPublishRejectVm by viewModel<LogbookPostCoOwnerPublishRejectVm>()

    private val binding: FLogbookPostCoOwnerPublishRejectBinding by viewBinding(FLogbookPostCoOwnerPublishRejectBinding::bind)

    private val args: LogbookPostCoOwnerPublishRejectFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, so the post id is set before
        // the user can confirm.
        vm.init(args.postId)
    }

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    /**
     * Returning null leaves this screen without a refresh layout.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout? get() = null

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding.etInputTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Validation runs on the raw text first, so the confirm item follows every edit,
            // including edits that are about to be reformatted.
            override fun afterTextChanged(s: Editable?) = s.toString().let {
                validate(it)
                val formatted = it.formatDoubleSpacesAndDots()
                // When formatting changes the text, setText fires this watcher again with the new
                // string, so the view model only stores text that formatting leaves as it is.
                if (it != formatted) {
                    val selection = binding.etInputTextField.selectionStart
                    binding.etInputTextField.setText(formatted)
                    // Moves the cursor back one place from where it was, kept within zero and the
                    // length of the formatted text.
                    binding.etInputTextField.setSelection(max(0, minOf(selection - 1, formatted.length)))
                } else {
                    vm.afterInputChanged(it)
                }
            }
        })

        // Each default filter is appended only if the field lacks it, so no filter is added twice.
        DEFAULT_FILTERS.forEach {
            if (!binding.etInputTextField.filters.contains(it))
                binding.etInputTextField.filters += it
        }

        // The watcher only fires on a change, so this sets the confirm item for the text the field
        // starts with.
        validate(binding.etInputTextField.text.toString())

        with(binding.lInfoCard) {
            action.isVisible = false
            info.text = "You can add a reason for the rejection, so the author can update the post and resubmit it."
        }
    }

    private fun validate(newText: String) {
        // The confirm action is taken to be the first toolbar menu item.
        binding.toolbar.menu[0].isEnabled = newText.isValidatedNotEmpty()
    }

}
