/*
 * Configures the shared groupie-with-action layout as a chat room's settings details screen. It
 * hands the base fragment its toolbar, refresh layout, list and action button from the view
 * binding. The room id from the navigation arguments goes to the view model in onCreate, before
 * the view is built.
 */
package com.alvetec.ui.chats.ui.screens.settings.details

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatSettingsDetailsFragment : BaseGroupieWithActionFragment<IChatSettingsDetailsVm>(
    R.layout.f_base_groupie_with_action,
) {
    /**
     * Koin creates the concrete ChatSettingsDetailsVm, while the base class sees only the
     * interface type.
     */
    override val vm: IChatSettingsDetailsVm by viewModel<ChatSettingsDetailsVm>()

    private val binding: FBaseGroupieWithActionBinding by viewBinding(FBaseGroupieWithActionBinding::bind)

    private val args: ChatSettingsDetailsFragmentArgs by navArgs()

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
    /**
     * Pull-to-refresh is disabled here, though the base still receives the refresh layout.
     */
    override val isRefreshingEnabled: Boolean
        get() = false
    override val recycler: RecyclerView
        get() = binding.items
    override val actionButton: MaterialButton
        get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navArgs reads the arguments lazily here and throws if the fragment has no arguments.
        vm.init(args.roomId)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
    }
}
