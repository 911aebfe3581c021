/*
 * Contract for the notifications settings view model, adding nothing to the base.
 */
package com.alvetec.ui.fragment.redesign.settings.notifications

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignNotificationsSettingsVm : IBaseGroupieViewModel {

}
