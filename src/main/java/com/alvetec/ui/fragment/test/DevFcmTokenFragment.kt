/*
 * Shows this device's Firebase Cloud Messaging registration token and lets the user copy it to the
 * clipboard. When the view is created, the text view gets a placeholder and the token is requested
 * asynchronously. When the request completes, the placeholder is replaced with the token,
 * "(empty)" or an error message. The copy button reads whatever the text view currently holds, so
 * it copies nothing while the text is empty or still the placeholder.
 */
package com.alvetec.ui.fragment.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.firebase.messaging.FirebaseMessaging
import com.alvetec.R
import com.alvetec.databinding.FDevFcmTokenBinding

class DevFcmTokenFragment : Fragment(R.layout.f_dev_fcm_token) {

    private val binding by viewBinding(FDevFcmTokenBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadToken()

        binding.btnCopy.setOnClickListener {
            val token = binding.tvToken.text?.toString().orEmpty()
            // This literal must match the placeholder set in loadToken, or the placeholder itself
            // would be copied.
            if (token.isNotEmpty() && token != "Loading…") {
                copyToClipboard(token)
                Toast.makeText(requireContext(), "Token copied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadToken() {
        binding.tvToken.text = "Loading…"

        // The callback can arrive after the view is gone, so it returns early when the fragment
        // has no view instead of touching the binding.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (view == null) return@addOnCompleteListener
            binding.tvToken.text = if (task.isSuccessful) {
                task.result ?: "(empty)"
            } else {
                "Error: ${task.exception?.message ?: "unknown"}"
            }
        }
    }

    private fun copyToClipboard(text: String) {
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("FCM token", text))
    }
}
