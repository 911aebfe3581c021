/*
 * Produces batches of fifty numbered test text items and publishes each batch through a shared
 * flow without replay, so only collectors already subscribed receive it. The counter lives in the
 * view model, so numbering carries on across calls: the second call yields items 51 to 100.
 */
package com.alvetec.ui.fragment.test

import androidx.lifecycle.viewModelScope
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.xwray.groupie.Group
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TestMessagesRecyclerVm : BaseGroupieViewModel() {

    private var globalItemCounter = 0

    // replay = 0 (по умолчанию) заставляет новых подписчиков слушать только "живые" новые события
    private val _newItemsFlow = MutableSharedFlow<List<Group>>()
    val newItemsFlow: SharedFlow<List<Group>> = _newItemsFlow

    override fun onCreated() {
        super.onCreated()
    }

    fun add50Items() {
        // A coroutine is needed because emit suspends, and with no buffer it waits for every
        // current collector.
        viewModelScope.launch {
            val newGroups = mutableListOf<Group>()
            
            repeat(50) {
                globalItemCounter++
                newGroups.add(
                    TestTextItem(
                        number = globalItemCounter,
                        text = "Тестовое сообщение №$globalItemCounter"
                    )
                )
            }
            
            // Эмитим (отправляем) новые данные
            _newItemsFlow.emit(newGroups)
        }
    }
}
