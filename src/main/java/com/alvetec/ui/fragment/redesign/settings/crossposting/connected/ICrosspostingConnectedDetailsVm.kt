/*
 * Contract for the linked-account screen: call init with the page slug, offer delete, and expose
 * whether the page row is editable.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm
import kotlinx.coroutines.flow.Flow

interface ICrosspostingConnectedDetailsVm : IBaseGroupieWithActionVm {
    fun init(authorSlugArg: String)
    fun onDeleteClick()
    fun isMainProfileFlow(): Flow<Boolean>
}
