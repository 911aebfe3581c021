/*
 * Shows the avatar settings screen: the fragment passes the navigation slug to the view model
 * once, then mirrors the view model's avatar flow into the button label, delete button state and
 * image. Taps on both buttons go back to the view model, which holds the avatar state.
 */
package com.alvetec.ui.fragment.redesign.settings.avatar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsAvatarBinding
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignFragmentArgs
import com.alvetec.ui.utils.extensions.setImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsAvatarFragment :
    BaseMvvmFragment<IRedesignSettingsAvatarVm>(R.layout.f_redesign_settings_avatar) {

    override val vm: IRedesignSettingsAvatarVm by viewModel<RedesignSettingsAvatarVm>()

    private val binding by viewBinding(FRedesignSettingsAvatarBinding::bind)

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    /**
     * This screen has no pull-to-refresh layout, so the override returns null.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    private val args: ProfileRedesignFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running init in onCreate means it happens once per fragment instance, not again when the
        // view is rebuilt from the back stack.
        vm.init(args.slug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished update when a newer avatar arrives; a null avatar
            // or one without an id counts as none and disables delete.
            vm.avatarFlow.collectLatest { avatarMedia ->
                if (avatarMedia?.id != null) {
                    binding.btnAddPhoto.text = "Change avatar"
                    binding.btnDeletePhoto.isEnabled = true
                } else {
                    binding.btnAddPhoto.text = "Add avatar"
                    binding.btnDeletePhoto.isEnabled = false
                }
                binding.ivAvatar.setImage(avatarMedia?.defaultThumbnail())
            }
        }
        binding.btnAddPhoto.setOnClickListener { vm.onChangeAvatarClick() }
        binding.btnDeletePhoto.setOnClickListener { vm.onRemoveAvatarClick() }
    }
}
