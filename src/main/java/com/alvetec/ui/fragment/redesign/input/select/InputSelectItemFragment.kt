/*
 * Shows a selectable list in the shared groupie layout and hands its options to the view model
 * when the fragment is created. The title and result code come from the navigation arguments,
 * while the options travel separately as a parcelable array in the argument bundle. onCreate
 * combines both and passes them to init.
 */
package com.alvetec.ui.fragment.redesign.input.select

import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class InputSelectItemFragment : BaseGroupieFragment<IInputSelectItemVm>(R.layout.f_base_groupie) {

    companion object {
        //Список всех возможных значений виджета
        const val INPUT_ITEMS_ARG = "INPUT_ITEMS_ARG"
    }

    private val binding by viewBinding(FBaseGroupieBinding::bind)
    override val vm: IInputSelectItemVm by viewModel<InputSelectItemVm>()
    private val args by navArgs<InputSelectItemFragmentArgs>()
    override val recycler: RecyclerView get() = binding.items

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Elements that are not InputSelectItem are dropped, and a missing array gives an empty
        // list, so init gets a list in either case.
        val parcelableList = arguments?.getParcelableArray(INPUT_ITEMS_ARG)?.toList()?.filterIsInstance<InputSelectItem>()
            ?: emptyList()
        vm.init(args.title, args.resultCode, parcelableList)
    }
}
