/*
 * Hosts the tag-entry screen, supplying the toolbar, list, refresh layout and action button to the
 * base groupie fragment and passing user input to the view model. Each edit of the text field goes
 * to onQueryChanged. The keyboard Done action submits the current text through onForceTagAdd and
 * empties the field. The field is also emptied whenever clearInputFlow emits.
 */
package com.alvetec.ui.fragment.redesign.post.publish.tags

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostPublishTagsBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostPublishTagsFragment :
    BaseGroupieWithActionFragment<IRedesignPostPublishTagsVm>(R.layout.f_redesign_post_publish_tags) {

    /**
     * Koin resolves the concrete RedesignPostPublishTagsVm, but the fragment uses it only through
     * the interface.
     */
    override val vm: IRedesignPostPublishTagsVm by viewModel<RedesignPostPublishTagsVm>()

    private val binding by viewBinding(FRedesignPostPublishTagsBinding::bind)

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    /**
     * Pull-to-refresh is turned off, though the layout is still handed to the base class.
     */
    override val isRefreshingEnabled: Boolean
        get() = false

    override val recycler: RecyclerView
        get() = binding.items

    override val actionButton: MaterialButton
        get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again when the view is recreated.
        vm.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etTagsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                // This also fires for the programmatic setText("") calls below, so each clear
                // sends an empty query as well.
                vm.onQueryChanged(text.toString())
            }
        })

        binding.etTagsInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only Done is consumed here. Returning false for other actions leaves them to the
                // default editor handling.
                EditorInfo.IME_ACTION_DONE -> {
                    vm.onForceTagAdd(newTag = binding.etTagsInput.text.toString())

                    binding.etTagsInput.setText("")
                    true
                }
                else -> false
            }
        }

        // The collector is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed and does not touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.clearInputFlow.collectLatest {
                // The emitted Long is ignored; any emission clears the field.
                binding.etTagsInput.setText("")
            }
        }
    }
}
