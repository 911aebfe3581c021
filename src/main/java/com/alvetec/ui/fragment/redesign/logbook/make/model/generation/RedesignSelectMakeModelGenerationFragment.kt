/*
 * Feeds the generations from the navigation argument into the view model and sends search text and
 * option taps to it. onCreate seeds the view model with the generations and an optional result
 * code. onViewCreated then wires the toolbar search field and the two option rows. Both the title
 * and the message view of each option send the same click.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectMakeModelGenerationBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectMakeModelGenerationFragment : BaseGroupieFragment<IRedesignSelectMakeModelGenerationVm>(R.layout.f_redesign_select_make_model_generation) {

    /**
     * Koin builds the concrete RedesignSelectMakeModelGenerationVm, but this fragment and its base
     * class see only the interface.
     */
    override val vm: IRedesignSelectMakeModelGenerationVm by viewModel<RedesignSelectMakeModelGenerationVm>()
    private val binding: FRedesignSelectMakeModelGenerationBinding by viewBinding(FRedesignSelectMakeModelGenerationBinding::bind)
    private val args: RedesignSelectMakeModelGenerationFragmentArgs by navArgs()

    override val isRefreshingEnabled: Boolean = false
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not onViewCreated, so init is called once per fragment instance
        // rather than on every view recreation. A null generations list becomes an empty list.
        vm.init(args.model.generations ?: emptyList(), args.generationResultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        (searchItem.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Calling toString on a null query passes the text "null", not an empty string.
                vm.onQueryEdited(query.toString())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                vm.onQueryEdited(newText.toString())
                return true
            }
        })

        binding.tvOtherTitle.setOnClickListener { vm.onOtherClick() }
        binding.tvOtherMessage.setOnClickListener { vm.onOtherClick() }
        binding.tvDontKnowTitle.setOnClickListener { vm.onDontKnowClick() }
        binding.tvDontKnowMessage.setOnClickListener { vm.onDontKnowClick() }
    }
}
