/*
 * Turns each adapter operation into edits of the fragment's Groupie adapter, which keeps message
 * groups in reversed order with the bottom space item at index 0 and the loading item last.
 * Initial loading shows only those two items, new messages replace an empty placeholder or are
 * prepended as a section, and pagination rebuilds the whole list.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log
import com.xwray.groupie.Section

/**
 * Applies operations from the adapter operations flow to the fragment's adapter.
 */
internal class AdapterOperationsCollector(
    private val fragment: ChatMessagesV2Fragment
) {
    suspend operator fun invoke(operation: AdapterOperation) {
        Log.d("APP_TAG", "ChatMessagesV2Fragment adapterOperationsFlow: $operation")
        when (operation) {
            is AdapterOperation.InitialLoading -> {
                // Initial loading - show only the loading item and the bottom space
                fragment.adapter.replaceAll(listOf(fragment.loadingItem, fragment.bottomSpaceItem))
            }
            is AdapterOperation.InsertNewMessages -> {
                // isSet marks an operation object as already applied, so a repeated delivery of it
                // cannot insert its groups twice.
                if (!operation.isSet) {
                    if (with(fragment) { fragment.adapter.hasEmptyPlaceholder() }) {
                        // Groups [A, B] become [bottomSpace, B, A], and the loading item is
                        // appended after A when more history exists.
                        val newItems = (operation.groups + fragment.bottomSpaceItem).reversed().toMutableList()
                        if (operation.hasMoreHistory) {
                            newItems.add(fragment.loadingItem)
                        }
                        fragment.adapter.replaceAll(newItems)
                    } else {
                        // Both marker items are removed first so they can be re-added at the list
                        // edges around the new section.
                        with(fragment) {
                            fragment.adapter.safeRemove(fragment.loadingItem)
                            fragment.adapter.safeRemove(fragment.bottomSpaceItem)
                        }
                        val section = Section().apply { addAll(operation.groups.reversed()) }
                        // Adding the section and then the bottom space at index 0 puts the bottom
                        // space first, followed by the new groups.
                        fragment.adapter.add(0, section)
                        fragment.adapter.add(0, fragment.bottomSpaceItem)
                        if (operation.hasMoreHistory) {
                            fragment.adapter.add(fragment.loadingItem)
                        }
                    }
                    operation.isSet = true
                }
            }
            is AdapterOperation.UpdateExisting -> {
            }
            is AdapterOperation.ReplaceAllForPagination -> {
                val newItems = (operation.groups + fragment.bottomSpaceItem).reversed().toMutableList()
                if (operation.hasMoreHistory) {
                    newItems.add(fragment.loadingItem)
                }
                if (newItems.isNotEmpty()) {
                    fragment.adapter.replaceAll(newItems)
                }
            }
        }
    }
}
