/*
 * View model type for the app settings list; it adds no members to its Groupie base.
 */
package com.alvetec.ui.fragment.redesign.settings

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignAppSettingsVm : IBaseGroupieViewModel
