/*
 * Shows a channel's avatar and cover and lets the user change them, handing each button click to
 * the view model. In onCreate the view model is initialised with the channel slug from the
 * navigation arguments, which happens before onViewCreated starts collecting. The screen then
 * collects the view model's avatar flow and cover flow and redraws on each emitted state.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.avatar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignChannelAvatarBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.extensions.setImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignChannelAvatarFragment : BaseMvvmFragment<IRedesignChannelAvatarVm>(R.layout.f_redesign_channel_avatar) {
    override val vm: IRedesignChannelAvatarVm by viewModel<RedesignChannelAvatarVm>()
    private val binding by viewBinding(FRedesignChannelAvatarBinding::bind)
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout? = null
    private val args: RedesignChannelAvatarFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the view model is set up before onViewCreated subscribes to its
        // flows.
        vm.init(args.channelSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.avatarFlow.collectLatest {
                setAvatarState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.coverState.collectLatest { setCoverState(it) }
        }

        binding.btnAddPhoto.setOnClickListener { vm.onSelectAvatarClick() }
        binding.btnDeletePhoto.setOnClickListener { vm.onRemoveAvatarClick() }
        binding.ivCoverEdit.setOnClickListener { vm.onCoverChangeClick() }
        binding.btnAddCover.setOnClickListener { vm.onSelectCoverClick() }
    }

    fun setAvatarState(state: ChannelAvatarState) {
        // The delete button is enabled only for the Avatar state, so a NoAvatar state disables it.
        binding.btnDeletePhoto.isEnabled = state is ChannelAvatarState.Avatar
        when(state) {
            is ChannelAvatarState.Avatar -> {
                binding.btnAddPhoto.text = "Change avatar"
                binding.ivAvatar.setImage(state.imageUrl)
            }
            is ChannelAvatarState.NoAvatar -> {
                binding.btnAddPhoto.text = "Add avatar"
                // Even without an avatar, the image view shows the thumbUrl carried by the
                // NoAvatar state.
                binding.ivAvatar.setImage(state.thumbUrl)
            }
        }
    }

    fun setCoverState(state: ChannelCoverState) {
        // Exactly one of the two groups is visible: Cover shows groupCoverExits, and NoCover shows
        // groupCoverExitsNot.
        binding.groupCoverExits.visibility = if (state is ChannelCoverState.Cover) View.VISIBLE else View.GONE
        binding.groupCoverExitsNot.visibility = if (state is ChannelCoverState.NoCover) View.VISIBLE else View.GONE

        when(state) {
            is ChannelCoverState.Cover -> binding.ivCover.setImage(state.imageUrl)
            // NoCover leaves ivCover holding whatever image it had before.
            ChannelCoverState.NoCover -> Unit
        }
    }
}
