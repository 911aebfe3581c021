/*
 * Drives a verification request screen. The slug from the navigation arguments goes to the view
 * model once in onCreate, and the view then collects three view-model flows: the example author
 * name, the document list state and the account type. The type picks which three explanatory texts
 * are shown. The document state decides whether the list is visible and which style and click
 * handler the action button gets.
 */
package com.alvetec.ui.fragment.redesign.settings.verification

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsVerificationBinding
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.xwray.groupie.GroupieAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsVerificationFragment :
    BaseMvvmFragment<IRedesignSettingsVerificationVm>(R.layout.f_redesign_settings_verification) {

    /**
     * Koin resolves the concrete view model, but the fragment uses it only through the interface.
     */
    override val vm: IRedesignSettingsVerificationVm by viewModel<RedesignSettingsVerificationVm>()

    private val args: RedesignSettingsVerificationFragmentArgs by navArgs()
    private val binding: FRedesignSettingsVerificationBinding by viewBinding(
        FRedesignSettingsVerificationBinding::bind
    )

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    /**
     * Returns null, so this screen gives the base fragment no refresh layout.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the list.
     */
    private val documentsAdapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated so the view model is initialised once per
        // fragment instance, not again each time the view is recreated.
        vm.init(args.slug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector runs in the view lifecycle scope and stops when the view is destroyed;
        // collectLatest drops unfinished handling of an older value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.nameFlow.collectLatest {
                // Example name is always shown with the verified mark
                binding.tvBlockExampleName.setAuthorName(it?.getAuthorName()?.copy(isVerified = true))
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.documentsStateFlow.collectLatest {
                handleDocumentsState(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.userTypeFlow.collectLatest {
                initType(it)
            }
        }
        binding.rvDocuments.adapter = documentsAdapter
        binding.btnAddDocument.setOnClickListener { vm.onAddDocumentClick() }
        // Only the label is set here; handleDocumentsState sets the button's style, enabled flag
        // and click handler.
        binding.layoutAction.btnAction.text = "Send request"
    }

    override fun onDestroyView() {
        // Detached before super so the list from the destroyed view lets go of the adapter, which
        // lives on with the fragment.
        binding.rvDocuments.adapter = null
        super.onDestroyView()
    }

    private fun initType(type: PosterType?) {
        when (type) {
            PosterType.USER -> {
                binding.tvBlock1.setText(R.string.verification_block1_user)
                binding.tvBlock2.setText(R.string.verification_block2_user)
                binding.tvBlock3.setText(R.string.verification_block3_user)
            }

            PosterType.CHANNEL -> {
                binding.tvBlock1.setText(R.string.verification_block1_channel)
                binding.tvBlock2.setText(R.string.verification_block2_channel)
                binding.tvBlock3.setText(R.string.verification_block3_channel)
            }

            PosterType.LOGBOOK -> {
                binding.tvBlock1.setText(R.string.verification_block1_logbook)
                binding.tvBlock2.setText(R.string.verification_block2_logbook)
                binding.tvBlock3.setText(R.string.verification_block3_logbook)
            }

            // A null type clears all three texts instead of keeping the previous type's wording.
            null -> {
                binding.tvBlock1.setText("")
                binding.tvBlock2.setText("")
                binding.tvBlock3.setText("")
            }
        }
    }

    private fun handleDocumentsState(state: RedesignVerificationDocumentsState) {
        when (state) {
            is RedesignVerificationDocumentsState.HaveDocuments -> {
                binding.rvDocuments.isVisible = true
                binding.layoutAction.btnAction.isEnabled = true
                binding.layoutAction.btnAction.applyRedesignButtonBlueStyle()
                binding.layoutAction.btnAction.setOnClickListener { vm.onSendClick() }
                // Replaces the adapter contents with the single section, so nothing from an
                // earlier list stays behind.
                documentsAdapter.replaceAll(listOf(state.documentsSection))
            }
            // The adapter is not cleared here; the list is only hidden, and the old items are
            // replaced the next time documents arrive.
            RedesignVerificationDocumentsState.NoDocuments -> {
                binding.rvDocuments.isVisible = false
                // The button stays enabled and only looks disabled, so a tap with no documents
                // still reaches the view model through onFakeSendClick.
                binding.layoutAction.btnAction.isEnabled = true
                binding.layoutAction.btnAction.applyRedesignButtonBlueFakeDisabledStyle()
                binding.layoutAction.btnAction.setOnClickListener { vm.onFakeSendClick() }
            }
        }
    }
}
