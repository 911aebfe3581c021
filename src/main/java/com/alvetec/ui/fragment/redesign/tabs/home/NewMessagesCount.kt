/*
 * Forwards the new messages count into newMessagesCountFlow for its collectors.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

private suspend fun RedesignHomeVm.emitNewMessagesCount(count: Int) {
    newMessagesCountFlow.emit(count)
}
