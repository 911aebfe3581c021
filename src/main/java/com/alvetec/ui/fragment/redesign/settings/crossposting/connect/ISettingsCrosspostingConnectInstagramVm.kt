/*
 * Declares the view model contract for the Instagram crossposting connect screen.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connect

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface ISettingsCrosspostingConnectInstagramVm : IBaseMvvmViewModel
