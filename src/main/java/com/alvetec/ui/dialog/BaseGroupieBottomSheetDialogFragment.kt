/*
 * Shows a bottom sheet whose list content and closing are driven by a view model that the subclass
 * supplies. onViewCreated starts two collectors on the view lifecycle: one pops the navigation
 * back stack when the back-action flow emits a positive number, the other hands each emitted
 * Section to setMainSection. Scrolling near the list end calls onRecyclerEnd so the view model can
 * emit more.
 */
package com.alvetec.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DBaseGroupieBottomDialogBinding
import com.alvetec.ui.adapter.InfiniteScrollListener
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest

/**
 * Bottom sheet listing the view model's current Section.
 */
abstract class BaseGroupieBottomSheetDialogFragment<VM : IBaseGroupieViewModel> :
    BottomSheetDialogFragment() {

    abstract val vm: VM

    private val binding by viewBinding(DBaseGroupieBottomDialogBinding::bind)

    private val screenSection = Section()
    private val adapter = GroupieAdapter()

    /**
     * A dimension resource id, not pixels; null leaves the layout's margins unchanged.
     */
    open val recyclerHorizontalMargin: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style has to be chosen before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.d_base_groupie_bottom_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.onBackActionFlow.collectLatest {
                // Null, zero and negative values are ignored, so only a positive count closes the
                // sheet.
                if (it != null && it > 0) {
                    onBackAction()
                }
            }
        }
        binding.rvItems.adapter = adapter
        // The cast requires the layout to give rvItems a LinearLayoutManager; any other manager
        // throws here.
        binding.rvItems.addOnScrollListener(object :
            InfiniteScrollListener(binding.rvItems.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                vm.onRecyclerEnd()
            }
        })
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.screenSectionFlow.collectLatest {
                setMainSection(it)
            }
        }

        // With no item animator, each full swap in setMainSection appears without change
        // animations.
        binding.rvItems.itemAnimator = null

        recyclerHorizontalMargin?.let { size ->
            val margin = resources.getDimensionPixelSize(size)
            binding.rvItems.updateLayoutParams<MarginLayoutParams> {
                setMargins(margin, topMargin, margin, bottomMargin)
            }
        }
    }

    protected open fun setMainSection(mainSection: Section) {
        // Clearing first makes each emission replace the whole list instead of adding to it.
        adapter.clear()
        adapter.add(mainSection)
    }

    protected fun onBackAction() {
        findNavController().popBackStack()
    }
}
