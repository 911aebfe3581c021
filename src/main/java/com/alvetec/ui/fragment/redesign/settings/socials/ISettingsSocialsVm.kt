/*
 * Socials view model contract; adds nothing to the base groupie view model.
 */
package com.alvetec.ui.fragment.redesign.settings.socials

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ISettingsSocialsVm : IBaseGroupieViewModel
