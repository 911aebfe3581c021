/*
 * The contract the groupie fragment collects from: a section to show, two signal flows and a
 * list-end callback.
 */
package com.alvetec.ui.fragment.base.groupie

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.Flow

interface IBaseGroupieViewModel : IBaseMvvmViewModel {

    /**
     * Обработчик окончания списка
     *
     */
    fun onRecyclerEnd()

    val screenSectionFlow: Flow<Section>

    val refreshScrollingState: Flow<Long>

    val scrollToTop: Flow<Long>
}
