/*
 * Declares a refreshable tab whose content can be changed by a query.
 */
package com.alvetec.ui.fragment.suggestion

import com.alvetec.ui.fragment.base.TabFragment
import com.alvetec.presentation.view.base.BaseRefreshableView

interface SuggestionTab : TabFragment, BaseRefreshableView {

    fun changeQuery(query: String)
}
