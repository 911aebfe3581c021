/*
 * Marker interface that adds no members to IBaseGroupieViewModel and types the settings fragment's
 * vm.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details.settings

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IChatGroupDetailsSettingVm : IBaseGroupieViewModel
