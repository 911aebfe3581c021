package com.alvetec.ui.chats.ui.screens.messages.v2

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the ViewModelStoreOwner.
class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * ViewModels are scoped to this fragment, not to its activity or parent.
     */
    override fun invoke(): Fragment = fragment
}
