/*
 * Shows a list screen in the shared base groupie layout. Koin supplies the view model, and a view
 * binding hands the layout's recycler, toolbar and refresh layout to the base fragment. The base
 * fragment then drives the screen through those views.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details.settings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatGroupDetailsSettingFragment : BaseGroupieFragment<IChatGroupDetailsSettingVm>(R.layout.f_base_groupie) {

    /**
     * The property is declared with the interface type, but Koin creates the concrete
     * ChatGroupDetailsSettingVm.
     */
    override val vm: IChatGroupDetailsSettingVm by viewModel<ChatGroupDetailsSettingVm>()

    private val binding by viewBinding(FBaseGroupieBinding::bind)

    /**
     * Each getter goes through the binding, which needs the fragment's view, so the base class
     * must read them only after the view is created.
     */
    override val recycler: RecyclerView?
        get() = binding.items

    override val materialToolbar: MaterialToolbar?
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = binding.refreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
