/*
 * Binds the chat messages layout to a fragment's existing root view; requireView throws if it is
 * called before that view exists.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alvetec.databinding.FChatMessagesV2Binding

class ViewBindingFragmentProvider : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = FChatMessagesV2Binding.bind(fragment.requireView())
}
