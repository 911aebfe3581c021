/*
 * Declares what a chats-list screen binds to: flows for a badge count, the chats section, type
 * selections and scroll-to-top events, plus search, type-selection and create-chat callbacks.
 */
package com.alvetec.ui.chats.ui.screens.all

import com.alvetec.ui.chats.ui.models.ChatPreviewType
import com.alvetec.ui.chats.ui.models.ChatTypeState
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.Flow

interface IAllChatsVm : IBaseMvvmViewModel {

    val titleBadgeFlow: Flow<Int>
    val chatsSectionFlow: Flow<Section>
    val typesSelectedFlow: Flow<List<ChatTypeState>>
    val scrollToTopActionFlow: Flow<Long>

    fun onSearchClick()
    fun onTypeSelected(selectedTypeState: ChatPreviewType)
    fun onCreateChatClick()
}
