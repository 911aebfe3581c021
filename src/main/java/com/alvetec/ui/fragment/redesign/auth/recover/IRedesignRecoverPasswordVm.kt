/*
 * View-model contract for password recovery: observable mode and optional bottom-link text,
 * initialization from a token and a starting mode, and a bottom-link click.
 */
package com.alvetec.ui.fragment.redesign.auth.recover

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm
import kotlinx.coroutines.flow.StateFlow

interface IRedesignRecoverPasswordVm : IBaseGroupieWithActionVm {
    val modeFlow: StateFlow<RecoverPasswordMode>
    val bottomLinkFlow: StateFlow<String?>

    fun init(token: String?, initialMode: String?)
    fun onBottomLinkClick()
}
