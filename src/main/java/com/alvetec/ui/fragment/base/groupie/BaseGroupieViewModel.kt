/*
 * Default view model for these fragments: it holds one screen section, first a loading item with a
 * spacer footer, in a state flow, plus two shared flows that signal scroll reset and scroll to
 * top.
 */
package com.alvetec.ui.fragment.base.groupie

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Базовая вью-модель для реализации групп
 *
 */
open class BaseGroupieViewModel : BaseMvvmViewModel(), IBaseGroupieViewModel {

    val screenSection = Section().apply {
        add(LoadingItem())
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin))
    }

    /**
     * As a StateFlow it hands the current section to the fragment as soon as it collects.
     */
    override val screenSectionFlow: MutableStateFlow<Section> = MutableStateFlow(screenSection)

    /**
     * With no replay, signals sent while nothing collects are dropped; the timestamp only carries
     * each signal.
     */
    override val refreshScrollingState = MutableSharedFlow<Long>()
    override val scrollToTop = MutableSharedFlow<Long>()

    /**
     * Empty, so reaching the list end does nothing unless overridden.
     */
    override fun onRecyclerEnd() {
    }

    fun doScrollToTop() {
        viewModelScope.launch {
            scrollToTop.emit(System.currentTimeMillis())
        }
    }
}
