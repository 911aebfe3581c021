/*
 * Implements that contract with the base view model's behaviour alone, adding nothing further.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connect

import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel

internal class SettingsCrosspostingConnectInstagramVm : BaseMvvmViewModel(), ISettingsCrosspostingConnectInstagramVm
