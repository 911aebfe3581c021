/*
 * Copies whatever is typed into the input field onto the message view after every edit. Only
 * afterTextChanged does any work; the other two callbacks must exist to satisfy TextWatcher and
 * are left empty.
 */
package com.alvetec.ui.fragment.test

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FTestMessageTextWithInfoBinding

class TestMessageTextWithInfoFragment : Fragment(R.layout.f_test_message_text_with_info) {
    private val binding by viewBinding(FTestMessageTextWithInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the message view is cleared instead
                // of left unchanged.
                binding.vMessage.setText(s?.toString() ?: "")
            }
        })
    }
}
