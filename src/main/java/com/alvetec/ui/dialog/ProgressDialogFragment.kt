/*
 * Shows a blocking progress dialog with optional text. newInstance stores the text in a field, and
 * onViewCreated copies it into the layout's text view.
 */
package com.alvetec.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.DialogFragmentProgressBinding

class ProgressDialogFragment : DialogFragment() {

    /**
     * Binds to the view returned from onCreateView, so it is usable only while that view exists.
     */
    private val binding by viewBinding(DialogFragmentProgressBinding::bind)

    /**
     * Set only through newInstance; null leaves the layout's own text in place.
     */
    private var dialogText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close it, so the caller must dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(
                R.layout.dialog_fragment_progress,
                container,
                false
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Writes the text only when one was given.
        dialogText?.let { binding.tvDialogText.text = it }
    }


    companion object {
        fun newInstance(dialogText: String? = null): ProgressDialogFragment {
            val progressDialogFragment = ProgressDialogFragment()
            progressDialogFragment.dialogText = dialogText
            return progressDialogFragment
        }
    }
}
