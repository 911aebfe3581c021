/*
 * Hosts the password-recovery screen. The Koin-provided view model is initialized in onCreate from
 * navigation arguments, and onViewCreated then collects its two flows. Mode updates toggle the
 * action button and divider. Bottom-link text is shown only when it is non-blank, with its "Send
 * again" phrase turned into a clickable span that calls back into the view model.
 */
package com.alvetec.ui.fragment.redesign.auth.recover

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignAuthRecoverPasswordBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.applyBottomInsetsAsMargin
import com.alvetec.ui.utils.extensions.subToVm
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignRecoverPasswordFragment : BaseGroupieWithActionFragment<IRedesignRecoverPasswordVm>(
    R.layout.f_redesign_auth_recover_password
) {
    /**
     * The property is typed as the interface, while Koin builds the concrete
     * RedesignRecoverPasswordVm.
     */
    override val vm: IRedesignRecoverPasswordVm by viewModel<RedesignRecoverPasswordVm>()

    private val binding by viewBinding(FRedesignAuthRecoverPasswordBinding::bind)
    private val args by navArgs<RedesignRecoverPasswordFragmentArgs>()

    /**
     * These getters read binding on every access, so they only work while the view exists.
     */
    override val recycler: RecyclerView get() = binding.items
    override val actionButton: MaterialButton get() = binding.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it happens on each fragment creation rather than on each view
        // re-creation; the arguments are passed as raw nullable strings.
        vm.init(token = args.token, initialMode = args.initialMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LinkMovementMethod is needed for taps to reach a ClickableSpan's onClick; the
        // transparent highlight stops a colored box from showing over the pressed phrase.
        binding.tvBottomLink.movementMethod = LinkMovementMethod.getInstance()
        binding.tvBottomLink.highlightColor = Color.TRANSPARENT
        binding.tvBottomLink.applyBottomInsetsAsMargin()

        subToVm {
            vm.modeFlow.collectLatest { mode ->
                val showAction = mode != RecoverPasswordMode.INFO_SENT
                // EMAIL and PSW show the button and divider; only INFO_SENT hides them.
                binding.btnAction.isVisible = showAction
                binding.vDivider.isVisible = showAction
            }
        }

        subToVm {
            vm.bottomLinkFlow.collectLatest { text ->
                binding.tvBottomLink.isVisible = !text.isNullOrBlank()
                // Null, empty or whitespace-only text both hides the view and clears its text.
                binding.tvBottomLink.text = if (text.isNullOrBlank()) {
                    null
                } else {
                    // If the phrase is absent, the text is returned unchanged and nothing is
                    // clickable.
                    withSendAgainLink(text = text) { vm.onBottomLinkClick() }
                }
            }
        }
    }

    // Makes the "Send again" phrase clickable, if the text contains it.
    private fun withSendAgainLink(text: CharSequence, onClick: () -> Unit): CharSequence {
        val linkPhrase = "Send again"
        // indexOf is case-sensitive and finds only the first match; for "Didn't get it? Send
        // again", start is 15 and end is 25.
        val start = text.indexOf(linkPhrase)
        if (start < 0) return text

        val end = start + linkPhrase.length
        val accent = ContextCompat.getColor(requireContext(), R.color.colorTextAccent)
        val builder = SpannableString(text)
        // The span covers exactly [start, end) and restyles it with the accent color and no
        // underline.
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClick.invoke()

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = accent
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
