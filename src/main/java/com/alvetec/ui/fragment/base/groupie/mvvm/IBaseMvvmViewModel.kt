/*
 * Contract the screen layer drives: lifecycle and user-action hooks go in, and loading,
 * back-navigation and toolbar state come out as flows.
 */
package com.alvetec.ui.fragment.base.groupie.mvvm

import kotlinx.coroutines.flow.Flow

interface IBaseMvvmViewModel {
    val onBackActionFlow: Flow<Long?>

    fun onCreated()
    fun onDestroyed()
    fun onRefresh()
    fun isLoadingFlow(): Flow<Boolean>
    fun onBackClick()

    fun onMenuItemClicked(itemId:Int)
    val titleFlow: Flow<String?>
    val subTitleFlow: Flow<String?>
    val navIconResFlow: Flow<Int?>
    val menuResFlow: Flow<Int?>
}
