/*
 * Binds a room screen to its view model: the room id from the navigation arguments is handed over
 * once, while the back click, search text and action button click are forwarded to the view model.
 * In return, the view model's flows scroll the list to the top and switch the action button
 * between its enabled and disabled looks.
 */
package com.alvetec.ui.chats.ui.screens.settings.transfer

import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatTransferGroupOwnerBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.extensions.subToVm
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatTransferGroupOwnerFragment :
    BaseGroupieFragment<IChatTransferGroupOwnerVm>(R.layout.f_chat_transfer_group_owner) {

    override val vm: IChatTransferGroupOwnerVm by viewModel<ChatTransferGroupOwnerVm>()
    val binding by viewBinding(FChatTransferGroupOwnerBinding::bind)
    override val recycler: RecyclerView
        get() = binding.rvItems

    private val args by navArgs<ChatTransferGroupOwnerFragmentArgs>()

    /**
     * The view model is initialised here rather than in onViewCreated, so it is not initialised
     * again when only the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(args.roomId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.scrollToTopActionFlow.collectLatest { binding.rvItems.smoothScrollToPosition(0) }
        }

        subToVm {
            // Setting isEnabled to false also stops clicks from reaching onLeaveClick, and the
            // restyle changes only the button's appearance.
            vm.leaveButtonEnabledFlow.collectLatest { isEnabled ->
                binding.btnAction.isEnabled = isEnabled

                if (isEnabled) {
                    binding.btnAction.applyRedesignButtonBlueStyle()
                } else {
                    binding.btnAction.applyRedesignButtonBlueFakeDisabledStyle()
                }
            }
        }
        binding.ivBack.setOnClickListener { vm.onBackClick() }
        // A null text becomes an empty string, so the view model always receives the full current
        // text as a non-null query.
        binding.etSearch.addTextChangedListener(
            afterTextChanged = { vm.onSearchQueryChange(it?.toString().orEmpty()) },
        )
        binding.btnAction.setOnClickListener { vm.onLeaveClick() }
    }
}
