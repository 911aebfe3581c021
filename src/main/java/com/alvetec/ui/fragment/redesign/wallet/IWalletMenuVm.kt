package com.alvetec.ui.fragment.redesign.wallet

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IWalletMenuVm : IBaseGroupieViewModel {
    /**
     * Each value asks the sheet to close.
     */
    val dismissFlow: Flow<Long>
}
