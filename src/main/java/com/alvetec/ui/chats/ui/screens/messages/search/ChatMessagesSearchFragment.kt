/*
 * Screen for searching messages within one chat room. On creation it passes the room id and result
 * code from the navigation arguments to the view model. After the view exists it forwards back
 * clicks and every search text change to the view model. The base class renders items into the
 * recycler this fragment supplies.
 */
package com.alvetec.ui.chats.ui.screens.messages.search

import android.os.Bundle
import android.view.View

import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.alvetec.R
import com.alvetec.databinding.FChatMessagesSearchBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatMessagesSearchFragment :
    BaseGroupieFragment<IChatMessagesSearchVm>(R.layout.f_chat_messages_search) {

    /**
     * The property is typed as the interface, but Koin resolves the concrete view model.
     */
    override val vm: IChatMessagesSearchVm by viewModel<ChatMessagesSearchVm>()

    private val binding by viewBinding(FChatMessagesSearchBinding::bind)

    /**
     * Reads the binding on each access, so it is valid only while the view exists.
     */
    override val recycler: RecyclerView get() = binding.rvItems

    private val args: ChatMessagesSearchFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view is created and is not repeated when only the view is recreated.
        vm.init(args.roomId, args.resultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBack.setOnClickListener { vm.onBackClick() }
        // Fires after every edit, including clearing the field.
        binding.etSearch.addTextChangedListener(
            afterTextChanged = {
                vm.onSearchQueryChange(it.toString())
            }
        )
    }
}
